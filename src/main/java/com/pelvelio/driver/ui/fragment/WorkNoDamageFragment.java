/*
 * Runs the screen where a driver records on-site work for an order and signs it off. The screen
 * captures plate, VIN, car train, mileage, empty-run fee, remark, and (when the service name is
 * 搭电) voltage and wading. initData reads the OrderDetailVO from the arguments, wires the widgets
 * and asks the presenter for the saved work info; the public methods returnWorkInfo,
 * showPriceData, returnTrainList, showPaicFinishDialog, returnPayVo and the upload-progress
 * methods push results back into the views. Mileage edits trigger price queries, and the
 * OrderWorkVo from showPriceData decides whether pressing next first asks how to collect payment.
 * The signature comes from signPic (a stored key), signPath (a full-screen file) or the drawing
 * pad, and that source decides whether an upload precedes submission.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.model.order.WorkDriverInfo;
import com.pelvelio.common.model.order.WorkDriverSignDto;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ConvertUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LinePathView;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.CarTrainAdapter;
import com.pelvelio.driver.present.order.PWorkNoDamage;
import com.pelvelio.driver.ui.activity.OrderEmptyActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.PayCaptureActivity;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.pelvelio.driver.ui.activity.SignActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.KeyboardUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 无定损作业
 */
public class WorkNoDamageFragment extends XFragment<PWorkNoDamage> {

