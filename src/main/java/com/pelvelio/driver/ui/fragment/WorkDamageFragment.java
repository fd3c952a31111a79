/*
 * Runs the damage-recording step of a work order: the user marks damage at nine car positions and
 * adds photos, plate number, VIN, vehicle series, voltage, wade flag, distance, remark and a
 * signature, then submits them through the PWorkDamage presenter. initData reads the order from
 * the arguments, sets up widgets and listeners, and asks getP() for the saved work info, which
 * returnWorkInfo loads back into the fields. Damage ticked in the bottom sheet replaces the list
 * of the tapped position among nine per-position lists. Those lists, joined in order 1 to 9, feed
 * the grouped main list, validation and the submitted DTO. On submit, a positive receivable from
 * showPriceData opens a pay-method dialog before the signature and photo upload, outside service
 * types 2 and 6, and returnPayVo then opens a payment screen or closes the activity.
 */
package com.pelvelio.driver.ui.fragment;

import android.Manifest.permission;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.ImageViewInfo;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.common.ImageItem;
import com.pelvelio.common.model.conf.CarDamageVo;
import com.pelvelio.common.model.conf.CarPartVo;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.model.order.WorkDamage;
import com.pelvelio.common.model.order.WorkDamageDto;
import com.pelvelio.common.model.order.WorkDriverInfo;
import com.pelvelio.common.model.order.WorkDriverSignDto;
import com.pelvelio.common.model.order.WorkFile;
import com.pelvelio.common.model.order.WorkPartModel;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ConvertUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LinePathView;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.CarTrainAdapter;
import com.pelvelio.driver.adapter.ImageGridAdapter;
import com.pelvelio.driver.adapter.PartDamageAdapter;
import com.pelvelio.driver.adapter.PartFlowTagAdapter;
import com.pelvelio.driver.adapter.SelectedPartAdapter;
import com.pelvelio.driver.present.order.PWorkDamage;
import com.pelvelio.driver.ui.activity.OrderEmptyActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.PayCaptureActivity;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.pelvelio.driver.ui.activity.SignActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.utils.Utils;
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
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.KeyboardUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WorkDamageFragment extends XFragment<PWorkDamage> {

    public static final int REQUEST_CODE = 523;

    @BindView(R.id.btn_sign_clear)
    SuperButton btnSignClear;
    @BindView(R.id.btn_full_screen)
    SuperButton btnFullScreen;
    @BindView(R.id.edit_carno)
    InputView editCarno;
    @BindView(R.id.edit_vin)
    MaterialEditText editVin;
    @BindView(R.id.edit_empty_pass_price)
    MaterialEditText editEmptyPassPrice;
    @BindView(R.id.btn_car_train)
    ButtonView btnCarTrain;
    @BindView(R.id.btn_next)
    SuperButton btnNext;
    @BindView(R.id.lpv_sign)
    LinePathView lpvSign;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.edit_work_distance)
    MaterialEditText editWorkDistance;
    @BindView(R.id.et_remark)
    MultiLineEditText etRemark;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rcv_damage_item)
    RecyclerView rcvDamageItem;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.ll_car_no)
    LinearLayout llCarNo;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.tv_receivable_price)
    SuperTextView tvReceivablePrice;
    @BindView(R.id.switch_wade)
    SwitchButton switchWade;
    @BindView(R.id.tv_wade)
    TextView tvWade;
    @BindView(R.id.ll_empty_pass_price)
    LinearLayout llEmptyPassPrice;
    @BindView(R.id.tv_empty_pay)
    TextView tvEmptyPay;
    @BindView(R.id.spinner_voltage)
    MaterialSpinner spinnerVoltage;
    @BindView(R.id.ll_voltage)
    LinearLayout llVoltage;
    @BindView(R.id.ll_wade)
    LinearLayout llWade;
    /**
     * tvFl, tvFm, tvFr, tvMl, tvMm, tvMr, tvBl, tvBm and tvBr stand for positions 1 to 9 in that
     * order, matching workDamageDtoList1 to 9 and the flText to brText fields. onPositionClick
     * reads the position number from the clicked view's tag, which must parse as an int.
     */
    @BindView(R.id.tv_fl)
    TextView tvFl;
    @BindView(R.id.tv_fm)
    TextView tvFm;
    @BindView(R.id.tv_fr)
    TextView tvFr;
    @BindView(R.id.tv_ml)
    TextView tvMl;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.tv_mr)
    TextView tvMr;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.tv_br)
    TextView tvBr;

    /**
     * Created together with positionDialog in initPositionSheet, so it stays null until the
     * position sheet is first shown.
     */
    private CarViewHolder carViewHolder;
    /**
     * Parts of the last tapped position as passed to returnPositionData, which resets every part
     * and damage selection flag before the sheet shows them.
     */
    private List<CarPartVo> parts = new ArrayList<>();
    /**
     * Parts currently ticked in the tag layout. It is rebuilt in tag order on each tag selection
     * and handed to selectedPartAdapter, and returnPositionData empties it for a new position.
     */
    private List<CarPartVo> selectedParts = new ArrayList<>();
    /**
     * Adapter of the sheet's tag layout, created in initPositionSheet; returnPositionData relies
     * on showPositionSheet having created it before use.
     */
    private PartFlowTagAdapter tagAdapter;

    /**
     * Main-screen list of damage grouped by part, created in initDamageDesc and refilled with
     * workPartModelList by initDamageDto and initDamage.
     */
    private PartDamageAdapter partDamageAdapter;
    /**
     * Lower list of the position sheet; initDamageDto reads the ticked damage from its data source
     * when the sheet's submit button is pressed.
     */
    private SelectedPartAdapter selectedPartAdapter;
    /**
     * workDamageDtoList1 to workDamageDtoList9 hold the damage of positions 1 to 9. returnWorkInfo
     * appends saved damage by each record's position, initDamageDto replaces one list per sheet
     * submit, and validate and the next button join them in order 1 to 9.
     */
    private List<WorkDamageDto> workDamageDtoList1 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList2 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList3 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList4 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList5 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList6 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList7 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList8 = new ArrayList<>();
    private List<WorkDamageDto> workDamageDtoList9 = new ArrayList<>();

    /**
     * Set by onPositionClick from the tapped view's tag; decides which of the nine lists and texts
     * the next initDamageDto replaces. A value outside 1 to 9 matches no list and no text.
     */
    private int position;//损坏部位

    /**
     * Null until initDamageDto or initDamage first runs; each run clears it and regroups the nine
     * lists into one model per part id.
     */
    private List<WorkPartModel> workPartModelList;

    /**
     * Read from the arguments in initData, then overwritten with the server's values in
     * returnWorkInfo; every DTO and part model built here carries these.
     */
    private Long orderId;
    private String orderNo;

    /**
     * Handed to imageGridAdapter in initPic as its starting selection; returnWorkInfo swaps in a
     * new list when saved photos exist.
     */
    private List<ImageItem> mSelectList = new ArrayList<>();
    /**
     * Paths from the last successful picker result, passed on to getP().handlePickPath.
     */
    private List<String> mSelectStringList = new ArrayList<>();
    //拍照流水
    private ImageGridAdapter imageGridAdapter;
    private KeyboardInputController mController;
    /**
     * Plate-number keyboard attached to editCarno in initKeyBoard; focus moving to the other text
     * fields dismisses it.
     */
    private PopupKeyboard mPopupKeyboard;

    /**
     * Local file of a full-screen signature, set by setSignPath. On submit a non-empty signPath is
     * uploaded as a file and takes priority over signPic.
     */
    private String signPath;
    /**
     * Key of a signature already stored on the server, shown by joining it to the order file base
     * URL. It comes from the user profile in initSignPic, is replaced by the order's own in
     * returnWorkInfo, and is cleared by setSignPath and the clear button.
     */
    private String signPic;
    /**
     * Last work info passed to returnWorkInfo.
     */
    private WorkDriverInfo workDriverInfo;
    /**
     * Assigned only in the pay-method dialog, so it stays null unless a method was chosen there;
     * returnPayVo opens a payment screen only when it is set.
     */
    private GatherTypeVO gatherTypeVO;//付款方式
    private OrderDetailVO orderDetailVO;
    private Long serviceId;//项目id
    /**
     * serviceType 2 or 6 hides the receivable price, skips handlePaic and never opens the
     * pay-method dialog on submit.
     */
    private Integer serviceType;

    /**
     * Replaced by each showHorizonalLoadingProgressDialog call; updateProgress and
     * dismissHorizonalLoadingProgressDialog act on the latest one, so it must be shown first.
     */
    private MaterialDialog loadingDialog;//异步上传进度条对话框
    //平安案件
    private MaterialDialog paicArriveDialog;
    /**
     * Value of the DictItem chosen in the paic dialog. It is reset on each showPaicFinishDialog
     * call, and the dialog's submit button will not close it while this is blank.
     */
    private String paicFinishStatus;
    /**
     * Holds orderId and the reach distance; each parsable distance edit and a restored odometer
     * distance send it to getP().queryPrice.
     */
    private OrderWorkDto orderWorkDto;//申请结算
    /**
     * Set by showPriceData; on submit its owner pay price decides whether the pay-method dialog
     * opens, so submit needs showPriceData to have run.
     */
    private OrderWorkVo orderWorkVo;

    //部位及车系弹窗
    private MaterialDialog positionDialog;
    /**
     * Adapter of the series dialog; initTrainSelectDialog creates it once and afterwards only
     * replaces its data.
     */
    private CarTrainAdapter carTrainAdapter;
    /**
     * Null when initData first builds the series dialog; replaced by each list passed to
     * returnTrainList.
     */
    private List<CarTrain> carTrainList;//车系列表
    private MaterialDialog trainSelectDialog;
    /**
     * Id of the series tapped in the series dialog, sent as trainId on submit; null until a series
     * is tapped.
     */
    private Long trainId;
    /**
     * Set to 1 or 0 only by the wade switch listener and the wade dialog's negative and cancel
     * paths, and sent unchanged on submit, so it is null until one of them runs.
     */
    private Integer isWade;//是否涉水
    /**
     * Copied from the order in initData and passed to handlePaic.
     */
    private Integer isPaic;//是否平安案件
    //电压
    private ArrayList<Object> voltageList;
    /**
     * Built the first time the wade switch is checked for a "搭电" service, then reused.
     */
    private MaterialDialog wadeDialog;
    //已选择部位
    private String flText;
    /**
     * Along with flText above and the fields below, holds the display text of one of positions 1
     * to 9 (fl is 1, br is 9): lines of "part:damage" joined by newlines.
     */
    private String fmText;
    private String frText;
    private String mlText;
    private String mmText;
    private String mrText;
    private String blText;
    private String bmText;
    private String brText;

    /**
     * Packs the order as a Parcelable under the key "orderDetail", the key initData reads back.
     */
    public static WorkDamageFragment getInstance(String from, OrderDetailVO orderDetailVO) {
        WorkDamageFragment fragment = new WorkDamageFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderDetail", orderDetailVO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workorder_damage;
    }

    /**
     * The order of steps matters. The argument fields come first because the init steps use them,
     * and getWorkInfo goes last because returnWorkInfo writes into the adapters, orderWorkDto and
     * spinner those steps create.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        orderDetailVO = getArguments().getParcelable("orderDetail");
        orderId = orderDetailVO.getOrderId();
        orderNo = orderDetailVO.getOrderNo();
        serviceId = orderDetailVO.getServiceId();
        serviceType = orderDetailVO.getServiceType();
        isPaic = orderDetailVO.getIsPaic();

        // The voltage options are strings. The next button can then cast the selected item to
        // String, and returnWorkInfo matches a saved voltage against them with equals.
        voltageList = new ArrayList<>();
        voltageList.add("12");
        voltageList.add("24");
        voltageList.add("48");
        spinnerVoltage.setItems(voltageList);

        //键盘控制类
        initKeyBoard();
        //初始化部位
        initDamageDesc();
        //平安案件
        initPaic();
        //初始化图片
        initPic();
        //初始化申请结算
        initWorkDto();
        //初始化涉水
        initWade();
        //初始化车系
        initTrainSelectDialog();
        //初始化签名
        initSignPic();

        getP().getWorkInfo(orderId);
    }

    //初始化签名
    private void initSignPic() {
        // Starts empty so a failed lookup leaves no stale key; any exception along the profile
        // getter chain is caught and printed and leaves it empty.
        signPic = "";
        try {
            signPic = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getSignPic();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a saved signature the drawing pad is hidden and the stored image is shown; validate
        // and submit then accept signPic in place of a drawing.
        if (!StringUtils.isEmpty(signPic)) {
            lpvSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
            String url1 = HajyConf.getConfAll().getQiniuOrderUrl() + signPic;
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            options.scaleType(ImageView.ScaleType.FIT_XY);
            ILFactory.getLoader().loadNet(ivSign, url1, options);
        }
    }

    /**
     * Checking the wade switch sets isWade to 1 and, for the "搭電"-named service "搭电", offers to
     * move to OrderEmptyActivity; unchecking sets 0. The voltage and wade rows are shown only for
     * that service name.
     */
    private void initWade() {
        switchWade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isWade = 1;
                    if (orderDetailVO.getServiceName().equals("搭电")) {
                        showGotoEmptyDialog();
                    }
                } else {
                    isWade = 0;
                }
            }
        });

        if (orderDetailVO.getServiceName().equals("搭电")) {
            llVoltage.setVisibility(View.VISIBLE);
            llWade.setVisibility(View.VISIBLE);
        } else {
            llVoltage.setVisibility(View.GONE);
            llWade.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built on first use and reused. Submit opens OrderEmptyActivity with the order
     * id, customer id and order. The negative button and cancelling both uncheck the switch and
     * reset isWade to 0, so the order is not left marked as wading.
     */
    private void showGotoEmptyDialog() {
        if (wadeDialog == null) {
            wadeDialog = new MaterialDialog.Builder(getActivity())
                    .title("前往空驶界面")
                    .titleGravity(GravityEnum.CENTER)
                    .positiveText(R.string.lab_submit)
                    .content(R.string.tip_wade_empty_confirm)
                    .autoDismiss(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Stays empty if the customer info chain throws, so the screen is
                            // still launched, just without a customer id.
                            String customerId = "";
                            try {
                                customerId = orderDetailVO.getOrderCustomerInfoVO().getCustomerId() + "";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Router.newIntent(getActivity())
                                    .to(OrderEmptyActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putString("customerId", customerId)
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
                            switchWade.setChecked(false);
                            isWade = 0;
                        }
                    })
                    .build();
            wadeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    switchWade.setChecked(false);
                    isWade = 0;
                }
            });
            wadeDialog.show();
        } else {
            wadeDialog.show();
        }
    }

    //初始化申请结算
    private void initWorkDto() {
        // Created once here with the order id; later code only changes its reach distance.
        orderWorkDto = new OrderWorkDto();
        orderWorkDto.setOrderId(orderId);

        editWorkDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edited distance is parsed and sent for a price quote. Text BigDecimal
                // cannot parse, such as a lone ".", throws and is caught, so no quote is requested
                // until the text is a number.
                try {
                    String distance = s.toString();
                    orderWorkDto.setReachDistance(new BigDecimal(distance));
                    getP().queryPrice(orderWorkDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Service types 2 and 6 hide the receivable price; onClick also skips the pay-method
        // dialog for them.
        if (serviceType == 2 || serviceType == 6) {
            tvReceivablePrice.setVisibility(View.GONE);
        } else {
            tvReceivablePrice.setVisibility(View.VISIBLE);
        }
    }

    //初始化照片
    private void initPic() {
        //上传图片
        GridLayoutManager picGridLayouManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        // Photos sit in a vertical grid of four columns.
        rvImage.setLayoutManager(picGridLayouManager);
        imageGridAdapter = new ImageGridAdapter(getActivity(), new ImageGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                getRxPermissions()
                        .request(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The picker is allowed 6 minus the photos already in the
                                    // grid; with 2 selected it allows up to 4 more. Request code
                                    // 188 is the one onActivityResult checks.
                                    Integer maxSelectNum = 6-imageGridAdapter.getSelectList().size();
                                    Utils.getImagePicker(WorkDamageFragment.this, maxSelectNum).forResult(188);
                                } else {
                                    XToast.warning(getActivity(), "存储或相机权限缺失,会影响到APP正常使用").show();
                                }
                            }
                        });
            }
        });
        rvImage.setAdapter(imageGridAdapter);
        imageGridAdapter.setSelectList(mSelectList);
        imageGridAdapter.setSelectMax(30);
        imageGridAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview lists every selected photo by path and opens at the tapped index.
                List<ImageViewInfo> infoList = new ArrayList<>();
                for (ImageItem item : imageGridAdapter.getSelectList()) {
                    infoList.add(new ImageViewInfo(item.getPath()));
                }
                PreviewBuilder.from(getActivity())
                        .setImgs(infoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    //更新选择图片
    public void updateImagePick(List<String> mSelectStringList) {
        // Adds the given paths to the photo grid through the adapter's addSelectedImage.
        imageGridAdapter.addSelectedImage(mSelectStringList);
    }

    //初始化键盘
    private void initKeyBoard() {
        //使用弹出键盘
        mPopupKeyboard = new PopupKeyboard(getActivity());
        // The popup plate keyboard is bound to editCarno, and its OK key is kept visible so input
        // can be finished by hand.
        mPopupKeyboard.attach(editCarno, getActivity());
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        //弹出键盘显示时，隐藏系统键盘
        mPopupKeyboard.getKeyboardView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Hides the system soft keyboard whenever the popup keyboard view is attached, so the
            // two are not shown at once.
            @Override
            public void onViewAttachedToWindow(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .addOnInputChangedListener(new OnInputChangedListener() {
                    @Override
                    public void onChanged(String number, boolean completed) {

                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted) {
                        // Only a manual completion closes the popup keyboard; an automatic
                        // completion leaves it open.
                        if (!isAutoCompleted) {
                            mPopupKeyboard.dismiss(getActivity());
                        }
                    }
                })
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnSwitch) {
                    // Keeps btnSwitch checked exactly when the keyboard reports number mode.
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

        // Focus moving to any of the three plain text fields closes the plate keyboard so it does
        // not cover them.
        View.OnFocusChangeListener onFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }
        };

        editVin.setOnFocusChangeListener(onFocusListener);
        editWorkDistance.setOnFocusChangeListener(onFocusListener);
        editEmptyPassPrice.setOnFocusChangeListener(onFocusListener);
    }

    //部位已选择损伤
    private void initDamageDesc() {

        // The main damage list sits inside the page layout, so nested scrolling and focus are
        // turned off and its size may change as part models are set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvDamageItem.setVisibility(View.VISIBLE);
        rcvDamageItem.setNestedScrollingEnabled(false);
        rcvDamageItem.setHasFixedSize(false);
        rcvDamageItem.setFocusable(false);
        rcvDamageItem.setLayoutManager(layoutManager);
        partDamageAdapter = new PartDamageAdapter(getActivity());
        rcvDamageItem.setAdapter(partDamageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188, the photo picker, is handled; the picked
        // paths go to the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            mSelectStringList = Matisse.obtainPathResult(data);
            getP().handlePickPath(mSelectStringList);
        }
    }

    //是否平安案件
    private void initPaic() {
        // The paic step runs only for service types other than 2 and 6.
        if (serviceType != 2 && serviceType != 6) {
            getP().handlePaic(isPaic);
        }
    }


    @Override
    public PWorkDamage newP() {
        return new PWorkDamage();
    }

    //受损部位选择
    public void showPositionSheet() {
        // The sheet and its views are built on the first request and reused after that.
        if (positionDialog == null) {
            initPositionSheet();
        }
        positionDialog.show();
    }

    //底部弹出框
    private void initPositionSheet() {
        // The sheet view is inflated once and its views bound through CarViewHolder.
        View carView = View.inflate(getActivity(), R.layout.dialog_car_position, null);
        carViewHolder = new CarViewHolder(carView);
        positionDialog = new MaterialDialog.Builder(getContext())
                .customView(carView, true)
                .title("受损部位选择")
                .autoDismiss(true)
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Submitting the sheet turns the ticked damage into DTOs for the current
                        // position.
                        initDamageDto();
                    }
                })
                .negativeText(R.string.lab_cancel)
                .build();

        final Window window = positionDialog.getWindow();
        // The window is pinned to the bottom, uses the menu animation and spans the full width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //宽度设置为屏幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //标签部位
        tagAdapter = new PartFlowTagAdapter(getContext());
        carViewHolder.flmPart.setAdapter(tagAdapter);
        //多选
        carViewHolder.flmPart.setTagCheckedMode(2);
        // On each selection, selectedParts is rebuilt from the indices in selectedList, in tag
        // order. A part already in the lower list keeps its damage list from there, so earlier
        // ticks survive, while the part at the tapped index has all its ticks cleared. With
        // selectedList [0, 2] after tapping 2, part 0 keeps its ticks and part 2 starts with none.
        carViewHolder.flmPart.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                CarPartVo carPartVo = tagAdapter.getItem(position);
                carPartVo.setSelected(true);
                selectedParts.clear();

                for (int i = 0; i < tagAdapter.getItems().size(); i++) {
                    if (selectedList.contains(i)) {
                        CarPartVo carPartVo1 = tagAdapter.getItem(i);
                        //保留之前选择的损伤
                        List<CarPartVo> currentSelectedList = selectedPartAdapter.getDataSource();
                        for (CarPartVo selectVo : currentSelectedList) {
                            if (selectVo.getId().equals(carPartVo1.getId())) {
                                carPartVo1.setCarDamageVoList(selectVo.getCarDamageVoList());
                            }
                        }
                        //将当前选择的清空
                        if (i == position) {
                            for (CarDamageVo carDamageVo : carPartVo1.getCarDamageVoList()) {
                                carDamageVo.setSelected(false);
                            }
                        }
                        selectedParts.add(carPartVo1);
                    }
                }
                //更新已选部位列表
                notifySelectedPart();
            }
        });

        // The tag layout starts with whatever parts holds at build time; returnPositionData
        // refills it for each position.
        tagAdapter.setData(parts);
        tagAdapter.notifyDataSetChanged();

        //已经选择的损坏情况
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Lower list of the sheet, showing the selected parts with their damage choices.
        carViewHolder.rcvDamageItem.setNestedScrollingEnabled(false);
        carViewHolder.rcvDamageItem.setHasFixedSize(false);
        carViewHolder.rcvDamageItem.setFocusable(false);
        carViewHolder.rcvDamageItem.setLayoutManager(layoutManager);
        selectedPartAdapter = new SelectedPartAdapter(getActivity());
        carViewHolder.rcvDamageItem.setAdapter(selectedPartAdapter);
    }

    //通知选中部位已选损伤
    private void notifySelectedPart() {

        for (CarPartVo selectedPart : selectedParts) {
            List<CarPartVo> currentSelectPart = selectedPartAdapter.getDataSource();
            for (CarPartVo selectVo : currentSelectPart) {
                if (selectVo.getId().equals(selectedPart.getId())) {
                    selectedPart = selectVo;
                }
            }
        }

        // Shows the rebuilt selectedParts in the sheet's lower list.
        selectedPartAdapter.setData(selectedParts);
    }


    /**
     * Replaces the list of the current position with the dialog's selected damage. A (partId,
     * damageId) pair already in that list is not added again. The position's text is then
     * replaced, and all nine lists are regrouped by part for the main list.
     */
    private void initDamageDto() {

        // The lists are set at declaration and returnWorkInfo repeats these guards, so each list
        // is non-null before it is used.
        if (workDamageDtoList1 == null) {
            workDamageDtoList1 = new ArrayList<>();
        }

        if (workDamageDtoList2 == null) {
            workDamageDtoList2 = new ArrayList<>();
        }

        if (workDamageDtoList3 == null) {
            workDamageDtoList3 = new ArrayList<>();
        }

        if (workDamageDtoList4 == null) {
            workDamageDtoList4 = new ArrayList<>();
        }

        if (workDamageDtoList5 == null) {
            workDamageDtoList5 = new ArrayList<>();
        }

        if (workDamageDtoList6 == null) {
            workDamageDtoList6 = new ArrayList<>();
        }

        if (workDamageDtoList7 == null) {
            workDamageDtoList7 = new ArrayList<>();
        }

        if (workDamageDtoList8 == null) {
            workDamageDtoList8 = new ArrayList<>();
        }

        if (workDamageDtoList9 == null) {
            workDamageDtoList9 = new ArrayList<>();
        }

        // workPartModelList has no initial value, so the first submit creates it.
        if (workPartModelList == null) {
            workPartModelList = new ArrayList<>();
        }

        // Only the current position's list is emptied; the other eight keep their damage.
        if (position == 1) {
            workDamageDtoList1.clear();
        } else if (position == 2) {
            workDamageDtoList2.clear();
        } else if (position == 3) {
            workDamageDtoList3.clear();
        } else if (position == 4) {
            workDamageDtoList4.clear();
        } else if (position == 5) {
            workDamageDtoList5.clear();
        } else if (position == 6) {
            workDamageDtoList6.clear();
        } else if (position == 7) {
            workDamageDtoList7.clear();
        } else if (position == 8) {
            workDamageDtoList8.clear();
        } else if (position == 9) {
            workDamageDtoList9.clear();
        }

        //部位已选择
        String text = "";
        // Reads the sheet's lower list. Every damage whose selected flag is true becomes one DTO,
        // and a null flag counts as not selected.
        List<CarPartVo> dataSource = selectedPartAdapter.getDataSource();
        for (CarPartVo carPartVo : dataSource) {
            List<CarDamageVo> carDamageVoList = carPartVo.getCarDamageVoList();
            for (CarDamageVo carDamageVo : carDamageVoList) {
                if (carDamageVo.getSelected() != null && carDamageVo.getSelected()) {
                    WorkDamageDto workDamageDto = new WorkDamageDto();
                    workDamageDto.setOrderId(orderId);
                    workDamageDto.setOrderNo(orderNo);
                    workDamageDto.setPartId(carPartVo.getId());
                    workDamageDto.setPartName(carPartVo.getName());
                    // The DTO's own position comes from the part record, not from the position
                    // field. initDamage groups text by this value, while the list chosen below
                    // follows the position field.
                    workDamageDto.setPosition(carPartVo.getPosition());
                    workDamageDto.setPositionX(carPartVo.getPositionX());
                    workDamageDto.setPositionY(carPartVo.getPositionY());
                    workDamageDto.setDamageId(carDamageVo.getId());
                    workDamageDto.setDamageName(carDamageVo.getName());
                    workDamageDto.setDamageFlag(carDamageVo.getFlag());
                    // Lines are joined with a newline; part A with damages x and y gives
                    // "A:x\nA:y".
                    if (!TextUtils.isEmpty(text)) {
                        text = text + "\n";
                    }
                    text = text + carPartVo.getName() + ":" + carDamageVo.getName();
                    Boolean isExist = false;
                    if (position == 1) {
                        for (WorkDamageDto workDamageDto1 : workDamageDtoList1) {
                            if (ObjectUtils.equals(workDamageDto1.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto1.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList1.add(workDamageDto);
                        }
                    } else if (position == 2) {
                        for (WorkDamageDto workDamageDto2 : workDamageDtoList2) {
                            if (ObjectUtils.equals(workDamageDto2.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto2.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList2.add(workDamageDto);
                        }
                    } else if (position == 3) {
                        for (WorkDamageDto workDamageDto3 : workDamageDtoList3) {
                            if (ObjectUtils.equals(workDamageDto3.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto3.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList3.add(workDamageDto);
                        }
                    } else if (position == 4) {
                        for (WorkDamageDto workDamageDto4 : workDamageDtoList4) {
                            if (ObjectUtils.equals(workDamageDto4.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto4.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList4.add(workDamageDto);
                        }
                    } else if (position == 5) {
                        for (WorkDamageDto workDamageDto5 : workDamageDtoList5) {
                            if (ObjectUtils.equals(workDamageDto5.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto5.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList5.add(workDamageDto);
                        }
                    } else if (position == 6) {
                        for (WorkDamageDto workDamageDto6 : workDamageDtoList6) {
                            if (ObjectUtils.equals(workDamageDto6.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto6.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList6.add(workDamageDto);
                        }
                    } else if (position == 7) {
                        for (WorkDamageDto workDamageDto7 : workDamageDtoList7) {
                            if (ObjectUtils.equals(workDamageDto7.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto7.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList7.add(workDamageDto);
                        }
                    } else if (position == 8) {
                        for (WorkDamageDto workDamageDto8 : workDamageDtoList8) {
                            if (ObjectUtils.equals(workDamageDto8.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto8.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList8.add(workDamageDto);
                        }
                    } else if (position == 9) {
                        for (WorkDamageDto workDamageDto9 : workDamageDtoList9) {
                            if (ObjectUtils.equals(workDamageDto9.getPartId(), workDamageDto.getPartId()) && ObjectUtils.equals(workDamageDto9.getDamageId(), workDamageDto.getDamageId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            workDamageDtoList9.add(workDamageDto);
                        }
                    }
                }
            }
        }

        // The text and the list of this position both hold only what this dialog had selected.
        if (position == 1) {
            flText = text;
            tvFl.setText(text);
        } else if (position == 2) {
            fmText = text;
            tvFm.setText(text);
        } else if (position == 3) {
            frText = text;
            tvFr.setText(text);
        } else if (position == 4) {
            mlText = text;
            tvMl.setText(text);
        } else if (position == 5) {
            mmText = text;
            tvMm.setText(text);
        } else if (position == 6) {
            mrText = text;
            tvMr.setText(text);
        } else if (position == 7) {
            blText = text;
            tvBl.setText(text);
        } else if (position == 8) {
            bmText = text;
            tvBm.setText(text);
        } else if (position == 9) {
            brText = text;
            tvBr.setText(text);
        }

        //合并处理成部位
        workPartModelList.clear();
        // The nine lists are joined in order 1 to 9, so the main list shows parts in the order
        // their first damage appears.
        List<WorkDamageDto> tempWorkDamageDtoList = new ArrayList<>();
        tempWorkDamageDtoList.addAll(workDamageDtoList1);
        tempWorkDamageDtoList.addAll(workDamageDtoList2);
        tempWorkDamageDtoList.addAll(workDamageDtoList3);
        tempWorkDamageDtoList.addAll(workDamageDtoList4);
        tempWorkDamageDtoList.addAll(workDamageDtoList5);
        tempWorkDamageDtoList.addAll(workDamageDtoList6);
        tempWorkDamageDtoList.addAll(workDamageDtoList7);
        tempWorkDamageDtoList.addAll(workDamageDtoList8);
        tempWorkDamageDtoList.addAll(workDamageDtoList9);

        //生成部位
        for (WorkDamageDto workDamageDto : tempWorkDamageDtoList) {
            // Groups by part id. The first DTO of a part creates a model with that DTO's name and
            // coordinates, and later DTOs of the same part are appended. List 1 holding (P1, d1)
            // and list 4 holding (P1, d2), (P2, d3) give P1 with [d1, d2] and P2 with [d3], so one
            // part at two positions merges into one model.
            if (workPartModelList.size() == 0) {
                WorkPartModel workPartModel = new WorkPartModel();
                workPartModel.setOrderId(orderId);
                workPartModel.setOrderNo(orderNo);
                workPartModel.setPartId(workDamageDto.getPartId());
                workPartModel.setPartName(workDamageDto.getPartName());
                workPartModel.setPositionX(workDamageDto.getPositionX());
                workPartModel.setPositionY(workDamageDto.getPositionY());
                List<WorkDamageDto> workDamageDtoList = new ArrayList<>();
                workDamageDtoList.add(workDamageDto);
                workPartModel.setWorkDamageDtos(workDamageDtoList);
                workPartModelList.add(workPartModel);
            } else {
                Boolean isExist = false;
                for (WorkPartModel workPartModel : workPartModelList) {
                    if (workPartModel.getPartId().equals(workDamageDto.getPartId())) {
                        isExist = true;
                        List<WorkDamageDto> workDamageDtoList = workPartModel.getWorkDamageDtos();
                        workDamageDtoList.add(workDamageDto);
                        workPartModel.setWorkDamageDtos(workDamageDtoList);
                    }
                }

                if (!isExist) {
                    WorkPartModel workPartModel = new WorkPartModel();
                    workPartModel.setOrderId(orderId);
                    workPartModel.setOrderNo(orderNo);
                    workPartModel.setPartId(workDamageDto.getPartId());
                    workPartModel.setPartName(workDamageDto.getPartName());
                    workPartModel.setPositionX(workDamageDto.getPositionX());
                    workPartModel.setPositionY(workDamageDto.getPositionY());
                    List<WorkDamageDto> workDamageDtoList = new ArrayList<>();
                    workDamageDtoList.add(workDamageDto);
                    workPartModel.setWorkDamageDtos(workDamageDtoList);
                    workPartModelList.add(workPartModel);
                }
            }
        }
        // The main list is replaced with the regrouped models.
        partDamageAdapter.setData(workPartModelList);
    }


    //初始化损坏列表
    private void initDamage() {
        // Runs after saved work info is loaded. It joins the nine lists and appends one
        // "part:damage" line per DTO to the text of the DTO's own position, then shows the texts
        // and regroups the DTOs by part as initDamageDto does.
        List<WorkDamageDto> tempWorkDamageDtoList = new ArrayList<>();
        tempWorkDamageDtoList.addAll(workDamageDtoList1);
        tempWorkDamageDtoList.addAll(workDamageDtoList2);
        tempWorkDamageDtoList.addAll(workDamageDtoList3);
        tempWorkDamageDtoList.addAll(workDamageDtoList4);
        tempWorkDamageDtoList.addAll(workDamageDtoList5);
        tempWorkDamageDtoList.addAll(workDamageDtoList6);
        tempWorkDamageDtoList.addAll(workDamageDtoList7);
        tempWorkDamageDtoList.addAll(workDamageDtoList8);
        tempWorkDamageDtoList.addAll(workDamageDtoList9);

        for (WorkDamageDto workDamageDto : tempWorkDamageDtoList) {

            // The branch follows the DTO's position value. A value outside 1 to 9 adds no text,
            // but the DTO is still grouped below. Text already in a field is kept, and new lines
            // are appended after a newline.
            if (workDamageDto.getPosition() == 1) {
                if (StringUtils.isEmpty(flText)) {
                    flText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    flText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 2) {
                if (StringUtils.isEmpty(fmText)) {
                    fmText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    fmText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 3) {
                if (StringUtils.isEmpty(frText)) {
                    frText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    frText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 4) {
                if (StringUtils.isEmpty(mlText)) {
                    mlText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    mlText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 5) {
                if (StringUtils.isEmpty(mmText)) {
                    mmText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    mmText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 6) {
                if (StringUtils.isEmpty(mrText)) {
                    mrText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    mrText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 7) {
                if (StringUtils.isEmpty(blText)) {
                    blText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    blText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 8) {
                if (StringUtils.isEmpty(bmText)) {
                    bmText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    bmText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            } else if (workDamageDto.getPosition() == 9) {
                if (StringUtils.isEmpty(brText)) {
                    brText = workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                } else {
                    brText += "\n" + workDamageDto.getPartName() + ":" + workDamageDto.getDamageName();
                }
            }
        }

        // All nine texts are written, including those that received no lines.
        tvFl.setText(flText);
        tvFm.setText(fmText);
        tvFr.setText(frText);
        tvMl.setText(mlText);
        tvMm.setText(mmText);
        tvMr.setText(mrText);
        tvBl.setText(blText);
        tvBm.setText(bmText);
        tvBr.setText(brText);

        // Created here if no sheet submit has run yet, otherwise emptied before regrouping.
        if (workPartModelList == null) {
            workPartModelList = new ArrayList<>();
        } else {
            workPartModelList.clear();
        }
        //生成部位
        for (WorkDamageDto workDamageDto : tempWorkDamageDtoList) {
            // Same grouping by part id as in initDamageDto.
            if (workPartModelList.size() == 0) {
                WorkPartModel workPartModel = new WorkPartModel();
                workPartModel.setOrderId(orderId);
                workPartModel.setOrderNo(orderNo);
                workPartModel.setPartId(workDamageDto.getPartId());
                workPartModel.setPartName(workDamageDto.getPartName());
                workPartModel.setPositionX(workDamageDto.getPositionX());
                workPartModel.setPositionY(workDamageDto.getPositionY());
                List<WorkDamageDto> workDamageDtoList = new ArrayList<>();
                workDamageDtoList.add(workDamageDto);
                workPartModel.setWorkDamageDtos(workDamageDtoList);
                workPartModelList.add(workPartModel);
            } else {
                Boolean isExist = false;
                for (WorkPartModel workPartModel : workPartModelList) {
                    if (workPartModel.getPartId().equals(workDamageDto.getPartId())) {
                        isExist = true;
                        List<WorkDamageDto> workDamageDtoList = workPartModel.getWorkDamageDtos();
                        workDamageDtoList.add(workDamageDto);
                        workPartModel.setWorkDamageDtos(workDamageDtoList);
                    }
                }

                if (!isExist) {
                    WorkPartModel workPartModel = new WorkPartModel();
                    workPartModel.setOrderId(orderId);
                    workPartModel.setOrderNo(orderNo);
                    workPartModel.setPartId(workDamageDto.getPartId());
                    workPartModel.setPartName(workDamageDto.getPartName());
                    workPartModel.setPositionX(workDamageDto.getPositionX());
                    workPartModel.setPositionY(workDamageDto.getPositionY());
                    List<WorkDamageDto> workDamageDtoList = new ArrayList<>();
                    workDamageDtoList.add(workDamageDto);
                    workPartModel.setWorkDamageDtos(workDamageDtoList);
                    workPartModelList.add(workPartModel);
                }
            }
        }
        partDamageAdapter.setData(workPartModelList);
    }

    //返回部位数据
    public void returnPositionData(List<CarPartVo> dates) {
        // Takes the part list of the tapped position and clears every part and damage selection
        // flag, so the sheet opens with nothing ticked.
        parts = dates;
        for (CarPartVo parItem : parts) {
            parItem.setSelected(false);
            for (CarDamageVo carDamageVo : parItem.getCarDamageVoList()) {
                carDamageVo.setSelected(false);
            }
        }
        // showPositionSheet must come before the tag adapter calls, because on first use it
        // creates tagAdapter and selectedPartAdapter.
        showPositionSheet();
        tagAdapter.setData(parts);
        tagAdapter.notifyDataSetChanged();
        // The lower list is emptied too, so damage from a previous position cannot be submitted
        // for this one.
        selectedParts.clear();
        selectedPartAdapter.setData(selectedParts);
    }

    //获取部位
    @OnClick({R.id.tv_fl, R.id.tv_fm, R.id.tv_fr, R.id.tv_ml, R.id.tv_mm, R.id.tv_mr, R.id.tv_bl, R.id.tv_bm, R.id.tv_br})
    public void onPositionClick(View view) {
        // The clicked view's tag must be a String that parses as an int, since parseInt throws
        // otherwise. The number is kept for initDamageDto and sent with the part list request.
        position = Integer.parseInt((String) view.getTag());
        getP().getPartList(position);
    }


    @OnClick({R.id.btn_sign_clear, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_clear:
                // Clearing drops both the stored key and the full-screen file and shows an empty
                // drawing pad, so the next submit needs a new drawing.
                ivSign.setVisibility(View.GONE);
                lpvSign.setVisibility(View.VISIBLE);
                signPic = "";
                signPath = "";
                lpvSign.clear();
                break;
            case R.id.btn_next:
                // The DTO is built before the validity check, but it is only used when validation
                // passed.
                Boolean isValid = validate();
                WorkDriverSignDto workDriverSignDto = new WorkDriverSignDto();
                workDriverSignDto.setOrderId(orderId);
                workDriverSignDto.setOrderNo(orderNo);
                // isDamage is fixed at 1 here. Car number and VIN are upper-cased, and the
                // EmptyPass amount and the distance go through format2Decimals.
                workDriverSignDto.setIsDamage(1);
                workDriverSignDto.setIsWade(isWade);
                // The spinner items are the voltage strings from initData, so the cast to String
                // holds.
                workDriverSignDto.setVoltage( (String)spinnerVoltage.getItems().get(spinnerVoltage.getSelectedIndex()));
                workDriverSignDto.setCarNo(editCarno.getNumber().toUpperCase());
                workDriverSignDto.setVinNo(editVin.getEditValue().toUpperCase());
                workDriverSignDto.setEmptyPassAmount(ConvertUtils.format2Decimals(editEmptyPassPrice.getEditValue()));//空驶费
                workDriverSignDto.setTrainId(trainId);
                workDriverSignDto.setReachDistance(ConvertUtils.format2Decimals(editWorkDistance.getEditValue()));//到达场地里程
                workDriverSignDto.setRemark(etRemark.getContentText());//备注
                // Damage of all nine positions is sent together, joined in order 1 to 9.
                List<WorkDamageDto> tempWorkDamageDtoList = new ArrayList<>();
                tempWorkDamageDtoList.addAll(workDamageDtoList1);
                tempWorkDamageDtoList.addAll(workDamageDtoList2);
                tempWorkDamageDtoList.addAll(workDamageDtoList3);
                tempWorkDamageDtoList.addAll(workDamageDtoList4);
                tempWorkDamageDtoList.addAll(workDamageDtoList5);
                tempWorkDamageDtoList.addAll(workDamageDtoList6);
                tempWorkDamageDtoList.addAll(workDamageDtoList7);
                tempWorkDamageDtoList.addAll(workDamageDtoList8);
                tempWorkDamageDtoList.addAll(workDamageDtoList9);
                workDriverSignDto.setWorkDamageDtoList(tempWorkDamageDtoList);
                if (isValid) {
                    // A receivable above zero, outside service types 2 and 6, routes through the
                    // pay-method dialog, which then runs the same signature and upload steps. Zero
                    // or below skips the dialog; a price of 0.00 goes straight to upload.
                    if (orderWorkVo.getOwnerPayPrice().compareTo(new BigDecimal(0)) > 0 && serviceType != 2 && serviceType != 6) {//应收款
                        showPayTypeDialog(StringUtils.format2Decimals(orderWorkVo.getOwnerPayPrice().doubleValue()), workDriverSignDto);//收款方式
                    } else {
                        // With neither a stored key nor a full-screen file, the pad drawing is
                        // used: it is saved to a file, which uploadSignPicAndWorkFile then sends
                        // with the photos and the DTO.
                        if (StringUtils.isEmpty(signPic) && StringUtils.isEmpty(signPath)) {
                            String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                            XLog.e("保存路径:" + path);
                            // The file name is fixed, so each save overwrites the previous one. If
                            // saving fails a warning is shown and nothing is uploaded.
                            path = path + File.separator + "newSignPic.jpeg";
                            XLog.e("保存路径:" + path);

                            try {
                                lpvSign.save(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                XToast.warning(getActivity(), "签名保存失败,请重试").show();
                                return;
                            }
                            //先上传 后做保存操作
                            getP().uploadSignPicAndWorkFile(path, imageGridAdapter.getSelectList(), workDriverSignDto);
                        } else {
                            // A full-screen file comes first. Otherwise the stored key is passed
                            // to uploadWorkFileAndSubmit with the photos and the DTO.
                            if (!StringUtils.isEmpty(signPath)) {
                                getP().uploadSignPicAndWorkFile(signPath, imageGridAdapter.getSelectList(), workDriverSignDto);
                            } else {
                                getP().uploadWorkFileAndSubmit(signPic, imageGridAdapter.getSelectList(), workDriverSignDto);
                            }
                        }
                    }
                }
        }
    }

    //收款方式
    public void showPayTypeDialog(String receivableAmount, final WorkDriverSignDto workDriverSignDto) {
        // Index 0 preselects the first item, gatherTypeVO1 with type 1. gotoPay later maps type 1
        // to PayQrcodeActivity and type 2 to PayCaptureActivity.
        int selectedIndex = 0;
        final GatherTypeVO gatherTypeVO2 = new GatherTypeVO(2, "扫描付款码");
        final GatherTypeVO gatherTypeVO1 = new GatherTypeVO(1, "出示收款码");
        final List<GatherTypeVO> gatherTypeVOList = new ArrayList<>();
        gatherTypeVOList.add(gatherTypeVO1);
        gatherTypeVOList.add(gatherTypeVO2);
        // receivableAmount arrives already formatted to two decimals by onClick.
        String title = "应收款" + receivableAmount + "元,请选择收款方式";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .titleColor(getResources().getColor(R.color.color_red))
                .title(title)
                .items(gatherTypeVOList)
                .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        try {
                            // The chosen method is stored on the fragment so returnPayVo can act
                            // on it. The same three-way signature choice as the next button then
                            // runs.
                            GatherTypeVO gatherTypeVO = gatherTypeVOList.get(which);
                            WorkDamageFragment.this.gatherTypeVO = gatherTypeVO;
                            if (StringUtils.isEmpty(signPic) && StringUtils.isEmpty(signPath)) {
                                String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                                XLog.e("保存路径:" + path);
                                path = path + File.separator + "newSignPic.jpeg";
                                XLog.e("保存路径:" + path);

                                try {
                                    lpvSign.save(path);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    XToast.warning(getActivity(), "签名保存失败,请重试").show();
                                    // A failed save shows a warning and leaves without uploading
                                    // anything.
                                    return true;
                                }
                                //先上传 后做保存操作
                                getP().uploadSignPicAndWorkFile(path, imageGridAdapter.getSelectList(), workDriverSignDto);

                            } else if (!StringUtils.isEmpty(signPath)) {//全屏签名
                                getP().uploadSignPicAndWorkFile(signPath, imageGridAdapter.getSelectList(), workDriverSignDto);
                            } else {//签名已上传 原始签名
                                getP().uploadWorkFileAndSubmit(signPic, imageGridAdapter.getSelectList(), workDriverSignDto);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).positiveText(R.string.lab_choice)
                .negativeText("取消");

        builder.show();

    }

    //字段验证
    private Boolean validate() {
        // Checks run in order, and the first failure shows its message and returns false. A
        // signature counts if lpvSign.isSigtn() is true, a stored key exists, or a full-screen
        // file is set.
        if (!lpvSign.isSigtn() && StringUtils.isEmpty(signPic) && StringUtils.isEmpty(signPath)) {
            XToast.warning(getActivity(), "请签名后提交").show();
            return false;
        }

        if (!editWorkDistance.validate()) {
            XToast.warning(getActivity(), "请输入现场里程").show();
            return false;
        }

        // The distance must be at most 3000, so 3000 passes and 3000.01 fails.
        if (new BigDecimal(editWorkDistance.getEditValue()).compareTo(new BigDecimal(3000)) > 0) {
            XToast.error(getActivity(), "现场里程不能超过3000").show();
            return false;
        }

        //得到损坏部位
        List<WorkDamageDto> tempWorkDamageDtoList = new ArrayList<>();
        tempWorkDamageDtoList.addAll(workDamageDtoList1);
        tempWorkDamageDtoList.addAll(workDamageDtoList2);
        tempWorkDamageDtoList.addAll(workDamageDtoList3);
        tempWorkDamageDtoList.addAll(workDamageDtoList4);
        tempWorkDamageDtoList.addAll(workDamageDtoList5);
        tempWorkDamageDtoList.addAll(workDamageDtoList6);
        tempWorkDamageDtoList.addAll(workDamageDtoList7);
        tempWorkDamageDtoList.addAll(workDamageDtoList8);
        tempWorkDamageDtoList.addAll(workDamageDtoList9);

        // At least one damage DTO is required across the nine positions.
        if (tempWorkDamageDtoList.size() == 0) {
            XToast.warning(getActivity(), "请选择损伤部位和项目").show();
            return false;
        }

        // At least one photo, picked or restored from the server, is required.
        if (imageGridAdapter.getSelectList() == null || imageGridAdapter.getSelectList().size() == 0) {
            XToast.warning(getActivity(), "请上传损伤图片").show();
            return false;
        }

        return true;
    }

    //显示车系列表
    public void returnTrainList(List<CarTrain> carTrainList) {
        // Stores the new list and lets initTrainSelectDialog refresh the adapter; the dialog
        // already exists from initData.
        this.carTrainList = carTrainList;
        initTrainSelectDialog();
    }

    //车系选择
    private void initTrainSelectDialog() {
        // Built once, with a search box, a list and a single button that closes it. Later calls
        // only hand carTrainList to the adapter.
        if (trainSelectDialog == null) {
            trainSelectDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.dialog_train_select, true)
                    .title("请选择车系")
                    .negativeText("确定")
                    .build();

            RecyclerView recyclerView = (RecyclerView) trainSelectDialog.findViewById(R.id.recyclerView);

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
                    // Each edit of the search box calls searchTrain with the full current text.
                    String searchStr = s.toString();
                    getP().searchTrain(1, 100, searchStr);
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
                    // Only a click reported with tag 0 picks the series: the button shows its
                    // name, and trainId is set for submit.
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

    //平安案件
    public void showPaicFinishDialog(CmsArticleVo cmsArticleVo, List<DictItem> finishStatusList) {
        // Reset on every call so a status from an earlier showing is not reused.
        paicFinishStatus = null;
        // Built once. autoDismiss is off, so the submit button closes it only when a status is
        // set. The negative button and cancelling both finish the host activity.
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

        // The article content and spinner items are reloaded on every call because the dialog
        // itself is reused.
        LollipopFixedWebView webView = (LollipopFixedWebView) paicArriveDialog.findViewById(R.id.webView);
        //设置默认字符编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        String data = cmsArticleVo.getContent();
        // The text encoding is set both as the default and in loadDataWithBaseURL so non-ASCII
        // article content renders correctly.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        MaterialSpinner spinner = (MaterialSpinner) paicArriveDialog.findViewById(R.id.spinner_status);
        spinner.setItems(finishStatusList);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem dictItem = (DictItem) item;
                paicFinishStatus = dictItem.getValue();
            }
        });
        // Starts from the item the spinner reports as selected, so a status exists even if the
        // spinner is never changed.
        paicFinishStatus = ((DictItem) spinner.getSelectedItem()).getValue();
        paicArriveDialog.show();
    }

    /**
     * Makes a new determinate dialog with a maximum of 100 on each call; cancelling it asks the
     * presenter to cancel the upload.
     */
    public void showHorizonalLoadingProgressDialog() {
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getP().cancelUpload();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_cancel)
                .show();
    }

    /**
     * Dismisses the dialog from the latest showHorizonalLoadingProgressDialog call, which must
     * have run.
     */
    public void dismissHorizonalLoadingProgressDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Values below the maximum move the bar. Exactly the maximum keeps the bar and replaces the
     * content text, and larger values change nothing. With the maximum of 100, 40 shows 40 and 100
     * replaces the text.
     */
    public void updateProgress(int progress) {
        if (progress < loadingDialog.getMaxProgress()) {
            loadingDialog.setProgress(progress);
        } else if (progress == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }

    //订单应收款
    public void showPriceData(OrderWorkVo orderWorkVo) {

        // Keeps the quote for the receivable check on submit. Pay type 1 shows a fixed label in
        // place of the EmptyPass price field, and any other type shows the field.
        this.orderWorkVo = orderWorkVo;
        if (orderWorkVo.getEmptyPassPayType() == 1) {
            tvEmptyPay.setVisibility(View.VISIBLE);
            editEmptyPassPrice.setVisibility(View.GONE);
            tvEmptyPay.setText("车主付");
        } else {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }

        // The receivable is shown with two decimals and a currency suffix.
        String priceText = ConvertUtils.format2Decimals(orderWorkVo.getOwnerPayPrice()) + "元";
        tvReceivablePrice.setRightString(priceText);
    }

    //订单应收
    public void returnPayVo(OrderPayVo orderPayVo) {
        // Online pay flag 1 with a non-null price, including zero, and a chosen pay method opens
        // the payment screen. Every other case closes the activity.
        if (orderPayVo.getIsOnlinePay() != null && orderPayVo.getIsOnlinePay() == 1 && orderPayVo.getOwnerPayPrice() != null && orderPayVo.getOwnerPayPrice().compareTo(BigDecimal.ZERO) >= 0 && gatherTypeVO != null) {
            gotoPay(orderPayVo);
        } else {
            getActivity().finish();
        }
    }

    private void gotoConfrim() {
        Router.newIntent(getActivity())
                .to(OrderFinishActivity.class)
                .putString("orderId", orderId + "")
                .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                .setDestroy(true)
                .launch();
    }

    /**
     * Needs gatherTypeVO, which returnPayVo checks, and a host activity that is a
     * WorkOrderActivity, since both branches cast to it to call setGotoPay. A type other than 1 or
     * 2 does nothing.
     */
    private void gotoPay(OrderPayVo orderPayVo) {
        if (gatherTypeVO.getType() == 1) {//收款码
            ((WorkOrderActivity) getActivity()).setGotoPay(true);
            Router.newIntent(getActivity()).putString("orderId", orderId + "").to(PayQrcodeActivity.class).setDestroy(false).launch();
        } else if (gatherTypeVO.getType() == 2) {//扫描付款码
            ((WorkOrderActivity) getActivity()).setGotoPay(true);
            Router.newIntent(getActivity()).putString("orderId", orderId + "").to(PayCaptureActivity.class).setDestroy(false).launch();
        }
    }

    @OnClick(R.id.btn_car_train)
    public void onBtnCarTrainClick() {
        // The dialog exists from initData, so it can be shown at once.
        trainSelectDialog.show();
    }

    @OnClick(R.id.btn_full_screen)
    public void onBtnFullScreenClick() {
        // Opens SignActivity with request code 102 and flag 1. setSignPath is the entry that takes
        // a full-screen signature file path.
        Router.newIntent(getActivity()).requestCode(102).putInt("flag", 1).to(SignActivity.class).launch();
    }

    public void setSignPath(String signPath) {
        // Clearing signPic leaves the new file as the only signature source; the pad is hidden and
        // the file is shown in its place.
        signPic = "";
        this.signPath = signPath;
        lpvSign.setVisibility(View.GONE);
        ivSign.setVisibility(View.VISIBLE);
        ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
        options.scaleType(ImageView.ScaleType.FIT_XY);
        ILFactory.getLoader().loadFile(ivSign, new File(signPath), options);
    }

    public void returnWorkInfo(WorkDriverInfo workDriverInfo) {
        // The server's order id and number replace those taken from the arguments.
        orderId = workDriverInfo.getOrderId();
        orderNo = workDriverInfo.getOrderNo();
        this.workDriverInfo = workDriverInfo;

        if (workDamageDtoList1 == null) {
            workDamageDtoList1 = new ArrayList<>();
        }

        if (workDamageDtoList2 == null) {
            workDamageDtoList2 = new ArrayList<>();
        }

        if (workDamageDtoList3 == null) {
            workDamageDtoList3 = new ArrayList<>();
        }

        if (workDamageDtoList4 == null) {
            workDamageDtoList4 = new ArrayList<>();
        }

        if (workDamageDtoList5 == null) {
            workDamageDtoList5 = new ArrayList<>();
        }

        if (workDamageDtoList6 == null) {
            workDamageDtoList6 = new ArrayList<>();
        }

        if (workDamageDtoList7 == null) {
            workDamageDtoList7 = new ArrayList<>();
        }

        if (workDamageDtoList8 == null) {
            workDamageDtoList8 = new ArrayList<>();
        }

        if (workDamageDtoList9 == null) {
            workDamageDtoList9 = new ArrayList<>();
        }

        List<WorkDamage> workDamageList = workDriverInfo.getWorkDamageList();

        // Saved damage is appended to the list matching each record's position, and a position
        // outside 1 to 9 is dropped.
        if (workDamageList != null && workDamageList.size() > 0) {
            for (WorkDamage workDamage : workDamageList) {
                if (workDamage.getPosition() == 1) {
                    workDamageDtoList1.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 2) {
                    workDamageDtoList2.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 3) {
                    workDamageDtoList3.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 4) {
                    workDamageDtoList4.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 5) {
                    workDamageDtoList5.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 6) {
                    workDamageDtoList6.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 7) {
                    workDamageDtoList7.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 8) {
                    workDamageDtoList8.add(new WorkDamageDto(workDamage));
                } else if (workDamage.getPosition() == 9) {
                    workDamageDtoList9.add(new WorkDamageDto(workDamage));
                }
            }
        }

        // initDamage builds the nine texts and the main list from the lists just filled.
        initDamage();

        // Saved photos become ImageItems of type 2 holding their remote URL, and they replace the
        // grid's selection.
        if (workDriverInfo.getWorkFileList() != null && workDriverInfo.getWorkFileList().size() > 0) {
            List<ImageItem> tempImageItemList = new ArrayList<>();
            for (WorkFile workFile : workDriverInfo.getWorkFileList()) {
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(workFile.getQiniuUrl());
                imageItem.setType(2);
                tempImageItemList.add(imageItem);
            }
            imageGridAdapter.setSelectList(tempImageItemList);
        }

        // isWade is only set by the switch's listener and the wade dialog, so it follows this
        // switch rather than being copied here.
        if (workDriverInfo.getIsWade() != null && workDriverInfo.getIsWade() == 1) {
            switchWade.setChecked(true);
        } else {
            switchWade.setChecked(false);
        }

        // A blank saved voltage selects index 0. Otherwise the matching string's index is chosen,
        // so "24" picks 1, and an unknown value leaves the spinner unchanged.
        if (StringUtils.isEmpty(workDriverInfo.getVoltage())) {
            spinnerVoltage.setSelectedIndex(0);
        } else {
            for (int i = 0; i < voltageList.size(); i++) {
                if(workDriverInfo.getVoltage().equals(voltageList.get(i).toString())){
                    spinnerVoltage.setSelectedIndex(i);
                }
            }
        }

        // A blank saved plate leaves the keyboard input unchanged.
        if (!StringUtils.isEmpty(workDriverInfo.getCarNo())) {
            editCarno.updateNumber(workDriverInfo.getCarNo());
        }
        editVin.setText(workDriverInfo.getVinNo());
        btnCarTrain.setText(workDriverInfo.getTrainName());
        // A saved distance is shown only if it parses to a number above 0.
        if (!StringUtils.isEmpty(workDriverInfo.getReachDistance())
                && Double.valueOf(Double.parseDouble(workDriverInfo.getReachDistance())) > 0) {
            editWorkDistance.setText(workDriverInfo.getReachDistance());
        }

        // Pay type 1 shows a fixed label instead of the EmptyPass price field. Calculate type 4
        // below then shows the field regardless, so that check must run after this one.
        if (workDriverInfo.getEmptyPassPayType() == 1) {
            tvEmptyPay.setVisibility(View.VISIBLE);
            editEmptyPassPrice.setVisibility(View.GONE);
            tvEmptyPay.setText("车主付");
        } else {
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }

        if (workDriverInfo.getCalculateType() == 4){
            tvEmptyPay.setVisibility(View.GONE);
            editEmptyPassPrice.setVisibility(View.VISIBLE);
        }

        //备注
        try {
            etRemark.setContentText(workDriverInfo.getRemark());
        }catch (Exception e){
            e.printStackTrace();
        }

        //到达现场里程
        if (ObjectUtils.isNotEmpty(workDriverInfo.getStartOdometer()) && ObjectUtils.isNotEmpty(workDriverInfo.getArrivedWorkOdometer())) {

            // With both odometer readings, the distance becomes arrived minus start, so 10250.5 -
            // 10200 = 50.5. This overrides the saved distance set above.
            BigDecimal arrivedWorkOdometer = workDriverInfo.getArrivedWorkOdometer();
            BigDecimal startOdometer = workDriverInfo.getStartOdometer();

            BigDecimal reach = arrivedWorkOdometer.subtract(startOdometer);

            // toPlainString keeps exponent notation out of the field, so a value such as 5E+1
            // shows as 50.
            editWorkDistance.setText(reach.toPlainString());
            orderWorkDto.setReachDistance(reach);
            getP().queryPrice(orderWorkDto);
        }

        // A signature stored on the order replaces the profile one from initSignPic and hides the
        // drawing pad.
        if (!StringUtils.isEmpty(workDriverInfo.getDriverSignPic())) {
            signPic = workDriverInfo.getDriverSignPic();
            lpvSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
            String url1 = HajyConf.getConfAll().getQiniuOrderUrl() + signPic;
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            options.scaleType(ImageView.ScaleType.FIT_XY);
            ILFactory.getLoader().loadNet(ivSign, url1, options);
        }
    }

    /**
     * Holds the four views of the position sheet; ButterKnife fills them from the inflated layout
     * through WorkDamageFragment$CarViewHolder_ViewBinding.
     */
    class CarViewHolder {
        @BindView(R.id.tv_part)
        TextView tvPart;
        @BindView(R.id.flm_part)
        FlowTagLayout flmPart;
        @BindView(R.id.tv_damage_item)
        TextView tvDamageItem;
        @BindView(R.id.rcv_damage_item)
        RecyclerView rcvDamageItem;

        CarViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
