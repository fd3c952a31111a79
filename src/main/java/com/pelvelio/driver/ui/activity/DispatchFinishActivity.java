/*
 * Collects what a driver enters to finish a dispatched order (plate through a popup plate
 * keyboard, VIN, work order number, car series, distances, remark) and sends it as a
 * DispatchFinishDto through the presenter's dispatchFinish. Startup asks for the first page of car
 * series, and returnTrainList builds the series dialog and then requests the order if it has not
 * been loaded. showData stores the OrderWorkVo, looks up its series by id for returnTrain, fills
 * the plate and shows the trail-distance row for service types 2 and 6. submit refuses to send
 * until that order has arrived, and returnFinish closes the screen when the result is true.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.order.DispatchFinishDto;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ConvertUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.CarTrainAdapter;
import com.pelvelio.driver.present.order.PDispatchFinish;
import com.pelvelio.driver.utils.ErrorUtil;
import com.multilevel.treelist.Node;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.KeyboardUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class DispatchFinishActivity extends XActivity<PDispatchFinish> {


    public static final int REQUEST_CODE = 523;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_work_no)
    MaterialEditText editWorkNo;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.edit_carno)
    InputView editCarno;
    @BindView(R.id.ll_car_no)
    LinearLayout llCarNo;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.edit_vin)
    MaterialEditText editVin;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.btn_car_train)
    ButtonView btnCarTrain;
    @BindView(R.id.edit_work_distance)
    MaterialEditText editWorkDistance;
    @BindView(R.id.edit_trail_distance)
    MaterialEditText editTrailDistance;
    @BindView(R.id.ll_trail_distance)
    LinearLayout llTrailDistance;
    @BindView(R.id.et_remark)
    MultiLineEditText etRemark;
    @BindView(R.id.btn_finish)
    SuperButton btnFinish;
    @BindView(R.id.layout_state)
    StatefulLayout layoutState;
    private PopupKeyboard mPopupKeyboard;
    private KeyboardInputController mController;

    private String orderId;
    private String serviceId;

    private OrderWorkDto orderWorkDto;
    /**
     * Series shown in the selection dialog; each returnTrainList call replaces it, and returnTrain
     * may append the order's own series to it.
     */
    private List<CarTrain> carTrainList;
    private MaterialDialog trainSelectDialog;
    private CarTrainAdapter carTrainAdapter;
    /**
     * One instance is reused for every submit; submit overwrites each field it sets before
     * sending, and the order id set at startup stays.
     */
    private DispatchFinishDto dispatchFinishDto;
    /**
     * Series id sent on submit; it starts as the loaded order's series, a tap in the dialog
     * replaces it, and it may still be null when sent.
     */
    private Long trainId;
    private List<Node> nodeList;
    private OrderWorkVo orderWorkVo;
    private GatherTypeVO gatherTypeVO;
    private MaterialDialog paicArriveDialog;
    private String paicFinishStatus;

    @Override
    public void initData(Bundle savedInstanceState) {

        orderId = getIntent().getStringExtra("orderId");
        serviceId = getIntent().getStringExtra("serviceId");

        orderWorkDto = new OrderWorkDto();
        // Long.parseLong throws NumberFormatException when the "orderId" extra is missing or not a
        // number, so the caller must pass a numeric string.
        orderWorkDto.setOrderId(Long.parseLong(orderId));
        dispatchFinishDto = new DispatchFinishDto();
        dispatchFinishDto.setOrderId(Long.parseLong(orderId));

        // Page 1 with 10 entries and no keyword; the list that reaches returnTrainList is what
        // starts the order load.
        getP().searchTrain(1, 10, "");
        // The red asterisk marks plate and VIN as required, yet submit accepts either one of them
        // alone.
        tvCarNo.setText(Html.fromHtml("<font color='#FF0000'>*</font>车牌号:"));
        tvVin.setText(Html.fromHtml("<font color='#FF0000'>*</font>车架号:"));

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TitleBar.TextAction textAction = new TitleBar.TextAction("上传") {
            @Override
            public void performAction(View view) {
                Router.newIntent(DispatchFinishActivity.this).to(OrderUploadActivity.class)
                        .putString("orderId",orderId)
                        .launch();
            }
        };
        titleBar.addAction(textAction);
        //添加键盘
        mPopupKeyboard = new PopupKeyboard(this);
        // Binds the custom plate keyboard to the plate InputView so that tapping the field opens
        // this keyboard.
        mPopupKeyboard.attach(editCarno, this);
        // 使用自定义键盘-车牌号
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getKeyboardView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Hides the system soft keyboard whenever the plate keyboard's view is attached,
                // so the two are not shown at once.
                KeyboardUtils.hideSoftInput(DispatchFinishActivity.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // The lock-type proxy keeps btnSwitch in step with the keyboard: it is checked when the
        // keyboard switches to the number type and unchecked otherwise.
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(
                        new KeyboardInputController.ButtonProxyImpl(btnSwitch) {
                            @Override
                            public void onNumberTypeChanged(boolean numberType) {
                                super.onNumberTypeChanged(numberType);
                                if (numberType) {
                                    btnSwitch.setChecked(true);
                                } else {
                                    btnSwitch.setChecked(false);
                                }

                            }
                        });

        // Focusing any of the four text fields dismisses the plate keyboard, the reverse of the
        // soft-keyboard hiding above.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    //隐藏字母键盘
                    mPopupKeyboard.dismiss(DispatchFinishActivity.this);
                }
            }
        };

        editWorkNo.setOnFocusChangeListener(onFocusChangeListener);
        editVin.setOnFocusChangeListener(onFocusChangeListener);
        editTrailDistance.setOnFocusChangeListener(onFocusChangeListener);
        editWorkDistance.setOnFocusChangeListener(onFocusChangeListener);

    }

    @Override
    public PDispatchFinish newP() {
        return new PDispatchFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // DispatchFinishActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @SingleClick
    @OnClick({R.id.btn_car_train, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_car_train:
                // The dialog opens only after returnTrainList has stored a list and built the
                // dialog; before that a toast says the data has not loaded.
                if (carTrainList != null && trainSelectDialog != null) {
                    trainSelectDialog.show();
                } else {
                    XToast.error(this, "数据未加载或加载失败").show();
                }
                break;
            case R.id.btn_finish:
                submit();
                break;
        }
    }

    /**
     * Checks run in order, and the first one that fails stops the submit: plate or VIN is present,
     * work distance is valid, the order is loaded, trail distance is valid for service types 2 and
     * 6, and any plate typed in is complete. The trail distance is formatted and sent even when
     * its row is hidden. For example, a VIN typed as "abc123" is sent as "ABC123".
     */
    private void submit() {
        if (StringUtils.isEmpty(editCarno.getNumber()) && StringUtils.isEmpty(editVin.getEditValue())) {
            XToast.error(this, "车牌号车架号必填其一").show();
            return;
        }
        if (!editWorkDistance.validate()) {
            return;
        }
        // orderWorkVo is set only by showData, so submitting before the order has loaded stops
        // here with an error toast.
        if (orderWorkVo == null) {
            XToast.error(this, "数据未加载或加载失败").show();
            return;
        }
        if (orderWorkVo.getServiceType() == 2 || orderWorkVo.getServiceType() == 6) {
            if (!editTrailDistance.validate()) {
                return;
            }
        }
        if (!StringUtils.isEmpty(editCarno.getNumber())) {
            // A partly typed plate stops the submit without a message.
            if (!editCarno.isCompleted()) {
                return;
            }
        }
        dispatchFinishDto.setCarNo(editCarno.getNumber().toUpperCase());
        dispatchFinishDto.setVinNo(editVin.getEditValue().toUpperCase());
        dispatchFinishDto.setWorkOrderNo(editWorkNo.getEditValue());
        dispatchFinishDto.setTrainId(trainId);
        dispatchFinishDto.setReachDistance(ConvertUtils.format2Decimals(editWorkDistance.getEditValue()));
        dispatchFinishDto.setTrailDistance(ConvertUtils.format2Decimals(editTrailDistance.getEditValue()));
        dispatchFinishDto.setRemark(etRemark.getContentText());
        getP().dispatchFinish(dispatchFinishDto);
    }

    @Override
    public void showError(NetError error) {
        // Shows the error text with a retry button; retry only requests the order again and does
        // not reload the series list, and a null error changes nothing.
        if (error != null) {
            layoutState.showError(ErrorUtil.getErrorText(error), "重试", view -> {
                loadData();
            });
        }
    }

    private void loadData() {
        getP().orderAuto(orderId);
    }

    /**
     * Removes the loading view that returnTrainList showed. When the order carries a series id,
     * getTrain fetches that series so that returnTrain can label the button with it. The plate is
     * copied only when it is non-empty, and service types 2 and 6 are the same pair that submit
     * uses to decide on validating the trail distance.
     */
    public void showData(OrderWorkVo data) {
        dismissLoading();
        orderWorkVo = data;
        trainId = orderWorkVo.getTrainId();
        if (trainId != null) {
            getP().getTrain(trainId);
        }

        if (!StringUtils.isEmpty(data.getCarNo())) {
            editCarno.updateNumber(data.getCarNo());
        }

        orderWorkDto.setReachDistance(data.getReachDistance());
        orderWorkDto.setTrailDistance(data.getTrailDistance());

        if (data.getServiceType() == 2 || data.getServiceType() == 6) {
            llTrailDistance.setVisibility(View.VISIBLE);
        } else {
            llTrailDistance.setVisibility(View.GONE);
        }
    }

    /**
     * The order is requested only after a series list arrives, so the dialog exists before
     * showData can add the order's series. A list delivered here shows loading and loads the
     * order only while the order has not been loaded yet.
     */
    public void returnTrainList(List<CarTrain> list) {
        carTrainList = list;
        initTrainSelectDialog();
        if (orderWorkVo == null) {
            showLoading();
            loadData();
        }
    }

    private void initTrainSelectDialog() {
        // The dialog and adapter are built on the first list only; later lists, such as search
        // results, just replace the adapter's data.
        if (trainSelectDialog == null) {
            trainSelectDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_train_select, true)
                    .title("请选择车系")
                    .negativeText("确定")
                    .build();

            View customView = trainSelectDialog.findViewById(R.id.recyclerView);
            MaterialEditText materialEditText = trainSelectDialog.findViewById(R.id.edit_train_name);

            materialEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every text change sends a new search for page 1 with up to 100 entries,
                    // matched on the typed text; its list comes back through returnTrainList.
                    getP().searchTrain(1, 100, s.toString());

                }
            });

            RecyclerView recyclerView = (RecyclerView) customView;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            carTrainAdapter = new CarTrainAdapter(this);
            carTrainAdapter.setData(carTrainList);
            recyclerView.setAdapter(carTrainAdapter);

            carTrainAdapter.setRecItemClick(new RecyclerItemCallback<CarTrain, CarTrainAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CarTrain model, int tag, CarTrainAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only tag 0 counts as a selection; it sets both the button label and the
                    // trainId that submit sends.
                    if (tag == 0) {
                        btnCarTrain.setText(model.getName());
                        trainId = model.getId();
                    }
                }
            });

        } else {
            carTrainAdapter.setData(carTrainList);
        }
    }

    /**
     * Compares ids with Objects.equals, so two null ids also match, and it scans the whole list
     * after a hit. For example, with ids [3, 7] and data id 7 it returns true. carTrainList must
     * already be set.
     */
    private boolean isExist(CarTrain data) {
        boolean isExist = false;
        for (CarTrain train : carTrainList) {
            if (Objects.equals(train.getId(), data.getId())) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Adds the order's series when the loaded page lacks it, so the dialog can list it. For
     * example, a first page without id 42 gets series 42 appended and the adapter refreshed. A
     * later returnTrainList replaces the list and drops the appended entry. The button label is
     * set in either case.
     */
    public void returnTrain(CarTrain data) {
        if (!isExist(data)) {
            carTrainList.add(data);
            carTrainAdapter.setData(carTrainList);
        }
        btnCarTrain.setText(data.getName());
    }

    public void returnPayVo(OrderPayVo returnData) {
        // Online pay means a flag of exactly 1. With that flag, an owner price of zero or more
        // goes to gotoPay, so a price of 0 takes that branch too; a null flag, null price or
        // negative price opens the evaluation screen.
        if (returnData.getIsOnlinePay() != null && returnData.getIsOnlinePay() == 1) {
            if (returnData.getOwnerPayPrice() != null && returnData.getOwnerPayPrice().compareTo(BigDecimal.ZERO) >= 0) {
                gotoPay(returnData);
            } else {
                gotoEvaluate();
            }
        } else {
            gotoEvaluate();
        }
    }

    private void gotoPay(OrderPayVo data) {
    }

    private void gotoEvaluate() {
        // Opens the finish screen in evaluation mode (OrderFinishActivity.EVA) for the same order
        // id.
        Router.newIntent(this)
                .to(OrderFinishActivity.class)
                .putString("orderId", orderId + "")
                .putInt("orderAction", OrderFinishActivity.EVA)
                .launch();
    }

    public void returnFinish(Boolean result) {
        // True shows a success toast and closes the screen; false leaves the form open so the
        // driver can submit again.
        if (result) {
            XToast.success(this, "完成成功").show();
            finish();
        } else {
            XToast.error(this, "完成失败").show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_finish;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
