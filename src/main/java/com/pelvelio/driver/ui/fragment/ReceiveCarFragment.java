/*
 * Runs the car-receiving form for one order, from loading its data to confirming the car and, when
 * the owner owes money, sending the driver to a payment screen. initData reads the order from the
 * arguments, sets up the tabs and the plate keyboard, then loadData asks the presenter for
 * auto-filled work data and for paic handling. The public showData, showPriceData, returnPayVo,
 * showPaicFinishDialog and showError methods are not called in this class, so results come back in
 * through them. Edits to the distance and wheel fields are debounced into price queries. submit
 * validates the form and either opens a collection-method dialog or confirms directly, and
 * returnPayVo then routes to payment, to the confirm step or closes the screen. State shared
 * across these steps lives in orderWorkDto, workConfirmCarDto, orderWorkVo, gatherTypeVO and
 * paicFinishStatus.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.model.order.WorkConfirmCarDto;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ConvertUtils;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.pelvelio.common.view.PointProcessBar;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PReceiveCarFragment;
import com.pelvelio.driver.ui.activity.PayCaptureActivity;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.pelvelio.driver.utils.XToastUtils;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.KeyboardUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The presenter type parameter ties this view to PReceiveCarFragment; newP creates the instance
 * that getP returns.
 */
public class ReceiveCarFragment extends XFragment<PReceiveCarFragment> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_state)
    StatefulLayout layoutState;
    @BindView(R.id.edit_carno)
    InputView editCarno;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.ll_car_no)
    LinearLayout llCarNo;
    @BindView(R.id.edit_vin)
    MaterialEditText editVin;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.edit_work_distance)
    MaterialEditText editWorkDistance;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.edit_trail_distance)
    MaterialEditText editTrailDistance;
    @BindView(R.id.edit_wheels)
    MaterialEditText editWheels;
    @BindView(R.id.edit_over_distance)
    MaterialEditText editOverDistance;
    @BindView(R.id.edit_over_price)
    MaterialEditText editOverPrice;
    @BindView(R.id.tv_receivable_price)
    SuperTextView tvReceivablePrice;
    @BindView(R.id.ll_wheels)
    LinearLayout llWheels;
    @BindView(R.id.ll_trail_distance)
    LinearLayout llTrailDistance;
    @BindView(R.id.ll_over_distance)
    LinearLayout llOverDistance;
    @BindView(R.id.ll_over_price)
    LinearLayout llOverPrice;
    @BindView(R.id.ll_empty_pass_price)
    LinearLayout llEmptyPassPrice;
    @BindView(R.id.ll_back_pass_price)
    LinearLayout llBackPassPrice;
    @BindView(R.id.edit_back_pass_price)
    MaterialEditText editBackPassPrice;
    @BindView(R.id.btn_finish)
    SuperButton btnFinish;
    @BindView(R.id.tv_free_distance)
    TextView tvFreeDistance;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.tab_receive)
    TabSegment tabReceive;
    @BindView(R.id.et_remark)
    MultiLineEditText etRemark;
    @BindView(R.id.node_progress)
    PointProcessBar nodeProgress;
    @BindView(R.id.edit_empty_pass_price)
    MaterialEditText editEmptyPassPrice;
    @BindView(R.id.tv_back_pay)
    TextView tvBackPay;
    @BindView(R.id.tv_empty_pay)
    TextView tvEmptyPay;
    /**
     * Step labels for the progress bar; only the first step is marked in initData.
     */
    private List<String> nodeList;
    private OrderDetailVO orderDetailVO;
    private String orderId;
    private String serviceId;
    /**
     * Request body for price queries; the text watchers and autoCompute keep its distances and
     * wheel count in step with the fields.
     */
    private OrderWorkDto orderWorkDto;
    /**
     * Latest server work data from showData; submit reads its service type, total distance and
     * owner price, so showData must have run before the finish button is used.
     */
    private OrderWorkVo orderWorkVo;
    /**
     * Collection method picked in showPayTypeDialog; it stays null until a choice is made, and
     * returnPayVo only routes to payment when it is set.
     */
    private GatherTypeVO gatherTypeVO;
    /**
     * Confirmation body sent by confirmCar; isReceive follows the selected tab and submit fills in
     * the rest.
     */
    private WorkConfirmCarDto workConfirmCarDto;
    private KeyboardInputController mController;
    private PopupKeyboard mPopupKeyboard;
    /**
     * Taken from the order and handed to the presenter's handlePaic on every load.
     */
    private Integer isPaic;
    /**
     * Subscription of the debounced price-query stream; replaced on each showData and disposed in
     * onDestroyView.
     */
    private Disposable queryDisposable;

    /**
     * Puts the order in the arguments under "order", the key initData reads back.
     */
    public static ReceiveCarFragment getInstance(OrderDetailVO orderDetailVO) {
        ReceiveCarFragment receiveCarFragment = new ReceiveCarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", orderDetailVO);
        receiveCarFragment.setArguments(bundle);
        return receiveCarFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_car;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        orderDetailVO = getArguments().getParcelable("order");
        // getOrderId and getServiceId must be non-null, since toString is called on them; the id
        // string is parsed back to a long for both request bodies.
        orderId = orderDetailVO.getOrderId().toString();
        serviceId = orderDetailVO.getServiceId().toString();
        isPaic = orderDetailVO.getIsPaic();
        nodeList = new ArrayList<>();
        nodeList.add("填写信息");
        nodeList.add("接车确认");
        // The set holds index 0, so only the first of the two steps shows as reached.
        Set<Integer> nodeSet = new HashSet<>();
        nodeSet.add(0);
        nodeProgress.show(nodeList, nodeSet);
        orderWorkDto = new OrderWorkDto();
        orderWorkDto.setOrderId(Long.parseLong(orderId));
        workConfirmCarDto = new WorkConfirmCarDto();
        workConfirmCarDto.setOrderId(Long.parseLong(orderId));
        tabReceive.setMode(1);
        tabReceive.notifyDataChanged();
        tabReceive.addTab(new TabSegment.Tab("有人接车"))
                .addTab(new TabSegment.Tab("无人接车"));
        // The tab listener is registered only after this selection, so it never sees it; isReceive
        // is set to 1 by hand to match tab 0.
        tabReceive.selectTab(0);
        workConfirmCarDto.setIsReceive(1);
        tabReceive.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Index 0 means a car that was received and sends isReceive 1; any other tab index
                // sends 0.
                if (index == 0) {
                    workConfirmCarDto.setIsReceive(1);
                } else {
                    workConfirmCarDto.setIsReceive(0);
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // The keyboard has to be wired before loadData, because showData may push a plate number
        // into editCarno.
        initKeyBoard();
        loadData();
    }

    private void initKeyBoard() {
        // Attaches the popup plate keyboard to editCarno so plate input goes through it rather
        // than the system keyboard.
        mPopupKeyboard = new PopupKeyboard(getActivity());
        mPopupKeyboard.attach(editCarno, getActivity());

        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getKeyboardView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 打开键盘的时候，隐藏掉系统软键盘
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        mPopupKeyboard.getController().setDebugEnabled(true)
                .addOnInputChangedListener(new OnInputChangedListener() {
                    @Override
                    public void onChanged(String number, boolean completed) {

                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted) {
                        // Only a completion the user typed closes the popup; an auto-completed
                        // number leaves it open.
                        if (!isAutoCompleted) {
                            mPopupKeyboard.dismiss(getActivity());
                        }

                    }
                })
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnSwitch) {
                    // Keeps btnSwitch checked exactly when the keyboard is in number mode, so the
                    // switch and the lock type always agree.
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
        // Focusing any other text field closes the popup so two keyboards never show at once.
        // editWheels is not registered, so focusing it leaves the popup as it is.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }
        };
        editVin.setOnFocusChangeListener(onFocusChangeListener);
        editOverDistance.setOnFocusChangeListener(onFocusChangeListener);
        editOverPrice.setOnFocusChangeListener(onFocusChangeListener);
        editTrailDistance.setOnFocusChangeListener(onFocusChangeListener);
        editWorkDistance.setOnFocusChangeListener(onFocusChangeListener);
        editEmptyPassPrice.setOnFocusChangeListener(onFocusChangeListener);
        editBackPassPrice.setOnFocusChangeListener(onFocusChangeListener);
    }

    @Override
    public PReceiveCarFragment newP() {
        return new PReceiveCarFragment();
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        submit();
    }

    @Override
    public void showError(NetError error) {
        // A null error changes nothing; otherwise the retry button reruns both presenter calls in
        // loadData.
        if (error != null) {
            layoutState.showError(ErrorUtil.getErrorText(error), "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    private void loadData() {
        getP().orderAuto(orderId);
        getP().handlePaic(isPaic);
    }

    /**
     * Fills the form from the server's auto data. getReachDistance and getTrailDistance must be
     * non-null because toPlainString is called on them. Each call attaches another set of watchers
     * and replaces the previous subscription.
     */
    public void showData(OrderWorkVo orderWorkVo) {
        dismissLoading();
        this.orderWorkVo = orderWorkVo;
        // An empty plate from the server leaves whatever is already in editCarno.
        if (!StringUtils.isEmpty(orderWorkVo.getCarNo())) {
            editCarno.updateNumber(this.orderWorkVo.getCarNo());
        }
        editVin.setText(this.orderWorkVo.getVinNo());
        // toPlainString keeps exponent notation out of the field: a distance of 1E+2 shows as
        // "100", which the watchers can parse back.
        editWorkDistance.setText(this.orderWorkVo.getReachDistance().toPlainString());
        editTrailDistance.setText(this.orderWorkVo.getTrailDistance().toPlainString());
        editOverPrice.setText(ConvertUtils.format2Decimals(this.orderWorkVo.getOverDistanceAmount()));
        tvReceivablePrice.setRightString(ConvertUtils.format2Decimals(this.orderWorkVo.getOwnerPayPrice()) + "元");
        orderWorkDto.setReachDistance(this.orderWorkVo.getReachDistance());
        orderWorkDto.setTrailDistance(this.orderWorkVo.getTrailDistance());
        // compareTo is used instead of equals, so a scaled zero such as 0.00 also hides the row; a
        // null value hides it too.
        if (this.orderWorkVo.getOverDistance() != null && this.orderWorkVo.getOverDistance().compareTo(new BigDecimal(0)) != 0) {
            llOverDistance.setVisibility(View.VISIBLE);
            editOverDistance.setText(ConvertUtils.format2Decimals(this.orderWorkVo.getOverDistance()));
        } else {
            llOverDistance.setVisibility(View.GONE);
        }
        if (this.orderWorkVo.getFreeTrailDistance() != null) {
            tvFreeDistance.setText("免费" + ConvertUtils.format2Decimals(this.orderWorkVo.getFreeTrailDistance()) + "公里");
        }
        if (this.orderWorkVo.getOverDistanceAmount() != null && this.orderWorkVo.getOverDistanceAmount().compareTo(new BigDecimal(0)) != 0) {
            llOverPrice.setVisibility(View.VISIBLE);
            editOverPrice.setText(ConvertUtils.format2Decimals(this.orderWorkVo.getOverDistanceAmount()));
        } else {
            llOverPrice.setVisibility(View.GONE);
        }
        // getServiceType is unboxed here and must be non-null. Types 2 and 6 show the tow distance
        // and back-pass rows; every other type hides them, and the empty-pass row shows in both
        // cases.
        if (this.orderWorkVo.getServiceType() == 2 || this.orderWorkVo.getServiceType() == 6) {
            llTrailDistance.setVisibility(View.VISIBLE);
            llBackPassPrice.setVisibility(View.VISIBLE);
            llEmptyPassPrice.setVisibility(View.VISIBLE);
        } else {
            llTrailDistance.setVisibility(View.GONE);
            llBackPassPrice.setVisibility(View.GONE);
            llEmptyPassPrice.setVisibility(View.VISIBLE);
        }
        // All three fields feed one stream, each value tagged with its field. distinctUntilChanged
        // drops a value only when it repeats the one just before it, tag included, so typing "10"
        // as reach distance and then "10" as tow distance still queries again. The 500 ms debounce
        // turns a burst of keystrokes into a single price query.
        final PublishSubject<String> queryPublisher = PublishSubject.create();
        // An empty or non-numeric entry makes the BigDecimal constructor throw, and the catch then
        // skips both the dto update and the emit, so clearing the field triggers no query.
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
                    queryPublisher.onNext("reach:" + s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same rule as the reach watcher, applied to the tow distance and tagged "trail:".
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
                    queryPublisher.onNext("trail:" + s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The default of "0" is set before this field's watcher is added, so it does not emit a
        // query of its own.
        editWheels.setText("0");
        editWheels.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The wheel text is emitted unparsed; autoCompute falls back to 0 wheels when it
                // cannot parse it.
                queryPublisher.onNext("wheels:" + s.toString());
            }
        });
        // Without disposing, the subscription from an earlier showData would stay live alongside
        // the new one and keep calling autoCompute.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        // The emitted value only triggers the query; autoCompute reads the current text of all
        // three fields itself.
        queryDisposable = queryPublisher.distinctUntilChanged().debounce(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                autoCompute();
            }
        });

        // Pay type 1 shows a fixed label in place of the back-pass input, so submit finds that
        // field empty and skips its validation.
        if (orderWorkVo.getBackPassPayType() == 1) {
            // 车主现支付
            tvBackPay.setVisibility(View.VISIBLE);
            editBackPassPrice.setVisibility(View.GONE);
            tvBackPay.setText("车主付");
        } else {
            tvBackPay.setVisibility(View.GONE);
            editBackPassPrice.setVisibility(View.VISIBLE);
        }
        // Same switch for the empty-pass price, driven by getEmptyPassPayType.
        if (orderWorkVo.getEmptyPassPayType() == 1) {
            // 车主现支付
            tvEmptyPay.setVisibility(View.VISIBLE);
            editEmptyPassPrice.setVisibility(View.GONE);
            tvEmptyPay.setText("车主付");
        } else {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }
        // Calculate type 4 overrides both pay-type choices above and always shows the two price
        // inputs.
        if (orderWorkVo.getCalculateType() == 4) {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
            tvBackPay.setVisibility(View.GONE);
            editBackPassPrice.setVisibility(View.VISIBLE);
        }
        // The first price query runs at once only when both distances already hold text; otherwise
        // it waits for the user's edits.
        if (!TextUtils.isEmpty(editWorkDistance.getEditValue()) && !TextUtils.isEmpty(editTrailDistance.getEditValue())) {
            autoCompute();
        }
    }

    /**
     * Posts to the main looper because debounce delivers values on a background scheduler, and the
     * fields and toasts must be touched on the UI thread.
     */
    private void autoCompute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String strReachDistance = editWorkDistance.getEditValue().toString();
                    String strTrailDistance = editTrailDistance.getEditValue().toString();
                    String strWheels = editWheels.getEditValue().toString();
                    // An empty distance field throws here and the outer catch drops the query
                    // without a message.
                    BigDecimal reachDistance = new BigDecimal(strReachDistance);
                    BigDecimal trailDistance = new BigDecimal(strTrailDistance);
                    Integer wheels = 0;
                    // A wheel count that fails to parse stays at 0 rather than cancelling the
                    // query.
                    try {
                        wheels = Integer.parseInt(strWheels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each distance is capped at 3000 inclusive: 3000 is queried, while 3000.5
                    // shows an error toast and no query is sent.
                    if (reachDistance.compareTo(new BigDecimal(3000)) > 0 || trailDistance.compareTo(new BigDecimal(3000)) > 0) {
                        XToast.error(getActivity(), "里程不能超过3000").show();
                        return;
                    }
                    orderWorkDto.setReachDistance(reachDistance);
                    orderWorkDto.setTrailDistance(trailDistance);
                    orderWorkDto.setWheelsNum(wheels);

                    // The reply to this query is not handled here; showPriceData is the method
                    // that takes price results.
                    getP().queryPrice(orderWorkDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Refreshes the over-distance rows and the receivable price using the same zero and null rules
     * as showData.
     */
    public void showPriceData(OrderWorkVo orderWorkVo) {
        if (orderWorkVo.getOverDistance() != null && orderWorkVo.getOverDistance().compareTo(new BigDecimal(0)) != 0) {
            llOverDistance.setVisibility(View.VISIBLE);
            editOverDistance.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistance()));
        } else {
            llOverDistance.setVisibility(View.GONE);
        }
        if (orderWorkVo.getFreeTrailDistance() != null) {
            tvFreeDistance.setText("免费" + ConvertUtils.format2Decimals(orderWorkVo.getFreeTrailDistance()) + "公里");
        }
        if (orderWorkVo.getOverDistanceAmount() != null && orderWorkVo.getOverDistanceAmount().compareTo(new BigDecimal(0)) != 0) {
            llOverPrice.setVisibility(View.VISIBLE);
            editOverPrice.setText(ConvertUtils.format2Decimals(orderWorkVo.getOverDistanceAmount()));
        } else {
            llOverPrice.setVisibility(View.GONE);
        }
        tvReceivablePrice.setRightString(ConvertUtils.format2Decimals(orderWorkVo.getOwnerPayPrice()) + "元");
        // Only the owner price is copied into the stored work data. submit reads it, so a new
        // price of 0 makes the next submit confirm directly instead of opening the payment dialog.
        if (this.orderWorkVo != null) {
            this.orderWorkVo.setOwnerPayPrice(orderWorkVo.getOwnerPayPrice());
        }
    }


    @Override
    public void onDestroyView() {
        // Disposing stops a pending debounced emit from reaching autoCompute after the views are
        // gone; the null lets a later showData start cleanly.
        if (queryDisposable != null) {
            queryDisposable.dispose();
            queryDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * gatherTypeVO is only set from the payment dialog, which submit opens only for a positive
     * owner price; when submit confirmed directly, the online branch is skipped.
     */
    public void returnPayVo(OrderPayVo orderPayVo) {
        // Online payment needs a chosen collection method, isOnlinePay == 1 and a non-null price
        // of zero or more, so a zero price still opens the payment page once a method was chosen.
        // Otherwise a received car goes to the confirm step and an unreceived one closes the screen.
        if (gatherTypeVO != null && (orderPayVo.getIsOnlinePay() != null && orderPayVo.getIsOnlinePay() == 1) && (orderPayVo.getOwnerPayPrice() != null && orderPayVo.getOwnerPayPrice().compareTo(BigDecimal.ZERO) >= 0)) {
            //需在线上付款
            gotoPay(orderPayVo);
        } else {
            //不需要线上付款
            if (workConfirmCarDto.getIsReceive() == 1) {
                gotoReceiverConfirm();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * The else branch builds the confirm fragment in mode 2, registers it on the host, which must
     * be a ReceiveCarActivity for the cast to work, and swaps it into layout_content.
     */
    private void gotoReceiverConfirm() {
        if (getFragmentManager().findFragmentByTag("confrimEvalute") != null) {
            getFragmentManager().beginTransaction().addToBackStack("confrimEvalute");
        } else {
            ConfrimEvaluateFragment confrimEvaluateFragment = ConfrimEvaluateFragment.getInstance(orderDetailVO, 2);
            ((ReceiveCarActivity) getActivity()).setConfrimEvaluateFragment(confrimEvaluateFragment);
            // commitAllowingStateLoss lets the swap run even after the host saved its state, at
            // the cost of losing the transaction if that state is restored.
            getFragmentManager().beginTransaction()
                    .replace(R.id.layout_content, confrimEvaluateFragment).commitAllowingStateLoss();
        }
    }

    private void gotoPay(OrderPayVo orderPayVo) {
        // The destroy flag is true only for an unreceived car; a received car passes false.
        Boolean destroy = true;
        if (workConfirmCarDto.getIsReceive() == 1) {
            destroy = false;
        }
        // Type 1 opens the QR display screen and type 2 the code-scanning screen; any other type
        // launches nothing.
        if (gatherTypeVO.getType() == 1) {
            Router.newIntent(getActivity())
                    .putString("orderId", orderId)
                    .to(PayQrcodeActivity.class)
                    .setDestroy(destroy)
                    .launch();
        } else if (gatherTypeVO.getType() == 2) {
            Router.newIntent(getActivity())
                    .putString("orderId", orderId)
                    .to(PayCaptureActivity.class)
                    .setDestroy(destroy)
                    .launch();
        }
    }

    public void showPayTypeDialog(String price) {
        // g1 is added first, so the preselected index 0 is type 1, the QR display option.
        GatherTypeVO g2 = new GatherTypeVO(2, "扫描付款码");
        GatherTypeVO g1 = new GatherTypeVO(1, "出示收款码");
        final List<GatherTypeVO> t = new ArrayList<>();
        t.add(g1);
        t.add(g2);
        final String p = "应收款" + price + "元,请选择收款方式";


        new MaterialDialog.Builder(getActivity())
                .titleColor(getResources().getColor(R.color.color_red))
                .title(p)
                .items(t)
                .itemsCallbackSingleChoice(
                        0,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                try {
                                    // The choice is stored before confirmCar is called so that
                                    // returnPayVo can read it when deciding on payment.
                                    GatherTypeVO gatherTypeVO = t.get(which);
                                    ReceiveCarFragment.this.gatherTypeVO = gatherTypeVO;
                                    getP().confirmCar(workConfirmCarDto);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        })
                .positiveText(R.string.lab_choice)
                .negativeText("取消")
                .show();


    }

    private void submit() {
        // A paic status picked in the dialog is sent as an integer; when none was picked, the dto
        // keeps its earlier value.
        if (!StringUtils.isEmptyTrim(paicFinishStatus)) {
            workConfirmCarDto.setPaicFinishStatus(Integer.parseInt(paicFinishStatus));
        }
        Boolean rsBackPassPrice = true;
        Boolean rsEmptyPassPrice = true;
        // The pass-price fields are validated only when filled, so leaving either blank passes.
        if (!TextUtils.isEmpty(editBackPassPrice.getEditValue())) {
            rsBackPassPrice = editBackPassPrice.validate();
        }
        if (!TextUtils.isEmpty(editEmptyPassPrice.getEditValue())) {
            rsEmptyPassPrice = editEmptyPassPrice.validate();
        }

        String carNo = editCarno.getNumber();
        String vin = editVin.getEditValue();

        // At least one of plate and VIN is required; either one alone is enough.
        if (StringUtils.isEmpty(carNo) && StringUtils.isEmpty(vin)) {
            XToast.error(getActivity(), "车牌号车架号两者必填一个").show();
            return;
        }

        // Checks run in order and the first failure stops submission: reach distance, tow distance
        // for types 2 and 6, a complete plate, then the wheel count.
        if (editWorkDistance.validate() && rsBackPassPrice && rsEmptyPassPrice) {
            BigDecimal reachDisance = new BigDecimal(editWorkDistance.getEditValue());
            if (reachDisance.compareTo(new BigDecimal(3000)) > 0) {
                XToast.error(getActivity(), "现场里程不能超过3000").show();
                return;
            }
            // The tow distance is validated and capped only for service types 2 and 6, which are
            // the types where its row is shown.
            if ((orderWorkVo.getServiceType() == 2 || orderWorkVo.getServiceType() == 6) != false) {
                if (!editTrailDistance.validate()) {
                    return;
                }
                BigDecimal trailDistance = new BigDecimal(editTrailDistance.getEditValue());
                if (trailDistance.compareTo(new BigDecimal(3000)) > 0) {
                    XToast.error(getActivity(), "拖车里程不能超过3000").show();
                    return;
                }
            }
            // An empty plate passes here because VIN may stand in for it, but a partly typed plate
            // is rejected.
            if (!StringUtils.isEmpty(editCarno.getNumber()) && !editCarno.isCompleted()) {
                XToast.error(getActivity(), "请完整填写车牌号").show();
                return;
            }
            if (!editWheels.validate()) {
                return;
            }
            // validate must pass before this parse; a count above 4, such as 5, is rejected with a
            // warning.
            int wheelsCount = Integer.parseInt(editWheels.getEditValue());
            if (wheelsCount > 4) {
                XToastUtils.warning("辅助轮不能大于4!", 1);
                return;
            }
            // The plate is upper-cased and the amounts and distances are formatted to two decimals
            // before sending.
            workConfirmCarDto.setCarNo(editCarno.getNumber().toUpperCase());
            workConfirmCarDto.setVinNo(vin);
            workConfirmCarDto.setBackPassAmount(ConvertUtils.format2Decimals(editBackPassPrice.getEditValue()));
            workConfirmCarDto.setEmptyPassAmount(ConvertUtils.format2Decimals(editEmptyPassPrice.getEditValue()));
            workConfirmCarDto.setReachDistance(ConvertUtils.format2Decimals(editWorkDistance.getEditValue()));
            workConfirmCarDto.setTrailDistance(ConvertUtils.format2Decimals(editTrailDistance.getEditValue()));
            workConfirmCarDto.setTotalDistance(orderWorkVo.getTotalDistance());
            workConfirmCarDto.setOtherAmount(BigDecimal.ZERO);
            workConfirmCarDto.setRemark(etRemark.getContentText());
            workConfirmCarDto.setRoundNum(wheelsCount);
            // getOwnerPayPrice must be non-null. A positive price, for example 35.5, opens the
            // dialog with "35.50"; zero or less confirms at once without a collection method.
            if (orderWorkVo.getOwnerPayPrice().compareTo(new BigDecimal(0)) > 0) {
                showPayTypeDialog(StringUtils.format2Decimals(orderWorkVo.getOwnerPayPrice().doubleValue()));
            } else {
                getP().confirmCar(workConfirmCarDto);
            }
        }
    }

    /**
     * Built once on the first paic dialog request and reused afterwards; only its web content and
     * spinner items are refreshed.
     */
    private MaterialDialog paicArriveDialog;
    /**
     * Holds the value of the chosen paic status item; submit sends it only when it is non-blank.
     */
    private String paicFinishStatus;

    public void showPaicFinishDialog(CmsArticleVo cmsArticleVo, List<DictItem> dictItems) {
        // Cleared on each call so a status from an earlier showing is not reused.
        paicFinishStatus = null;
        if (paicArriveDialog == null) {
            paicArriveDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_paic_status, true)
                    .title(cmsArticleVo.getTitle())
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
                        // Cancelling, by this button or through the cancel listener below, closes
                        // the whole screen rather than just the dialog.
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
        LollipopFixedWebView webView = (LollipopFixedWebView) paicArriveDialog.findViewById(R.id.webView);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The article content is loaded as an HTML string with no base URL.
        webView.loadDataWithBaseURL(null, cmsArticleVo.getContent(), "text/html", "UTF-8", null);
        MaterialSpinner spinner = (MaterialSpinner) paicArriveDialog.findViewById(R.id.spinner_status);
        spinner.setItems(dictItems);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem dictItem = (DictItem) item;
                paicFinishStatus = dictItem.getValue();
            }
        });
        // Reads the initial selection right away, so the spinner's first shown item counts as a
        // choice even if the user never touches it.
        paicFinishStatus = ((DictItem) spinner.getSelectedItem()).getValue();
        paicArriveDialog.show();
    }
}
