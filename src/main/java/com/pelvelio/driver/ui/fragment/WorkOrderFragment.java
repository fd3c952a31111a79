/*
 * Shows and edits the work record of one order: plate and VIN, distances, pass fees, car series
 * and remark. It then saves the record and moves on to a payment screen or to
 * EvaluateOrderFragment. initData reads orderId, serviceId and isPaic from the arguments, sets up
 * the plate keyboard and asks the presenter for car series. returnTrainList builds the series
 * dialog and, before the order exists, starts loading it; showData then fills the form from an
 * OrderWorkVo. Edits to the distance fields feed orderWorkDto into price queries whose results go
 * to showPriceData. submit validates the form, fills orderWorkSaveDto and either saves at once or
 * first asks for a payment method, which returnPayVo and gotoPay later use to route.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkSaveDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ConvertUtils;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.CarTrainAdapter;
import com.pelvelio.driver.present.order.PWorkOrder;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.activity.PayCaptureActivity;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.multilevel.treelist.Node;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.KeyboardUtils;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WorkOrderFragment extends XFragment<PWorkOrder> {
    public static final int REQUEST_CODE = 523;
    /**
     * Cached SingleClick annotation of onViewClicked; looked up by reflection on the first click
     * and reused for every later click.
     */
    private static Annotation onViewClickedAnnotation;
    /**
     * Static description of the onViewClicked execution, built once in the static block and used
     * to make each click's join point.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_state)
    StatefulLayout layoutState;
    @BindView(R.id.edit_work_no)
    MaterialEditText editWorkNo;
    @BindView(R.id.edit_carno)
    InputView editCarno;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.ll_car_no)
    LinearLayout llCarNo;
    @BindView(R.id.edit_vin)
    MaterialEditText editVin;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.edit_over_distance)
    MaterialEditText editOverDistance;
    @BindView(R.id.ll_over_distance)
    LinearLayout llOverDistance;
    @BindView(R.id.edit_over_price)
    MaterialEditText editOverPrice;
    @BindView(R.id.ll_over_price)
    LinearLayout llOverPrice;
    @BindView(R.id.tv_receivable_price)
    SuperTextView tvReceivablePrice;
    @BindView(R.id.edit_trail_distance)
    MaterialEditText editTrailDistance;
    @BindView(R.id.ll_trail_distance)
    LinearLayout llTrailDistance;
    @BindView(R.id.edit_back_pass_price)
    MaterialEditText editBackPassPrice;
    @BindView(R.id.tv_back_pay)
    TextView tvBackPay;
    @BindView(R.id.ll_back_pass_price)
    LinearLayout llBackPassPrice;
    @BindView(R.id.edit_empty_pass_price)
    MaterialEditText editEmptyPassPrice;
    @BindView(R.id.tv_empty_pay)
    TextView tvEmptyPay;
    @BindView(R.id.ll_empty_pass_price)
    LinearLayout llEmptyPassPrice;
    @BindView(R.id.et_remark)
    MultiLineEditText etRemark;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.btn_car_train)
    ButtonView btnCarTrain;
    @BindView(R.id.btn_finish)
    SuperButton btnFinish;
    @BindView(R.id.edit_work_distance)
    MaterialEditText editWorkDistance;
    @BindView(R.id.tv_free_distance)
    TextView tvFreeDistance;
    /**
     * Plate keyboard attached to editCarno in initData; the other text fields dismiss it when they
     * gain focus.
     */
    private PopupKeyboard mPopupKeyboard;
    private KeyboardInputController mController;
    /**
     * Kept as a string from the arguments and parsed to Long for both DTOs, so it must be numeric
     * or initData throws NumberFormatException.
     */
    private String orderId;
    private String serviceId;
    /**
     * Car series of the order: taken from the loaded order in showData, replaced by a pick in the
     * series dialog and copied into orderWorkSaveDto by submit; null when none is known.
     */
    private Long trainId;
    /**
     * -1 when the argument is missing; handed to the presenter's handlePaic at the end of
     * initData.
     */
    private Integer isPaic;
    /**
     * Latest order data from showData or showPriceData; submit reads service type, total distance
     * and owner pay price from it, so the order must have loaded before a submit.
     */
    private OrderWorkVo orderWorkVo;
    /**
     * Input for price queries: order id plus reach and trail distances, updated by the distance
     * watchers before each queryPrice call.
     */
    private OrderWorkDto orderWorkDto;
    /**
     * Save payload filled in submit and handed to doneOrderSave, either directly or after a
     * payment method is picked.
     */
    private OrderWorkSaveDto orderWorkSaveDto;
    private CarTrainAdapter carTrainAdapter;
    private MaterialDialog trainSelectDialog;
    private MaterialDialog paicArriveDialog;
    /**
     * Picked status value as a string; reset to null by each showPaicFinishDialog, set from the
     * spinner, and parsed to int by submit when not blank.
     */
    private String paicFinishStatus;//平安案件完成状态


    /**
     * Car series shown in the dialog; null until returnTrainList runs, and the car-series button
     * refuses to open the dialog while this or the dialog is null.
     */
    private List<CarTrain> carTrainList;
    /**
     * Payment method picked in showPayTypeDialog; it is never set when the save goes ahead without
     * the dialog, and null makes gotoPay go to evaluation.
     */
    private GatherTypeVO gatherTypeVO;
    private List<Node> nodeList;

    // 为 onViewClicked 准备 AspectJ 连接点信息
    static {
        // Built once when the class loads; the static part describes the method-execution join
        // point of onViewClicked(View) so the aspect can identify the call.
        Factory factory = new Factory("WorkOrderFragment.java", WorkOrderFragment.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.pelvelio.driver.ui.fragment.WorkOrderFragment",
                        "android.view.View", "view", "", "void"), 332);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public PWorkOrder newP() {
        return new PWorkOrder();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments must hold the keys written by getInstance; getInt gives -1 for isPaic when
        // that key is absent.
        orderId = getArguments().getString("orderId");
        serviceId = getArguments().getString("serviceId");
        isPaic = getArguments().getInt("isPaic", -1);
        orderWorkDto = new OrderWorkDto();
        // Long.parseLong throws on a null or non-numeric orderId, so the fragment cannot start
        // without a valid id.
        orderWorkDto.setOrderId(Long.parseLong(orderId));
        orderWorkSaveDto = new OrderWorkSaveDto();
        orderWorkSaveDto.setOrderId(Long.parseLong(orderId));
        // Requests the car series list with an empty search text; returnTrainList is where the
        // dialog gets built and the first order load is started.
        getP().searchTrain(1, 10, "");
        // Red asterisks mark the plate and VIN labels as required, though submit demands only one
        // of the two.
        tvCarNo.setText(Html.fromHtml("<font color='#FF0000'>*</font>车牌号:"));
        tvVin.setText(Html.fromHtml("<font color='#FF0000'>*</font>车架号:"));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Title bar action that opens OrderUploadActivity with this order's id.
        TitleBar.TextAction textAction = new TitleBar.TextAction("上传") {
            @Override
            public void performAction(View view) {
                Router.newIntent(getActivity())
                        .to(OrderUploadActivity.class)
                        .putString("orderId", orderId)
                        .launch();
            }
        };

        titleBar.addAction(textAction);

        //初始化键盘控件(PopupKeyboard)
        mPopupKeyboard = new PopupKeyboard(getActivity());

        // 附加到Activity
        mPopupKeyboard.attach(editCarno, getActivity());

        // 显示确定键
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        // Hides the system soft keyboard each time the plate keyboard view is attached, so the two
        // are not shown at once.
        mPopupKeyboard.getKeyboardView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        //初始化按钮和控制器的方法
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnSwitch) {
                    // After the proxy's own handling, keeps btnSwitch's checked state equal to the
                    // keyboard's number mode.
                    @Override
                    public void onNumberTypeChanged(final boolean numberType) {
                        super.onNumberTypeChanged(numberType);
                        //同步切换按钮状态
                        if (numberType) {
                            btnSwitch.setChecked(true);
                        } else {
                            btnSwitch.setChecked(false);
                        }
                    }
                });
        // Shared listener: gaining focus in any of the listed text fields dismisses the plate
        // keyboard; losing focus does nothing.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }
        };
        editWorkNo.setOnFocusChangeListener(onFocusChangeListener);
        editVin.setOnFocusChangeListener(onFocusChangeListener);
        editOverDistance.setOnFocusChangeListener(onFocusChangeListener);
        editOverPrice.setOnFocusChangeListener(onFocusChangeListener);
        editTrailDistance.setOnFocusChangeListener(onFocusChangeListener);
        editWorkDistance.setOnFocusChangeListener(onFocusChangeListener);
        editEmptyPassPrice.setOnFocusChangeListener(onFocusChangeListener);
        editBackPassPrice.setOnFocusChangeListener(onFocusChangeListener);
        // Called after all views and the keyboard are set up, with isPaic still -1 when the
        // argument was absent.
        getP().handlePaic(isPaic);
    }

    /**
     * Stores the three values in the arguments read by initData; isPaic is unboxed by putInt, so
     * it must not be null.
     */
    public static WorkOrderFragment getInstance(String orderId, String serviceId, Integer isPaic) {
        WorkOrderFragment workOrderFragment = new WorkOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("serviceId", serviceId);
        bundle.putInt("isPaic", isPaic);
        workOrderFragment.setArguments(bundle);
        return workOrderFragment;
    }

    /**
     * gatherTypeVO is the method picked in showPayTypeDialog. Type 1 shows the collection code,
     * type 2 scans the payer's code, and any other type does nothing. With no method picked, it
     * goes to evaluation.
     */
    private void gotoPay(OrderPayVo orderPayVo) {
        if (gatherTypeVO == null) {
            gotoEvaluate();
        } else if (gatherTypeVO.getType() == 1) {
            Router.newIntent(getActivity())
                    .putString("orderId", orderId)
                    .to(PayQrcodeActivity.class)
                    .setDestroy(true)
                    .launch();
        } else if (gatherTypeVO.getType() == 2) {
            Router.newIntent(getActivity())
                    .putString("orderId", orderId)
                    .to(PayCaptureActivity.class)
                    .setDestroy(true)
                    .launch();
        }
    }

    /**
     * Body that runs once the single-click aspect proceeds. Finish submits the form; the
     * car-series button opens the dialog only when both the list and the dialog exist, otherwise
     * it shows a load-failure toast. Any other id does nothing.
     */
    static final void onViewClicked_aroundBody0(WorkOrderFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.btn_finish:
                fragment.submit();
                break;
            case R.id.btn_car_train:
                if (fragment.carTrainList != null && fragment.trainSelectDialog != null) {
                    fragment.trainSelectDialog.show();
                } else {
                    XToast.error(fragment.getContext(), "数据未加载或加载失败").show();
                }
                break;
        }
    }

    /**
     * Builds a join point and a closure holding this, the view and the join point, then hands them
     * with the SingleClick annotation to SingleClickAspectJ.aroundJoinPoint, which decides whether
     * onViewClicked_aroundBody0 runs.
     */
    @SingleClick
    @OnClick({R.id.btn_finish, R.id.btn_car_train})
    public void onViewClicked(View view) {
        try {
            // 通过 SingleClickAspectJ 防止重复点击
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WorkOrderFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = onViewClickedAnnotation;
            // Reflection runs on the first click only; later clicks reuse the cached annotation.
            if (annotation == null) {
                annotation = WorkOrderFragment.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                onViewClickedAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves the method as it is, without wrapping, through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Order of checks: plate or VIN present, reach distance valid, optional pass prices valid,
     * trail distance for types 2 and 6, and a complete plate. Example: plate empty and VIN empty
     * shows a toast and returns; a half-typed plate returns with no message; a full plate or only
     * a VIN continues to fill orderWorkSaveDto.
     */
    private void submit() {
        // Set only when showPaicFinishDialog stored a non-blank value; parseInt throws if that
        // value is not an integer.
        if (!StringUtils.isEmptyTrim(paicFinishStatus)) {
            orderWorkSaveDto.setPaicFinishStatus(Integer.parseInt(paicFinishStatus));
        }
        // Empty pass price fields count as valid; validate runs only on fields that have text,
        // which makes both fields optional.
        boolean backValidate = true;
        boolean emptyValidate = true;
        if (!TextUtils.isEmpty(editBackPassPrice.getEditValue())) {
            backValidate = editBackPassPrice.validate();
        }
        if (!TextUtils.isEmpty(editEmptyPassPrice.getEditValue())) {
            emptyValidate = editEmptyPassPrice.validate();
        }
        //车牌号车架号必填其一
        if (StringUtils.isEmpty(editCarno.getNumber()) && StringUtils.isEmpty(editVin.getEditValue())) {
            XToast.error(getActivity(), "车牌号车架号必填其一").show();
            return;
        }
        // Reach distance is checked by its validator on every submit, whatever the service type.
        if (!editWorkDistance.validate()) {
            return;
        }
        if (!backValidate) {
            return;
        }
        if (!emptyValidate) {
            return;
        }
        // Trail distance is checked only for service types 2 and 6, the same types for which
        // showData makes its row visible.
        if (orderWorkVo.getServiceType() == 2 || orderWorkVo.getServiceType() == 6) {
            if (!editTrailDistance.validate()) {
                return;
            }
        }
        // A partly typed plate blocks the submit without a toast; an empty plate passes here
        // because the VIN check above already required one of the two.
        if (!StringUtils.isEmpty(editCarno.getNumber()) && !editCarno.isCompleted()) {
            return;
        }
        // Plate and VIN are stored in upper case; amounts and distances are taken from the fields
        // through ConvertUtils.format2Decimals.
        orderWorkSaveDto.setCarNo(editCarno.getNumber().toUpperCase());
        orderWorkSaveDto.setVinNo(editVin.getEditValue().toUpperCase());
        orderWorkSaveDto.setWorkOrderNo(editWorkNo.getEditValue());
        orderWorkSaveDto.setBackPassAmount(ConvertUtils.format2Decimals(editBackPassPrice.getEditValue()));
        orderWorkSaveDto.setEmptyPassAmount(ConvertUtils.format2Decimals(editEmptyPassPrice.getEditValue()));
        orderWorkSaveDto.setTrainId(trainId);
        orderWorkSaveDto.setReachDistance(ConvertUtils.format2Decimals(editWorkDistance.getEditValue()));
        orderWorkSaveDto.setTrailDistance(ConvertUtils.format2Decimals(editTrailDistance.getEditValue()));
        // Total distance comes from the loaded order, not from any field, and other amount is
        // always zero.
        orderWorkSaveDto.setTotalDistance(orderWorkVo.getTotalDistance());
        orderWorkSaveDto.setOtherAmount(BigDecimal.ZERO);
        orderWorkSaveDto.setRemark(etRemark.getContentText());
        // A positive owner pay price asks for a payment method before saving; zero or negative
        // saves at once. Example: 150 opens the dialog titled with 150 passed through
        // StringUtils.format2Decimals; 0 calls doneOrderSave directly and leaves gatherTypeVO
        // untouched.
        if (orderWorkVo.getOwnerPayPrice().compareTo(new BigDecimal(0)) > 0) {
            showPayTypeDialog(StringUtils.format2Decimals(orderWorkVo.getOwnerPayPrice().doubleValue()));
        } else {
            getP().doneOrderSave(orderWorkSaveDto);
        }
    }

    @Override
    public void showError(NetError error) {
        // A null error shows nothing; otherwise the state layout shows the error text with a retry
        // button that reloads the order.
        if (error != null) {
            layoutState.showError(ErrorUtil.getErrorText(error), "重试",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
        }
    }

    /**
     * Requests the order data by orderId; called from returnTrainList before the order exists and
     * from the retry button in showError.
     */
    private void loadData() {
        getP().orderAuto(orderId);
    }

    /**
     * Fills the form from the loaded order. The plate is locked when the order has one, and
     * over-distance and over-price rows show only for non-zero values. Service type decides the
     * trail and back-pass rows, and the pay-type flags choose between a fixed label and an
     * editable amount.
     */
    public void showData(OrderWorkVo orderWorkVo) {
        dismissLoading();
        this.orderWorkVo = orderWorkVo;
        //订单已选择车系
        trainId = orderWorkVo.getTrainId();
        // An order that already has a series asks the presenter for that series' details.
        if (trainId != null) {
            getP().getTrain(trainId);
        }
        if (StringUtils.isEmpty(orderWorkVo.getCarNo())) {
            editCarno.setEnabled(true);
        } else {
            // A plate from the order is shown and locked against editing; without one, the input
            // stays open.
            editCarno.updateNumber(orderWorkVo.getCarNo());
            editCarno.setEnabled(false);
        }
        editOverPrice.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistanceAmount()));
        tvReceivablePrice.setRightString(ConvertUtils.format2Decimals(orderWorkVo.getOwnerPayPrice()) + "元");
        // Seeds the price query with the stored distances, so editing one field still sends the
        // other's last value.
        orderWorkDto.setReachDistance(orderWorkVo.getReachDistance());
        orderWorkDto.setTrailDistance(orderWorkVo.getTrailDistance());
        // Null and zero both hide the row; compareTo is used so a value such as 0.00 also counts
        // as zero.
        if (orderWorkVo.getOverDistance() == null || orderWorkVo.getOverDistance().compareTo(new BigDecimal(0)) == 0) {
            llOverDistance.setVisibility(View.GONE);
        } else {
            llOverDistance.setVisibility(View.VISIBLE);
            editOverDistance.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistance()));
        }
        if(orderWorkVo.getFreeTrailDistance()!=null){
            tvFreeDistance.setText("免费"+ConvertUtils.format2Decimals(orderWorkVo.getFreeTrailDistance())+"公里");
        }
        if (orderWorkVo.getOverDistanceAmount() == null || orderWorkVo.getOverDistanceAmount().compareTo(new BigDecimal(0)) == 0) {
            llOverPrice.setVisibility(View.GONE);
        } else {
            llOverPrice.setVisibility(View.VISIBLE);
            editOverPrice.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistanceAmount()));
        }
        // Types 2 and 6 show the trail distance and back-pass rows; the empty-pass row is visible
        // in both branches.
        if (orderWorkVo.getServiceType() == 2 || orderWorkVo.getServiceType() == 6) {
            llTrailDistance.setVisibility(View.VISIBLE);
            llBackPassPrice.setVisibility(View.VISIBLE);
            llEmptyPassPrice.setVisibility(View.VISIBLE);
        } else {
            llTrailDistance.setVisibility(View.GONE);
            llBackPassPrice.setVisibility(View.GONE);
            llEmptyPassPrice.setVisibility(View.VISIBLE);
        }
        // Each text change re-queries prices with the new reach distance. Example: typing 1 then 2
        // sends 1 and then 12; clearing the field makes new BigDecimal throw, which is caught and
        // printed, so no query is sent.
        editWorkDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    orderWorkDto.setReachDistance(new BigDecimal(str));
                    getP().queryPrice(orderWorkDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same as the reach watcher, but updates the trail distance before querying prices.
        editTrailDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    orderWorkDto.setTrailDistance(new BigDecimal(str));
                    getP().queryPrice(orderWorkDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pay type 1 shows the owner-pays label in place of the back-pass amount input.
        if (orderWorkVo.getBackPassPayType() == 1) {
            tvBackPay.setVisibility(View.VISIBLE);
            editBackPassPrice.setVisibility(View.GONE);
            tvBackPay.setText("车主付");
        } else {
            tvBackPay.setVisibility(View.GONE);
            editBackPassPrice.setVisibility(View.VISIBLE);
        }
        // Same choice for the empty-pass amount.
        if (orderWorkVo.getEmptyPassPayType() == 1) {
            tvEmptyPay.setVisibility(View.VISIBLE);
            editEmptyPassPrice.setVisibility(View.GONE);
            tvEmptyPay.setText("车主付");
        } else {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }
        // Calculate type 4 overrides both pay-type choices above and always shows the editable
        // back-pass and empty-pass inputs.
        if (orderWorkVo.getCalculateType() == 4) {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
            tvBackPay.setVisibility(View.GONE);
            editBackPassPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A call made before the order has loaded also shows loading and loads the order.
     */
    public void returnTrainList(List<CarTrain> list) {
        // Stores the list the dialog shows; each call pushes it into the adapter through
        // initTrainSelectDialog.
        carTrainList = list;
        initTrainSelectDialog();
        if (orderWorkVo == null) {
            showLoading();
            loadData();
        }
    }

    /**
     * Builds the dialog once; later calls only swap the adapter data, so search results refresh
     * the same list.
     */
    private void initTrainSelectDialog() {
        if (trainSelectDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.dialog_train_select, true)
                    .title("请选择车系")
                    .negativeText("确定");
            trainSelectDialog = builder.build();
            RecyclerView recyclerView = (RecyclerView) trainSelectDialog.findViewById(R.id.recyclerView);
            MaterialEditText editTrain = (MaterialEditText) trainSelectDialog.findViewById(R.id.edit_train_name);
            editTrain.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit starts a new car series search with the typed text.
                    getP().searchTrain(1, 100, s.toString());
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            carTrainAdapter = new CarTrainAdapter(getActivity());
            carTrainAdapter.setData(carTrainList);
            recyclerView.setAdapter(carTrainAdapter);
            carTrainAdapter.setRecItemClick(new RecyclerItemCallback<CarTrain, CarTrainAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CarTrain model, int tag, CarTrainAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only tag 0 counts as picking a series: the button shows its name and trainId
                    // takes its id, which submit then sends.
                    if (tag == 0) {
                        btnCarTrain.setText(model.getName());
                        trainId = model.getId();
                    }
                }
            });
        } else {
            // Keeps the existing dialog and its listeners and only replaces the adapter's data.
            carTrainAdapter.setData(carTrainList);
        }
    }

    /**
     * Goes to payment only when online pay is 1 and the owner price is present and not negative; a
     * null or any other value goes to evaluation. Example: online pay 1 with price 0 calls
     * gotoPay; online pay 0 calls gotoEvaluate.
     */
    public void returnPayVo(OrderPayVo orderPayVo) {
        if (orderPayVo.getIsOnlinePay() != null && orderPayVo.getIsOnlinePay() == 1 && orderPayVo.getOwnerPayPrice() != null && orderPayVo.getOwnerPayPrice().compareTo(BigDecimal.ZERO) >= 0) {
            gotoPay(orderPayVo);
        } else {
            gotoEvaluate();
        }
    }

    /**
     * Offers two methods, type 1 listed first and preselected; a selection stores the method in
     * gatherTypeVO and then saves, so gotoPay follows that choice.
     */
    public void showPayTypeDialog(String amount) {
        GatherTypeVO weChatType = new GatherTypeVO(2, "扫描付款码");
        GatherTypeVO aliType = new GatherTypeVO(1, "出示收款码");
        List<GatherTypeVO> list = new ArrayList<>();
        list.add(aliType);
        list.add(weChatType);
        String str = "应收款" + amount + "元,请选择收款方式";
        new MaterialDialog.Builder(getActivity())
                .titleColor(getResources().getColor(R.color.color_red))
                .title(str)
                .items(list)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // which is the index into list, so 0 picks type 1 and 1 picks type 2.
                            GatherTypeVO gatherTypeVO = (GatherTypeVO) list.get(which);
                            WorkOrderFragment.this.gatherTypeVO = gatherTypeVO;
                            getP().doneOrderSave(orderWorkSaveDto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true; // allow selection
                    }
                })
                .positiveText(R.string.lab_choice)
                .negativeText("取消")
                .show();
    }

    /**
     * Replaces the content container with EvaluateOrderFragment for this order and service;
     * commitAllowingStateLoss lets the transaction commit even after the state was saved.
     */
    private void gotoEvaluate() {
        getFragmentManager().beginTransaction().addToBackStack("workOrder");
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_content, EvaluateOrderFragment.getInstance(orderId,serviceId))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the series when no entry has the same id, then shows its name on the button;
     * carTrainList and carTrainAdapter must already exist or this throws.
     */
    public void returnTrain(CarTrain carTrain) {
        if (!isExist(carTrain)) {
            carTrainList.add(carTrain);
            carTrainAdapter.setData(carTrainList);
        }
        btnCarTrain.setText(carTrain.getName());
    }

    /**
     * Compares ids with Objects.equals, so two null ids count as equal; the whole list is scanned
     * even after a match.
     */
    private boolean isExist(CarTrain carTrain) {
        boolean isExist = false;
        for (CarTrain item : carTrainList) {
            if (Objects.equals(item.getId(), carTrain.getId())) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Refreshes only the price views from a price query result and replaces orderWorkVo, so a
     * later submit uses the new owner pay price.
     */
    public void showPriceData(OrderWorkVo orderWorkVo) {
        this.orderWorkVo = orderWorkVo;
        if (orderWorkVo.getOverDistance() == null || orderWorkVo.getOverDistance().compareTo(new BigDecimal(0)) == 0) {
            llOverDistance.setVisibility(View.GONE);
        } else {
            llOverDistance.setVisibility(View.VISIBLE);
            editOverDistance.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistance()));
        }
        if(orderWorkVo.getFreeTrailDistance()!=null){
            tvFreeDistance.setText("免费"+ConvertUtils.format2Decimals(orderWorkVo.getFreeTrailDistance())+"公里");
        }
        if (orderWorkVo.getOverDistanceAmount() == null || orderWorkVo.getOverDistanceAmount().compareTo(new BigDecimal(0)) == 0) {
            llOverPrice.setVisibility(View.GONE);
        } else {
            llOverPrice.setVisibility(View.VISIBLE);
            editOverPrice.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistanceAmount()));
        }
        tvReceivablePrice.setRightString(ConvertUtils.format2Decimals(orderWorkVo.getOwnerPayPrice()) + "元");
    }

    /**
     * Builds the status dialog once and reuses it; each call reloads the article and the spinner
     * items. Submit closes it only after a status is chosen, while the negative button or
     * cancelling the dialog finishes the host activity.
     */
    public void showPaicFinishDialog(CmsArticleVo articleVo, List<DictItem> paicFinishDictItemList) {
        // Cleared first so a value from an earlier showing cannot carry over.
        paicFinishStatus = null;
        if (paicArriveDialog == null) {
            // autoDismiss(false) keeps the dialog open on button clicks, so each callback
            // dismisses it itself; outside touches do not cancel it.
            paicArriveDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_paic_status, true)
                    .title(articleVo.getTitle())
                    .titleGravity(GravityEnum.CENTER)
                    .positiveText(R.string.lab_submit)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (StringUtils.isEmptyTrim(paicFinishStatus)) {
                                XToast.warning(getActivity(), "请选择平安案件状态").show();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .negativeText(R.string.lab_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })
                    .build();
            paicArriveDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getActivity().finish();
                }
            });
        }
        // loadDataWithBaseURL gets the article HTML directly, with UTF-8 given both in the settings
        // and in the call.
        LollipopFixedWebView webView = (LollipopFixedWebView) paicArriveDialog.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, articleVo.getContent(), "text/html", "UTF-8", null);
        // Each selection overwrites paicFinishStatus with the item's value, which submit later
        // parses.
        MaterialSpinner spinner = (MaterialSpinner) paicArriveDialog.findViewById(R.id.spinner_status);
        spinner.setItems(paicFinishDictItemList);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem dictItem = (DictItem) item;
                paicFinishStatus = dictItem.getValue();
            }
        });
        // Takes the spinner's initial item so a status is set even if the user never changes it;
        // this needs a non-empty list of DictItem.
        paicFinishStatus = ((DictItem) spinner.getSelectedItem()).getValue();
        paicArriveDialog.show();
    }

    // 以非受检方式重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