    public static final int REQUEST_CODE = 523;

    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.ll_car_no)
    LinearLayout llCarNo;
    @BindView(R.id.edit_carno)
    InputView editCarno;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.edit_vin)
    MaterialEditText editVin;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.btn_car_train)
    ButtonView btnCarTrain;
    @BindView(R.id.edit_work_distance)
    MaterialEditText editWorkDistance;
    @BindView(R.id.tv_empty_pay)
    TextView tvEmptyPay;
    @BindView(R.id.edit_empty_pass_price)
    MaterialEditText editEmptyPassPrice;
    @BindView(R.id.ll_empty_pass_price)
    LinearLayout llEmptyPassPrice;
    @BindView(R.id.et_remark)
    MultiLineEditText etRemark;

    @BindView(R.id.ll_wade)
    LinearLayout llWade;
    @BindView(R.id.tv_wade)
    TextView tvWade;
    @BindView(R.id.switch_wade)
    SwitchButton switchWade;

    @BindView(R.id.btn_next)
    SuperButton btnNext;
    @BindView(R.id.btn_sign_clear)
    SuperButton btnSignClear;
    @BindView(R.id.lpv_sign)
    LinePathView lpvSign;
    @BindView(R.id.ll_voltage)
    LinearLayout llVoltage;
    @BindView(R.id.spinner_voltage)
    MaterialSpinner spinnerVoltage;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.btn_full_screen)
    SuperButton btnFullScreen;
    @BindView(R.id.tv_receivable_price)
    SuperTextView tvReceivablePrice;

    /**
     * Starts from the order detail but is overwritten by returnWorkInfo, so later requests use the
     * server's values.
     */
    private Long orderId;
    private String orderNo;
    private KeyboardInputController mController;
    private PopupKeyboard mPopupKeyboard;
    /**
     * Set only by tapping an entry in the car train dialog; it stays null until then and is sent
     * as is in the submit request.
     */
    private Long trainId;
    private MaterialDialog trainSelectDialog;
    private List<CarTrain> carTrainList;
    private CarTrainAdapter carTrainAdapter;
    private OrderDetailVO orderDetailVO;
    private OrderWorkDto orderWorkDto;
    private MaterialDialog paicArriveDialog;
    /**
     * Value of the chosen DictItem in the Paic status dialog; the dialog's submit button closes it
     * only while this is non-blank.
     */
    private String paicFinishStatus;
    /**
     * Key of a signature image already stored remotely, appended to the HajyConf order URL to
     * display it; when non-empty and signPath is empty, submission skips the upload.
     */
    private String signPic = "";
    /**
     * Local file produced by the full-screen signing screen; when set it is uploaded instead of
     * the pad drawing or signPic.
     */
    private String signPath;
    private Long serviceId;
    private Integer serviceType;
    private ArrayList<Object> voltageList;
    private MaterialDialog loadingDialog;
    /**
     * 1 when the wading switch is on, 0 after it is turned off or the go-to-empty dialog is
     * refused; copied into the submit request.
     */
    private Integer isWade;//是否涉水
    private MaterialDialog wadeDialog;
    private Integer isPaic;//是否是平安保险
    private OrderWorkVo orderWorkVo;
    /**
     * Collection method chosen in the payment dialog; returnPayVo starts payment only when this is
     * non-null, so a submit that skipped the dialog ends by closing the activity.
     */
    private GatherTypeVO gatherTypeVO;
    private WorkDriverInfo workDriverInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the arguments built by getInstance; a fragment created without them fails here
        // on a null order detail.
        this.orderDetailVO = getArguments().getParcelable("orderDetail");
        orderId = orderDetailVO.getOrderId();
        orderNo = orderDetailVO.getOrderNo();
        serviceId = orderDetailVO.getServiceId();
        serviceType = orderDetailVO.getServiceType();
        isPaic = orderDetailVO.getIsPaic();

        //电压列表
        voltageList = new ArrayList<>();
        voltageList.add("12");
        voltageList.add("24");
        voltageList.add("48");
        spinnerVoltage.setItems(voltageList);

        // The init steps must run after the fields above are filled, because initPaic and
        // initWorkDto branch on serviceType and initWade reads orderDetailVO.
        initKeyBoard();

        initPaic();

        initWorkDto();

        initWade();

        initSignPic();

        //获取作业信息
        getP().getWorkInfo(orderId);
    }

    /**
     * 初始化签名
     */
    private void initSignPic() {
        signPic = "";
        try {
            // The profile signature is read through a chain of getters; any exception in the chain
            // is printed and signPic stays empty, leaving the drawing pad visible.
            signPic = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getSignPic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a stored signature the pad is hidden and the image is loaded from the order URL
        // prefix plus the key, using pic_default as placeholder and error image.
        if (!StringUtils.isEmpty(signPic)) {
            lpvSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
            String imageUrl = HajyConf.getConfAll().getQiniuOrderUrl() + signPic;
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            options.scaleType(ImageView.ScaleType.FIT_XY);
            ILFactory.getLoader().loadNet(ivSign, imageUrl, options);
        }
    }

    @Override
    public PWorkNoDamage newP() {
        return new PWorkNoDamage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workorder_nodamage;
    }

    /**
     * Only the order detail is stored in the arguments, under the key initData reads.
     */
    public static WorkNoDamageFragment getInstance(String param1, OrderDetailVO vo) {
        WorkNoDamageFragment fragment = new WorkNoDamageFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderDetail", vo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化涉水
     */
    private void initWade() {
        //监听点击
        switchWade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //true 表示开起
                    isWade = 1;
                    // Turning wading on for the 搭电 service offers to leave for the empty-run
                    // screen; for other services the switch only records the flag.
                    if (orderDetailVO.getServiceName().equals("搭电")) {
                        showGotoEmptyDialog();
                    }
                } else {
                    isWade = 0;
                }
            }
        });

        // Voltage and wading rows are shown only for the 搭电 service, matched by exact service
        // name.
        if (orderDetailVO.getServiceName().equals("搭电")) {
            llVoltage.setVisibility(View.VISIBLE);
            llWade.setVisibility(View.VISIBLE);
        } else {
            llVoltage.setVisibility(View.GONE);
            llWade.setVisibility(View.GONE);
        }

    }

    /**
     * 跳转到空驶页面
     */
    private void showGotoEmptyDialog() {
        // The dialog is built once and reused, so its callbacks keep referring to the same fields
        // across later shows.
        if (this.wadeDialog == null) {
            this.wadeDialog = new MaterialDialog.Builder(getActivity())
                    .title("前往空驶界面")
                    .titleGravity(GravityEnum.CENTER)
                    .positiveText(R.string.lab_submit)
                    .content(R.string.tip_wade_empty_confirm)
                    .autoDismiss(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String tCustomerId ="";
                            try {
                                 // The customer id is passed as text; if the customer info chain
                                 // throws, an empty string is sent instead.
                                 tCustomerId = orderDetailVO.getOrderCustomerInfoVO().getCustomerId()+"";
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            Router.newIntent(getActivity())
                                    .to(OrderEmptyActivity.class)
                                    .putString("orderId", orderId+"")
                                    .putString("customerId", tCustomerId)
                                    .putParcelable("order", orderDetailVO)
                                    .setDestroy(true)
                                    .launch();
                        }
                    })
                    .negativeText(R.string.lab_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Refusing the dialog puts the switch back off, so the wading flag
                            // never stays on without going to the empty-run screen.
                            switchWade.setChecked(false);
                            isWade = 0;
                        }
                    })
                    .build();
            // Back or outside-tap cancellation resets the switch the same way as the cancel
            // button.
            this.wadeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    switchWade.setChecked(false);
                    isWade = 0;
                }
            });
            this.wadeDialog.show();
        } else {
            this.wadeDialog.show();
        }
    }

    /**
     * 初始化作业信息
     */
    private void initWorkDto() {
        // The DTO is reused for every price query, with only the reach distance changing between
        // calls.
        orderWorkDto = new OrderWorkDto();
        orderWorkDto.setOrderId(orderId);
        //监听现场里程的变化,实时调用价格查询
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
                    String disance = s.toString();
                    // Text that is not a number, including an empty field, makes the BigDecimal
                    // constructor throw; the catch then skips the query, so only parsable values
                    // such as "12.5" reach queryPrice.
                    orderWorkDto.setReachDistance(new BigDecimal(disance));
                    getP().queryPrice(orderWorkDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Service types 2 and 6 hide the receivable price; onClick and initPaic use the same two
        // types to skip payment and Paic handling.
        if (serviceType.intValue() == 2
                || serviceType.intValue() == 6
        ) {
            tvReceivablePrice.setVisibility(View.GONE);
        } else {
            tvReceivablePrice.setVisibility(View.VISIBLE);
        }
    }

    private void initKeyBoard() {
        mPopupKeyboard = new PopupKeyboard(getActivity());
        // 绑定车牌输入框
        mPopupKeyboard.attach(editCarno, getActivity());
        // 不隐藏确定按键
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        // Hiding the system keyboard whenever the plate keyboard view is attached keeps the two
        // from overlapping.
        mPopupKeyboard.getKeyboardView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                //当键盘框弹出时自动隐藏软键盘
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // 控制链式调用
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .addOnInputChangedListener(new OnInputChangedListener() {
                    @Override
                    public void onChanged(String number, boolean isCompleted) {

                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted) {
                        // When the library already collapsed the keyboard after completion, no
                        // further dismiss is needed.
                        if (!isAutoCompleted) {
                            // 若输入完成后未自动收起，则调用 dismiss(activity) 方法收起
                            mPopupKeyboard.dismiss(getActivity());
                        }
                    }
                }).bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnSwitch) {
                    @Override
                    public void onNumberTypeChanged(boolean numberType) {
                        super.onNumberTypeChanged(numberType);
                        // Keeps the switch in step with the keyboard's number-type lock as it
                        // changes.
                        if (numberType) {
                            btnSwitch.setChecked(true);
                        } else {
                            btnSwitch.setChecked(false);
                        }
                    }
                });
        // Focusing any of the plain text fields closes the plate keyboard so it does not cover
        // them.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }
        };
        //VIN
        editVin.setOnFocusChangeListener(onFocusChangeListener);
        //现场里程
        editWorkDistance.setOnFocusChangeListener(onFocusChangeListener);
        //空驶费用
        editEmptyPassPrice.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * 初始化平安保险
     */
    private void initPaic() {
        //平安保险处理
        if (serviceType.intValue() != 2
                && serviceType.intValue() != 6
        ) {
            // Paic handling is skipped for service types 2 and 6; for others the flag from the
            // order detail is passed on as is.
            getP().handlePaic(isPaic);
        }
    }


    @OnClick({R.id.btn_next, R.id.btn_sign_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //提交
                Boolean isSubmit = validate();
                WorkDriverSignDto requestDto = new WorkDriverSignDto();
                requestDto.setOrderId(this.orderId);
                requestDto.setOrderNo(this.orderNo);
                //没有定损
                requestDto.setIsDamage(0);
                requestDto.setIsWade(this.isWade);
                // Voltage comes from the selected spinner index; items are the strings added in
                // initData, so the cast holds.
                requestDto.setVoltage((String) spinnerVoltage.getItems().get(spinnerVoltage.getSelectedIndex()));
                requestDto.setCarNo(editCarno.getNumber().toUpperCase());
                requestDto.setVinNo(editVin.getEditValue().toUpperCase());
                // Empty-run fee and reach distance are formatted to two decimals by ConvertUtils
                // before sending.
                requestDto.setEmptyPassAmount(ConvertUtils.format2Decimals(editEmptyPassPrice.getEditValue()));
                requestDto.setTrainId(this.trainId);
                requestDto.setReachDistance(ConvertUtils.format2Decimals(editWorkDistance.getEditValue()));
                requestDto.setRemark(etRemark.getContentText());
                if (!isSubmit) {
                    return;
                }
                // A positive owner price (for example 35.00) opens the payment choice first, and
                // submission then happens from that dialog; zero, null, no price yet, or service
                // types 2 and 6 submit directly below.
                if (this.orderWorkVo != null
                        && this.orderWorkVo.getOwnerPayPrice() != null
                        && this.orderWorkVo.getOwnerPayPrice().compareTo(new BigDecimal(0)) > 0
                        && serviceType.intValue() != 2
                        && serviceType.intValue() != 6
                ) {
                    showPayTypeDialog(StringUtils.format2Decimals(this.orderWorkVo.getOwnerPayPrice().doubleValue()), requestDto);
                    return;
                }
                //有图片不需要再上传
                if (StringUtils.isEmpty(signPic) && StringUtils.isEmpty(signPath)) {
                    //保存图片
                    String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                    XLog.e("保存路径:" + path);
                    // The file name is fixed, so each save overwrites the previous pad image in
                    // the app's external pictures directory.
                    String signPicPath = path + File.separator + "newSignPic.jpeg";
                    XLog.e("保存路径:" + signPicPath);
                    // A failed save is logged and warned about, and no upload runs.
                    try {
                        lpvSign.save(signPicPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        XToast.warning(getActivity(), "签名保存失败,请重试").show();
                        return;
                    }
                    //上传图片并提交
                    getP().uploadSignPicAndSave(signPicPath, requestDto);
                } else {
                    //提交
                    if (!StringUtils.isEmpty(signPath)) {
                        //上传图片并提交
                        getP().uploadSignPicAndSave(signPath, requestDto);
                    } else {
                        //已经有地址就直接提交
                        getP().submitWorkOrder(signPic, null, requestDto);
                    }
                }
                break;
            case R.id.btn_sign_clear:
                // Clearing drops both stored signature sources and shows an empty pad, so the next
                // submit must use a fresh drawing.
                ivSign.setVisibility(View.GONE);
                lpvSign.setVisibility(View.VISIBLE);
                signPic = "";
                signPath = "";
                lpvSign.clear();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast.
     */
    private Boolean validate() {
        // A signature is required from at least one source: the pad, a stored key, or a
        // full-screen file.
        if (lpvSign.isSigtn() == false
                && StringUtils.isEmpty(signPic)
                && StringUtils.isEmpty(signPath)) {
            XToast.warning(getActivity(), "请签名后提交").show();
            return false;
        }

        if (!editWorkDistance.validate()) {
            XToast.warning(getActivity(), "请输入现场里程").show();
            return false;
        }

        // The field's own validate() has passed here, and the parsed value is compared as a
        // decimal, so 3000 passes while 3000.01 is rejected.
        BigDecimal reachDistance = new BigDecimal(editWorkDistance.getEditValue());
        if (reachDistance.compareTo(new BigDecimal(3000)) > 0) {
            XToast.error(getActivity(), "现场里程不能超过3000").show();
            return false;
        }
        return true;
    }

    /**
     * paySum is only shown in the title; requestDto is the request already built in onClick and is
     * submitted once a collection method is picked.
     */
    public void showPayTypeDialog(String paySum, WorkDriverSignDto requestDto) {
        GatherTypeVO offlineGatherType = new GatherTypeVO(2, "扫描付款码");
        GatherTypeVO onlineGatherType = new GatherTypeVO(1, "出示收款码");

        List<GatherTypeVO> gatherTypeVOList = new ArrayList<>();
        // Showing the code (type 1) is listed first, so the default selection index 0 picks it
        // unless the driver changes it.
        gatherTypeVOList.add(onlineGatherType);
        gatherTypeVOList.add(offlineGatherType);

        String tip = "应收款" + paySum + "元,请选择收款方式";
        new MaterialDialog.Builder(getActivity())
                .titleColor(getResources().getColor(R.color.color_red))
                .title(tip)
                .items(gatherTypeVOList)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            GatherTypeVO gatherTypeVO = gatherTypeVOList.get(which);
                            // Stored on the fragment so returnPayVo and gotoPay can later route to
                            // the matching payment screen.
                            WorkNoDamageFragment.this.gatherTypeVO = gatherTypeVO;

                            //有图片不需要再上传
                            if (StringUtils.isEmpty(signPic) && StringUtils.isEmpty(signPath)) {
                                //保存图片
                                String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                                XLog.e("保存路径:" + path);
                                String signPicPath = path + File.separator + "newSignPic.jpeg";
                                XLog.e("保存路径:" + signPicPath);
                                try {
                                    lpvSign.save(signPicPath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    XToast.warning(getActivity(), "签名保存失败,请重试").show();
                                    // Returning after a failed save leaves nothing uploaded; the
                                    // driver can try again.
                                    return true;
                                }
                                //上传图片并提交
                                getP().uploadSignPicAndSave(signPicPath, requestDto);
                            } else if (!StringUtils.isEmpty(signPath)) {
                                //上传全屏签名图片并提交
                                getP().uploadSignPicAndSave(signPath, requestDto);
                            } else {
                                //直接提交
                                getP().submitWorkOrder(signPic, null, requestDto);
                            }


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

    public void showHorizonalLoadingProgressDialog() {
        // The progress bar is determinate with a maximum of 100, so updateProgress compares
        // incoming values against 100.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog also asks the presenter to stop the upload.
                        getP().cancelUpload();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_cancel)
                .show();
    }

    /**
     * Assumes showHorizonalLoadingProgressDialog ran first; loadingDialog is null before that.
     */
    public void dismissHorizonalLoadingProgressDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Values below the maximum move the bar, exactly the maximum switches the text to the saving
     * message, and anything above changes nothing.
     */
    public void updateProgress(Integer totalBytesWritten) {
        if (totalBytesWritten < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(totalBytesWritten);
        } else if (totalBytesWritten == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }

    }

    /**
     * 显示车系列表
     */
    public void returnTrainList(List<CarTrain> carTrainList) {
        // The list is kept so the dialog's adapter can be filled when it is built or refreshed.
        this.carTrainList = carTrainList;
        initTrainSelectDialog();
    }


    private void initTrainSelectDialog() {
        // The dialog and adapter are built on the first call only; later calls, such as results
        // from the name search, just replace the adapter data.
        if (trainSelectDialog == null) {
            trainSelectDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.dialog_train_select, true)
                    .title("请选择车系")
                    .negativeText("确定")
                    .build();

            final RecyclerView recyclerView = (RecyclerView) trainSelectDialog.findViewById(R.id.recyclerView);
            MaterialEditText editTrainName = (MaterialEditText) trainSelectDialog.findViewById(R.id.edit_train_name);
            editTrainName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit of the search field triggers a new search with the typed text and
                    // the arguments 1 and 100.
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
                    // Only tag 0 is handled: the chosen train's name goes on the button and its id
                    // into trainId for the next submit.
                    switch (tag) {
                        case 0:
                            btnCarTrain.setText(model.getName());
                            trainId = model.getId();
                            break;
                    }
                }
            });

        } else {
            carTrainAdapter.setData(carTrainList);
        }
    }

    /**
     * 返回收款价格
     */
    public void showPriceData(OrderWorkVo orderWorkVo) {
        // Kept for onClick, which uses its owner price to decide whether to ask for a payment
        // method.
        this.orderWorkVo = orderWorkVo;
        // Pay type 1 shows a fixed owner-pays label instead of the fee input; any other value lets
        // the driver type the fee.
        if (orderWorkVo.getEmptyPassPayType().intValue() == 1) {
            //车主支付
            tvEmptyPay.setVisibility(View.VISIBLE);
            editEmptyPassPrice.setVisibility(View.GONE);
            tvEmptyPay.setText("车主付");
        } else {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }
        tvReceivablePrice.setRightString(ConvertUtils.format2Decimals(orderWorkVo.getOwnerPayPrice()) + "元");
    }


    /**
     * 平安保险到达页面
     */
    public void showPaicFinishDialog(CmsArticleVo vo, final List<DictItem> itemList) {
        // Reset first so a value from an earlier showing cannot satisfy the submit check.
        this.paicFinishStatus = null;
        if (this.paicArriveDialog == null) {
            this.paicArriveDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_paic_status, true)
                    .title(vo.getTitle())
                    .titleGravity(GravityEnum.CENTER)
                    .positiveText(R.string.lab_submit)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Declining the Paic dialog, by cancel button or by cancelling the
                            // dialog, closes the whole activity.
                            getActivity().finish();
                        }
                    })
                    .build();

        }
        // Set on every call, replacing the previous listener on the reused dialog.
        this.paicArriveDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                getActivity().finish();
            }
        });

        LollipopFixedWebView webView = (LollipopFixedWebView) paicArriveDialog.findViewById(R.id.webView);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The article content is loaded as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, vo.getContent(), "text/html", "UTF-8", null);

        MaterialSpinner spinner = (MaterialSpinner) paicArriveDialog.findViewById(R.id.spinner_status);
        spinner.setItems(itemList);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem dictItem = (DictItem) item;
                paicFinishStatus = dictItem.getValue();
            }
        });
        // The spinner's current item seeds the status, so submitting without touching the spinner
        // still passes the non-blank check.
        DictItem tempItem = (DictItem) spinner.getSelectedItem();
        paicFinishStatus = tempItem.getValue();
        paicArriveDialog.show();
    }

    public void returnPayVo(OrderPayVo vo) {
        // Payment starts only when online pay is 1, the owner price is present and at least
        // zero, and a gather type was chosen. Anything else closes the activity.
        if (vo.getIsOnlinePay() != null
                && vo.getIsOnlinePay().intValue() == 1
                && vo.getOwnerPayPrice() != null
                && vo.getOwnerPayPrice().compareTo(BigDecimal.ZERO) >= 0
                && this.gatherTypeVO != null
        ) {
            //有应付款金额
            gotoPay(vo);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Type 1 opens the screen that shows a QR code and type 2 the capture screen that scans the
     * customer's code; other types do nothing. Both mark the hosting WorkOrderActivity as going to
     * pay and keep this screen open.
     */
    private void gotoPay(OrderPayVo vo) {

        if (this.gatherTypeVO.getType().intValue() == 1) {
            //出示收款码
            ((WorkOrderActivity) getActivity()).setGotoPay(true);
            Router.newIntent(getActivity())
                    .putString("orderId", orderId + "")
                    .to(PayQrcodeActivity.class)
                    .setDestroy(false)
                    .launch();
        } else if (this.gatherTypeVO.getType().intValue() == 2) {
            //扫码付款
            ((WorkOrderActivity) getActivity()).setGotoPay(true);
            Router.newIntent(getActivity())
                    .putString("orderId", orderId + "")
                    .to(PayCaptureActivity.class)
                    .setDestroy(false)
                    .launch();
        }
    }

    /**
     * Opens the finish screen in customer-confirm mode for this order and closes the current
     * screen.
     */
    private void gotoConfrim() {
        Router.newIntent(getActivity())
                .to(OrderFinishActivity.class)
                .putString("orderId", orderId + "")
                .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                .setDestroy(true)
                .launch();
    }

    public void returnWorkInfo(WorkDriverInfo workDriverInfo) {
        this.orderId = workDriverInfo.getOrderId();
        this.orderNo = workDriverInfo.getOrderNo();
        this.workDriverInfo = workDriverInfo;
        // Only an explicit 1 turns wading on; null or any other value leaves it off.
        if (workDriverInfo.getIsWade() != null && workDriverInfo.getIsWade().intValue() == 1) {
            switchWade.setChecked(true);
        } else {
            switchWade.setChecked(false);
        }

        // An empty saved voltage selects the first choice; a value with no match in voltageList
        // leaves the spinner selection unchanged.
        if (StringUtils.isEmpty(workDriverInfo.getVoltage())) {
            spinnerVoltage.setSelectedIndex(0);
        } else {
            for (int i = 0; i < voltageList.size(); i++) {
                if (workDriverInfo.getVoltage().equals(voltageList.get(i).toString())) {
                    spinnerVoltage.setSelectedIndex(i);
                }
            }
        }

        if (!StringUtils.isEmpty(workDriverInfo.getCarNo())) {
            editCarno.updateNumber(workDriverInfo.getCarNo());
        }
        editVin.setText(workDriverInfo.getVinNo());
        btnCarTrain.setText(workDriverInfo.getTrainName());
        // Only a positive saved mileage is filled in; filling it fires the text watcher from
        // initWorkDto, which queries the price for that distance.
        if (!StringUtils.isEmpty(workDriverInfo.getReachDistance()) && Double.valueOf(Double.parseDouble(workDriverInfo.getReachDistance())) > 0) {
            editWorkDistance.setText(workDriverInfo.getReachDistance());
        }
        // Same owner-pays rule as showPriceData, applied from the saved work info.
        if (workDriverInfo.getEmptyPassPayType().intValue() == 1) {
            //车主支付
            tvEmptyPay.setVisibility(View.VISIBLE);
            editEmptyPassPrice.setVisibility(View.GONE);
            tvEmptyPay.setText("车主付");
        } else {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }

        // Calculate type 4 always shows the fee input, overriding the owner-pays label set just
        // above.
        if(workDriverInfo.getCalculateType().intValue() == 4){
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }

        try{
            etRemark.setContentText(workDriverInfo.getRemark());
        }catch (Exception e){
            e.printStackTrace();
        }

        // A signature saved on the order replaces the profile signature from initSignPic and is
        // shown the same way.
        if (!StringUtils.isEmpty(workDriverInfo.getDriverSignPic())) {
            signPic = workDriverInfo.getDriverSignPic();
            lpvSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
            String imageUrl = HajyConf.getConfAll().getQiniuOrderUrl() + signPic;
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            options.scaleType(ImageView.ScaleType.FIT_XY);
            ILFactory.getLoader().loadNet(ivSign, imageUrl, options);
        }

    }

    /**
     * Clearing signPic makes the new file the one submit uploads, and the preview is loaded from
     * the local file.
     */
    public void setSignPath(String signPath) {
        signPic = "";
        this.signPath = signPath;
        lpvSign.setVisibility(View.GONE);
        ivSign.setVisibility(View.VISIBLE);
        ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
        options.scaleType(ImageView.ScaleType.FIT_XY);
        ILFactory.getLoader().loadFile(ivSign, new File(signPath), options);
    }

    @OnClick(R.id.btn_full_screen)
    public void onBtnFullScreenClick() {
        // Opens the full-screen signing screen with request code 102 and flag 2.
        Router.newIntent(getActivity())
                .requestCode(102)
                .putInt("flag", 2)
                .to(SignActivity.class)
                .launch();
    }
}
