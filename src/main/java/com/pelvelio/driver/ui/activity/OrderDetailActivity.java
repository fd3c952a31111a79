/*
 * Shows one order's details to a driver and moves the order through its steps. initData reads the
 * order id and two flags from the launching intent and asks the POrderDetail presenter for the
 * order. showData then fills the fields and masks some values for certain statuses. It also stores
 * an OrderActionEnum code as the tag of each of the two action buttons and adds title-bar actions.
 * Clicks read those tags back in onBtnAction1Clicked and onBtnAction2Clicked and turn them into
 * presenter calls or screen launches, while the public dialog methods collect odometer, breakdown,
 * case status or payout account input and pass it back to the presenter.
 */
package com.pelvelio.driver.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.constant.enums.PayTypeEnum;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.conf.ConfBreakdown;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.OrderBeginWorkDto;
import com.pelvelio.common.model.order.OrderCustomerInfoVO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.order.OrderSettlementVO;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.DateUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.BreakdownAdapter;
import com.pelvelio.driver.adapter.BreakdownTypeAdapter;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.present.order.POrderDetail;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.popupwindow.status.Status;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.BadgeView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends XActivity<POrderDetail> {
    @BindView(R.id.status_view)
    StatusView statusView;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.tv_order_no)
    SuperTextView tvOrderNo;
    @BindView(R.id.tv_order_status)
    SuperTextView tvOrderStatus;
    @BindView(R.id.tv_customer_name)
    SuperTextView tvCustomerName;
    @BindView(R.id.tv_case_no)
    SuperTextView tvCaseNo;
    @BindView(R.id.tv_work_address)
    SuperTextView tvWorkAddress;
    @BindView(R.id.tv_target_address)
    SuperTextView tvTargetAddress;
    @BindView(R.id.tv_owner_name)
    SuperTextView tvOwnerName;
    @BindView(R.id.tv_owner_phone)
    SuperTextView tvOwnerPhone;
    @BindView(R.id.tv_target_linker)
    SuperTextView tvTargetLinker;
    @BindView(R.id.tv_target_phone)
    SuperTextView tvTargetPhone;
    @BindView(R.id.tv_trail_distance)
    SuperTextView tvTrailDistance;
    @BindView(R.id.tv_empty_distance)
    SuperTextView tvEmptyDistance;
    @BindView(R.id.tv_work_distance)
    SuperTextView tvWorkDistance;
    @BindView(R.id.tv_empty_reason)
    SuperTextView tvEmptyReason;
    @BindView(R.id.tv_empty_remark)
    SuperTextView tvEmptyRemark;
    @BindView(R.id.tv_empty_price)
    SuperTextView tvEmptyPrice;
    @BindView(R.id.tv_remark)
    SuperTextView tvRemark;
    @BindView(R.id.tv_calculate)
    SuperTextView tvCalculate;
    @BindView(R.id.tv_service_name)
    SuperTextView tvServiceName;
    @BindView(R.id.tv_pay_price)
    SuperTextView tvPayPrice;
    @BindView(R.id.tv_deposit_price)
    SuperTextView tvDepositPrice;
    @BindView(R.id.tv_payed_price)
    SuperTextView tvPayedPrice;
    @BindView(R.id.tv_pay_type)
    SuperTextView tvPayType;
    @BindView(R.id.tv_dispatch_time)
    SuperTextView tvDispatchTime;
    @BindView(R.id.tv_condition_info)
    SuperTextView tvConditionInfo;
    @BindView(R.id.etv_workt_address)
    SuperTextView etvWorktAddress;
    @BindView(R.id.etv_target_address)
    SuperTextView etvTargetAddress;
    @BindView(R.id.etv_remark)
    TextView etvRemark;
    @BindView(R.id.etv_check_remark)
    TextView etvCheckRemark;
    @BindView(R.id.tv_check_remark)
    SuperTextView tvCheckRemark;
    @BindView(R.id.etv_calcuate)
    ExpandableTextView etvCalcuate;
    /**
     * The tag holds an OrderActionEnum action code set by showData. A null or 0 tag means no
     * action was assigned, and onBtnAction1Clicked only shows an error toast for it.
     */
    @BindView(R.id.btn_action1)
    SuperButton btnAction1;
    /**
     * The tag holds the action code read by onBtnAction2Clicked. A tag of 0 matches none of its
     * branches, so a click does nothing.
     */
    @BindView(R.id.btn_action2)
    SuperButton btnAction2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_empty_pass)
    SuperTextView tvEmptyPass;
    @BindView(R.id.tv_back_pass)
    SuperTextView tvBackPass;
    /**
     * Hidden at start. showData shows it only when customer info has a non-null, non-zero
     * isCodeUrl, and a click opens showCustomerCode with isUpload false.
     */
    @BindView(R.id.fab_qrcode)
    FloatingActionButton fabQrcode;
    /**
     * Shown or hidden by returnCms. A click opens the stored article only when one has been set.
     */
    @BindView(R.id.fab_cms)
    FloatingActionButton fabCms;

    /**
     * Latest loaded order. showData assigns it even when the result data is null, so the address
     * click handlers check it for null before reading it.
     */
    private OrderDetailVO order;
    /**
     * Taken from the "orderId" extra and used for every reload and for most screens launched from
     * here.
     */
    private String orderId;
    /**
     * Taken from the "isVIE" extra, default false. In FOR_DISPATCH it turns the first button into
     * a visible rob-order button when orderSource is 8.
     */
    private Boolean isVIE;
    /**
     * Taken from the "pushType" extra. showData compares it with one literal to close orders that
     * are back in FOR_DISPATCH.
     */
    private String pushType;

    private CmsArticleVo cmsArticleVo;
    /**
     * Indeterminate progress dialog with a cancel button, toggled by showLoading and
     * dismissLoading.
     */
    private MaterialDialog loadingDialog;
    /**
     * Value of the DictItem chosen in the case-status dialog. It is reset each time
     * showPaicArriveDialog runs and must be non-blank before submit is accepted.
     */
    private String paicArriveStatus;
    /**
     * Built on the first call to showPaicArriveDialog and reused afterwards.
     */
    private MaterialDialog paicArriveDialog;
    private MaterialDialog beginWorkDialog;
    /**
     * Holder, adapters and DTO here are recreated on every call to showStarWorkDialog, so each
     * call starts from a fresh selection.
     */
    private BeginViewHolder beginViewHolder;
    private BreakdownAdapter breakAdapter;
    private BreakdownTypeAdapter breakTypedapter;
    private MaterialDialog startDialog;
    /**
     * Filled by the start-work dialog's switch and tag selections, then sent to startWork.
     * getOrderBeginWorkDto returns it.
     */
    private OrderBeginWorkDto orderBeginWorkDto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both action buttons start INVISIBLE with no tag, so nothing can be acted on until
        // showData assigns an action code.
        fabQrcode.hide();
        tvCalculate.setVisibility(View.GONE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });

        // The status view is hidden at start. setHideOnComplete lets showSuccess hide it again
        // once it reaches COMPLETE.
        statusView.dismiss();
        statusView.setVisibility(View.GONE);
        statusView.setHideOnComplete(true);
        btnAction1.setVisibility(View.INVISIBLE);
        btnAction2.setVisibility(View.INVISIBLE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.this.finish();
            }
        });
        // Missing extras give a null orderId, a false isVIE and a null pushType. The first order
        // request is sent right after these are read.
        orderId = getIntent().getStringExtra("orderId");
        isVIE = getIntent().getBooleanExtra("isVIE", false);
        pushType = getIntent().getStringExtra("pushType");
        getP().getOrderInfo(orderId);

        loadingDialog = new MaterialDialog.Builder(this).iconRes(R.drawable.icon_tip)
                .limitIconToDefaultSize().title(R.string.tip_infos).content(R.string.content_wait_for_receive_data)
                .progress(true, 0).progressIndeterminateStyle(false)//
                .negativeText(R.string.lab_cancel)
                .build();

        etvWorktAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation opens only when an order is loaded and both work coordinates are
                // present. Otherwise the tap is ignored without any message.
                if (order == null || order.getWorkLat() == null || order.getWorkLng() == null) return;
                toAmapApp(order.getWorkLat(), order.getWorkLng(), order.getWorkAddress());
            }
        });

        etvTargetAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the work address, each refusal here shows a toast. Navigation is refused
                // while the order is DISPATCHING, which is also when showData masks the target
                // address, and it is refused when either target coordinate is missing.
                if (order == null) return;
                if(order.getOrderStatus().equals( OrderStatusEnum.DISPATCHING.getValue())){
                    XToast.info(OrderDetailActivity.this, "抢单状态不能导航").show();
                    return;
                }

                if (order.getTargetLat() == null || order.getTargetLng() == null) {
                    XToast.info(OrderDetailActivity.this, "缺少目的地坐标").show();
                    return;
                }
                toAmapApp(order.getTargetLat(), order.getTargetLng(), order.getTargetAddress());
            }
        });
        // Starts with an empty title bar; showData adds actions back according to the order
        // status.
        titleBar.removeAllActions();

    }

    /**
     * Builds a route-planning URI from the destination latitude, longitude and URI-encoded name,
     * then sends a VIEW intent restricted to the package com.autonavi.minimap. For example, lat
     * 30.5, lon 114.3 and address "A B" give dlat=30.5&dlon=114.3&dname=A%20B. Because setPackage
     * pins the target, a device without that app throws ActivityNotFoundException, which is caught
     * and shown as a warning toast asking the driver to install the map app.
     */
    private void toAmapApp(Double lat, Double lon, String address) {
        try {
            String url = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0", lat, lon, Uri.encode(address));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");

            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            XToast.warning(this,"请安装高德地图").show();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Reloads the order each time the activity returns after being stopped. Changes made on
     * screens launched from here, such as upload or payment, then appear on this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getP().getOrderInfo(orderId);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // The subscription is sticky, so an OrderChangeEvent posted before this screen subscribed
        // is also delivered. Each event reloads the order when an id is known.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<OrderChangeEvent>() {
            @Override
            public void onEvent(OrderChangeEvent orderChangeEvent) {
                if(orderId != null){
                    getP().getOrderInfo(orderId);
                }
            }
        });
    }

    @Override
    public POrderDetail newP() {
        return new POrderDetail();
    }

    /**
     * Returns the calculation remark text, or null when no order or no calculation info is loaded.
     * showData puts the result into the expandable calculation view.
     */
    private String getCalculateInfo() {
        if (order == null || order.getOrderCalculateInfoVO() == null) return null;
        String calcInfo = order.getOrderCalculateInfoVO().getCalculateRemarkText();
        return calcInfo;
    }

    @OnClick({R.id.btn_action1, R.id.btn_action2, R.id.status_view, R.id.fab_qrcode, R.id.fab_cms})
    @SingleClick()
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action1:
                onBtnAction1Clicked();
                break;
            case R.id.btn_action2:
                onBtnAction2Clicked();
                break;
            case R.id.status_view:
                onStatusViewClicked();
                break;
            case R.id.fab_qrcode:
                showCustomerCode(order, false);
                break;
            case R.id.fab_cms:
                if (cmsArticleVo != null) {
                    showCustomerCms(cmsArticleVo);
                }
                break;
        }
    }

    /**
     * Chooses what to do from the code showData stored in btnAction1's tag. Some branches show the
     * loading dialog before calling the presenter and others call it directly. The evaluate branch
     * opens a screen instead of calling the presenter.
     */
    public void onBtnAction1Clicked() {
        // Boolean resource flag. When true, starting work and arriving at the target go through
        // signature checks instead of the direct presenter calls.
        Boolean isUseWo = getResources().getBoolean(R.bool.is_usewo);

        Integer fun = (Integer) this.btnAction1.getTag();
        if (fun == null || fun == 0) {
            XToast.error(this, "数据为空").show();
            return;
        }
        if (fun == OrderActionEnum.DISPATCHED.getAction()) {//派单
            DriverVO driverInfo = SettingSPUtils.getInstance().getDriverInfo();
            // Dispatching needs the stored driver's user to have isAppDispatch equal to 1. A
            // missing driver, a missing user or any other value shows a permission error instead
            // of fetching trucks.
            if (driverInfo == null || driverInfo.getUserVO() == null || driverInfo.getUserVO().getIsAppDispatch() != 1) {
                XToast.error(this, "您没有派遣权限").show();
            } else {
                getP().getDisptachTruck(this.order);
            }

        } else if (fun == OrderActionEnum.OUTER_DISPATCHED.getAction()) {//重新派单

            // Re-dispatching uses the same permission check and the same truck lookup as
            // dispatching.
            DriverVO driverInfo = SettingSPUtils.getInstance().getDriverInfo();
            if (driverInfo == null || driverInfo.getUserVO() == null || driverInfo.getUserVO().getIsAppDispatch() != 1) {
                XToast.error(this, "您没有派遣权限").show();
            } else {
                getP().getDisptachTruck(this.order);
            }
        } else if (fun == OrderActionEnum.VIE_ORDER.getAction()) {//抢单
            // Robbing and accepting show the loading dialog first, because the presenter call
            // follows immediately.
            showLoading();
            getP().driverRob(this.order);

        } else if (fun == OrderActionEnum.RECEIVED.getAction()) {//接单
            showLoading();
            getP().acceptOrder(this.order);

        } else if (fun == OrderActionEnum.SETOUT.getAction()) {//出发
            getP().driverStart(this.order);
        } else if (fun == OrderActionEnum.REACH_WORK.getAction()) {//到达作业地
            // Arrival at the work site starts with checkWorkPaic, not with a direct arrival call.
            // That check can lead to the case-status, distance or confirm dialogs further down.
            getP().checkWorkPaic(this.order);
        } else if (fun == OrderActionEnum.START_WORK.getAction()) {//开始作业

            // The loading dialog is shown before either start-work path is taken.
            showLoading();

            if(isUseWo){
                getP().checkCustSign(this.order);
            }else{
                getP().startWork(this.order);
            }


        } else if (fun == OrderActionEnum.REACH_TARGET.getAction()) {//到达目的地
            // With the resource flag, arrival goes through the receiver signature check; without
            // it, through the target distance check.
            if (isUseWo){
                getP().checkReceiverSign(this.order);
            } else {
                getP().checkTargetDistance(this.order);
            }

        } else if (fun == OrderActionEnum.FINISH_WORK.getAction()) {//完成作业：order,orderStatus

            // An order in CASE_BACK finishes through backDone. Any other status first goes through
            // checkUpload with the order id and the order.
            if(this.order.getOrderStatus().equals(OrderStatusEnum.CASE_BACK.getValue())){
                getP().backDone(orderId);
            }else{
                getP().checkUpload(orderId, this.order);
            }

        } else if (fun == OrderActionEnum.EVALUATED.getAction()) {//去评价
            // Opens OrderFinishActivity in its EVA mode for this order.
            Router.newIntent(OrderDetailActivity.this)
                    .to(OrderFinishActivity.class)
                    .putString("orderId", orderId)
                    .putInt("orderAction", OrderFinishActivity.EVA)
                    .launch();
        }
    }

    /**
     * Chooses from btnAction2's tag between upload, empty drive and collecting payment. The upload
     * screen receives the whole order as a parcelable, not just the id.
     */
    public void onBtnAction2Clicked() {
        String customerId = "";
        Integer fun = (Integer) this.btnAction2.getTag();
        if (fun == OrderActionEnum.FILE_UPLOAD.getAction()) {//上传
            Router.newIntent(OrderDetailActivity.this)
                    .to(OrderUploadActivity.class)
                    .putParcelable("order", this.order)
                    .launch();
        } else if (fun == OrderActionEnum.EMPTY_DRIVE.getAction()) {//空驶
            // When customer info is null the getter chain throws inside the try. The exception is
            // printed, customerId stays empty, and the empty-drive screen still opens.
            try {
                customerId = order.getOrderCustomerInfoVO().getCustomerId() + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.newIntent(OrderDetailActivity.this)
                    .to(OrderEmptyActivity.class)
                    .putString("orderId", orderId)
                    .putString("customerId", customerId)
                    .putParcelable("order", this.order)
                    .launch();
        } else if (fun == OrderActionEnum.STARTPAY.getAction()) {//收款
            // Payment starts only when the owner pay price is non-blank and greater than the paid
            // price, with a blank paid price counting as zero. For example, pay "200.00" with paid
            // "50" gives 200.00 > 50, so the choice dialog opens. Pay "200" with paid "200.00"
            // compares equal under compareTo, so the "empty or already paid" toast is shown
            // instead.
            if(order.getOrderCalculateInfoVO() != null
                    && !StringUtils.isEmptyTrim(order.getOrderCalculateInfoVO().getOwnerPayPrice())
                    && new BigDecimal(order.getOrderCalculateInfoVO().getOwnerPayPrice()).compareTo(
                    StringUtils.isEmptyTrim(order.getOrderCalculateInfoVO().getOwnerPayedPrice()) ? BigDecimal.ZERO
                            : new BigDecimal(order.getOrderCalculateInfoVO().getOwnerPayedPrice())
            ) > 0)
                showPayTypeDialog();
            else
                XToast.info(this,"支付金额为空或已支付").show();

        }
    }

    /**
     * Offers two collection methods, with type 1 added first so it is the preselected index 0.
     * Type 1 opens PayQrcodeActivity and type 2 opens PayCaptureActivity, and both receive
     * orderId. The callback returns true so the selection is accepted.
     */
    public void showPayTypeDialog() {
        List<GatherTypeVO> list = new ArrayList<>();
        GatherTypeVO typeVO = new GatherTypeVO(2, "扫描付款码");
        GatherTypeVO typeVO2 = new GatherTypeVO(1, "出示收款码");
        list.add(typeVO2);
        list.add(typeVO);
        new MaterialDialog.Builder(this).title(R.string.tip_pay_select).items(list)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // which is the position in list, and the list order matches the
                            // display order, so the cast picks the tapped entry.
                            GatherTypeVO gatherType = (GatherTypeVO) list.get(which);
                            if (gatherType.getType() == 1) {
                                Router.newIntent(OrderDetailActivity.this)
                                        .putString("orderId", orderId)
                                        .to(PayQrcodeActivity.class).launch();
                            } else if (gatherType.getType() == 2) {
                                Router.newIntent(OrderDetailActivity.this)
                                        .putString("orderId", orderId)
                                        .to(PayCaptureActivity.class).launch();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return true;
                    }
                })
                .positiveText(R.string.lab_choice)
                .negativeText(R.string.lab_cancel)
                .show();
    }

    /**
     * Retry path used by the error views. It requests the order again and switches the stateful
     * layout to its loading state until new data arrives.
     */
    public void loadData() {
        getP().getOrderInfo(orderId);
        llStateful.showLoading();
    }


    public void onStatusViewClicked() {
        statusView.dismiss();
    }

    /**
     * Shows the converted error text with a retry button that calls loadData. A null error leaves
     * the screen as it is.
     */
    @Override
    public void showError(NetError e) {
        if (e != null) {
            llStateful.showError(ErrorUtil.getErrorText(e), "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }
    }

    /**
     * Asks the driver to confirm arrival. Yes calls arrivedWork with the given case status and
     * closes the dialog; no only closes it.
     */
    public void confirmArrived(String msg, OrderDetailVO order, Integer orderStatus, String paicArriveStatus) {
        DialogLoader.getInstance().showConfirmDialog(this, msg, getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getP().arrivedWork(order, paicArriveStatus);
                dialog.dismiss();
            }
        }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Non-cancelable dialog asking for a number with an input length of 1 to 10 characters.
     * Continue calls arrivedWork with the given order and case status.
     */
    public void showArrivedWorkDialog(OrderDetailVO bizOrder, String pasicArriveStatus) {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.exo_icon_fastforward)
                .title("抵达作业地")
                .content("请输入里程").inputType(InputType.TYPE_CLASS_NUMBER)
                .input("里程数", "", false, (dialog, input) -> {
                })
                .inputRange(1, 10)
                .positiveText(R.string.lab_continue)
                .negativeText(R.string.lab_change)
                .onPositive((dialog, which) -> {
                    String item = dialog.getInputEditText().getText().toString();
                    getP().arrivedWork(bizOrder, pasicArriveStatus);
                })
                .cancelable(false)
                .show();
    }

    /**
     * Rebuilds the whole screen from one load result. It first clears title-bar actions and button
     * tags so nothing from an earlier status survives. It then fills the fields and chooses button
     * labels, tags and title actions by order status in one else-if chain. The first matching
     * branch wins, and the last branch takes any status at or above CHECKED_INFO that no earlier
     * branch matched.
     */
    public void showData(Result<OrderDetailVO> data) {
        titleBar.removeAllActions();
        llStateful.showContent();

        // Reset to 0 so that a status whose branch assigns no action leaves buttons that do
        // nothing, instead of repeating a stale action.
        btnAction1.setTag(0);
        btnAction2.setTag(0);

        OrderDetailVO orderDetailVO = data.getData();
        Boolean isUseWo = getResources().getBoolean(R.bool.is_usewo);
        // Assigned before the null check, so an empty result also clears the previously shown
        // order for the click handlers.
        this.order = orderDetailVO;
        if (orderDetailVO == null) {//无数据
            llStateful.showError("数据为空", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
            return;
        }

        // When the order has a driver id that differs from the logged-in user id, compared as
        // strings, the screen closes with a warning. finish does not return from this method, so
        // the rest of showData still runs on the closing activity.
        if (orderDetailVO.getOrderTruckDriverVO() != null) {
            String userId = SettingSPUtils.getInstance().getAuthInfo().getUser_id();
            Long driverId = orderDetailVO.getOrderTruckDriverVO().getDriverId();
            if (driverId != null) {
                if (!userId.equals(driverId + "")) {
                    XToast.warning(this, "该订单已派遣给其他人!").show();
                    finish();
                }
            }
        }

        // For the pushType literal checked here, an order that is back in FOR_DISPATCH closes the
        // screen with a "recycled" warning.
        if ("100001".equals(pushType)){
            if(orderDetailVO.getOrderStatus().equals(OrderStatusEnum.FOR_DISPATCH.getValue())){
                XToast.warning(this, "该订单已回收!").show();
                finish();
            }
        }

        // The article lookup and the QR button depend on customer info. Without it neither is
        // touched, so the QR button keeps its previous state.
        if (orderDetailVO.getOrderCustomerInfoVO() != null) {
            getP().getCmsArticleByCustomerId(orderDetailVO.getOrderCustomerInfoVO().getCustomerId());
            if (orderDetailVO.getOrderCustomerInfoVO().getIsCodeUrl() != null && orderDetailVO.getOrderCustomerInfoVO().getIsCodeUrl() != 0) {
                fabQrcode.show();
            } else {
                fabQrcode.hide();
            }
        }

        tvOrderStatus.setRightString(OrderStatusEnum.getDescription(orderDetailVO.getOrderStatus()));

        //显示顺驾单的水印
        if (orderDetailVO.getOrderSource() != null && orderDetailVO.getOrderSource().equals(8)) {
            // The badge is anchored top-right on the right text of the status row and shows a
            // single character on a teal background.
            BadgeView badgeView = new BadgeView(context);
            badgeView.setTargetView(tvOrderStatus.getRightTextView());
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT); //badge位置为右上角
            badgeView.setBackground(10, Color.parseColor("#00bcd4")); //设置badge背景色
            badgeView.setText("顺", TextView.BufferType.NORMAL);
        }

        tvOrderNo.setRightString(orderDetailVO.getOrderNo());

        // The dispatch time is reformatted through DateUtil.getDayByStr only when the status is
        // FINISH_WORK or later and the string is not blank. Earlier statuses show the raw string.
        String dtime = orderDetailVO.getOrderProcedureVO().getDispatchTime();
        if (orderDetailVO.getOrderStatus() >= OrderStatusEnum.FINISH_WORK.getValue() && !StringUtils.isEmptyTrim(dtime)) {
            dtime = DateUtil.getDayByStr(dtime);
        }

        tvDispatchTime.setRightString(dtime);
        if (orderDetailVO.getOrderCustomerInfoVO() != null) {
            tvCustomerName.setRightString(orderDetailVO.getOrderCustomerInfoVO().getCustomerName());
        }
        tvCaseNo.setRightString(orderDetailVO.getCaseNo());

        //作业信息
        etvWorktAddress.setLeftString(orderDetailVO.getWorkAddress());
        tvOwnerName.setRightString(orderDetailVO.getOwnerName());
        tvOwnerPhone.setRightString(orderDetailVO.getOwnerPhone());
        // This listener tests the displayed phone text. The masking branch further down replaces
        // that text with asterisks and installs an empty listener, so a masked number cannot be
        // called.
        tvOwnerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(tvOwnerPhone.getRightString())) {
                    getP().contactOwner(order);
                } else {
                    XToast.error(OrderDetailActivity.this, "此订单无车主电话").show();
                }
            }
        });
        // Reach distance is formatted through Utils.format2Dot. When it is absent, the row keeps
        // whatever text it already had.
        if (orderDetailVO.getOrderCalculateInfoVO() != null && orderDetailVO.getOrderCalculateInfoVO().getReachDistance() != null) {
            tvWorkDistance.setRightString("" + Utils.format2Dot(orderDetailVO.getOrderCalculateInfoVO().getReachDistance().doubleValue()));
        }

        //目的地信息,服务类型2和6才显示
        if (orderDetailVO.getServiceType() == 2 || orderDetailVO.getServiceType() == 6) {
            tvTargetAddress.setVisibility(View.VISIBLE);
            etvTargetAddress.setVisibility(View.VISIBLE);
            tvTargetLinker.setVisibility(View.VISIBLE);
            tvTargetPhone.setVisibility(View.VISIBLE);
            tvTrailDistance.setVisibility(View.VISIBLE);
            tvBackPass.setVisibility(View.VISIBLE);
            tvEmptyPass.setVisibility(View.VISIBLE);

            // While DISPATCHING the target address is masked. This matches the address click
            // handler, which refuses navigation in that status.
            if (orderDetailVO.getOrderStatus().equals(OrderStatusEnum.DISPATCHING.getValue())) {
                etvTargetAddress.setLeftString("**********");
            } else {
                etvTargetAddress.setLeftString(orderDetailVO.getTargetAddress());
            }
            tvTargetLinker.setRightString(orderDetailVO.getTargetLinkman());
            tvTargetPhone.setRightString(orderDetailVO.getTargetPhone());

            // Unlike the owner phone, this check reads the order's target phone, not the displayed
            // text.
            tvTargetPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(order.getTargetPhone())) {
                        getP().contactTarget(order);
                    } else {
                        XToast.error(OrderDetailActivity.this, "此订单无目的地联系电话").show();
                    }
                }
            });
            if (orderDetailVO.getOrderCalculateInfoVO() != null && orderDetailVO.getOrderCalculateInfoVO().getTrailDistance() != null) {
                tvTrailDistance.setRightString("" + Utils.format2Dot(orderDetailVO.getOrderCalculateInfoVO().getTrailDistance().doubleValue()));
            }

        } else {//其它目的地隐藏
            // Without a target section the back-pass row is hidden, but the empty-pass row stays
            // visible.
            tvTargetAddress.setVisibility(View.GONE);
            etvTargetAddress.setVisibility(View.GONE);
            tvTargetLinker.setVisibility(View.GONE);
            tvTargetPhone.setVisibility(View.GONE);
            tvTrailDistance.setVisibility(View.GONE);
            tvBackPass.setVisibility(View.GONE);
            tvEmptyPass.setVisibility(View.VISIBLE);

        }
        //空驶显示
        if (orderDetailVO.getOrderCalculateInfoVO() != null && orderDetailVO.getOrderCalculateInfoVO().getIsEmpty() != null && orderDetailVO.getOrderCalculateInfoVO().getIsEmpty() == 1) {
            // isEmpty equal to 1 shows the empty-drive rows except the price row. The price row
            // stays hidden even though its text is set below.
            tvEmptyDistance.setVisibility(View.VISIBLE);
            tvEmptyReason.setVisibility(View.VISIBLE);
            tvEmptyRemark.setVisibility(View.VISIBLE);
            tvEmptyPrice.setVisibility(View.GONE);

            tvEmptyDistance.setRightString("" + orderDetailVO.getOrderCalculateInfoVO().getEmptyDistance());
            // Reason codes "1" to "7" become fixed labels through getReasonText. Any other code
            // shows an empty string.
            String payType = getReasonText(orderDetailVO.getOrderCalculateInfoVO().getEmptyReason());
            tvEmptyReason.setRightString("" + payType);
            tvEmptyRemark.setRightString(orderDetailVO.getOrderCalculateInfoVO().getEmptyReasonRemark());
            tvEmptyPrice.setRightString("" + orderDetailVO.getOrderCalculateInfoVO().getEmptyPrice());
        } else {
            tvEmptyDistance.setVisibility(View.GONE);
            tvEmptyReason.setVisibility(View.GONE);
            tvEmptyRemark.setVisibility(View.GONE);
            tvEmptyPrice.setVisibility(View.GONE);
        }

        // The general remark is shown unless isSelf is 1, in which case the service remark
        // replaces it.
        etvRemark.setText(orderDetailVO.getRemark());

        if (orderDetailVO.getIsSelf().intValue() == 1) {
            etvRemark.setText(orderDetailVO.getServiceRemark());
        }

        // Any failure while setting the calculation text only prints the stack trace, so the rest
        // of the screen still fills.
        try {
            etvCalcuate.setText(getCalculateInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvServiceName.setRightString(orderDetailVO.getServiceName());

        // A missing plate, VIN or series is shown as the word for "none". The masking branch
        // rebuilds this text with the plate hidden.
        String carInfo = "车牌号:" + (orderDetailVO.getCarNo() != null ? orderDetailVO.getCarNo() : "无") +
                "-车架号:" + (orderDetailVO.getVinNo() != null ? orderDetailVO.getVinNo() : "无") +
                "-车系:" + (orderDetailVO.getTrainName() != null ? orderDetailVO.getTrainName() : "无");

        tvCarInfo.setText(carInfo);
        // Each of the three condition flags prints "yes" only when it equals 1; any other value
        // prints "no".
        tvConditionInfo.setLeftString("空挡:" + (orderDetailVO.getIsNeutral() == 1 ? "是" : "否"));
        tvConditionInfo.setCenterString("手刹:" + (orderDetailVO.getHandbrakeStatus() == 1 ? "是" : "否"));
        tvConditionInfo.setRightString("地库:" + (orderDetailVO.getIsUnderground() == 1 ? "是" : "否"));
        if (orderDetailVO.getOrderCalculateInfoVO() != null) {
            String payType = PayTypeEnum.getDescription(orderDetailVO.getOrderCalculateInfoVO().getPayType());
            tvPayType.setRightString(payType);

            tvPayPrice.setRightString(orderDetailVO.getOrderCalculateInfoVO().getOwnerPayPrice());
            tvPayedPrice.setRightString(orderDetailVO.getOrderCalculateInfoVO().getOwnerPayedPrice());
        }

        if (orderDetailVO.getOrderCalculateInfoVO() != null) {
            BigDecimal depositPrice = orderDetailVO.getOrderCalculateInfoVO().getDepositPrice();
            // A missing deposit shows the word for "none". Both pass amounts go through
            // Utils.format2DotStr.
            String price = depositPrice != null ? depositPrice.toString() : "无";
            tvDepositPrice.setRightString(price);

            tvEmptyPass.setRightString(Utils.format2DotStr(orderDetailVO.getOrderCalculateInfoVO().getEmptyPassAmount()));
            tvBackPass.setRightString(Utils.format2DotStr(orderDetailVO.getOrderCalculateInfoVO().getBackPassAmount()));
        }

        //功能按扭
        if (order.getOrderStatus() == OrderStatusEnum.FOR_DISPATCH.getValue()) { //派单
            // In FOR_DISPATCH the dispatch action is assigned but the button stays GONE. It
            // becomes a visible red rob-order button only when isVIE is set and orderSource is 8.
            btnAction1.setVisibility(View.GONE);
            btnAction1.setText(R.string.action_dispatch_order);
            btnAction1.setTag(OrderActionEnum.DISPATCHED.getAction());

            if (isVIE && orderDetailVO.getOrderSource() != null && orderDetailVO.getOrderSource() == 8) {
                btnAction1.setVisibility(View.VISIBLE);
                btnAction1.setText(R.string.action_vie_order);
                btnAction1.setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                        .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                        .setUseShape();
                btnAction1.setTag(OrderActionEnum.VIE_ORDER.getAction());
            }

            btnAction2.setVisibility(View.INVISIBLE);
        } else if (order.getOrderStatus() == OrderStatusEnum.DISPATCHED_OUTER.getValue()) {//重新派单
            // DISPATCHED_OUTER likewise keeps the re-dispatch action on a hidden button.
            btnAction1.setVisibility(View.GONE);
            btnAction1.setText(R.string.action_dispatch_order);
            btnAction1.setTag(OrderActionEnum.OUTER_DISPATCHED.getAction());
            btnAction2.setVisibility(View.INVISIBLE);
        } else if (order.getOrderStatus() == OrderStatusEnum.DISPATCHING.getValue()) {//抢单
            // DISPATCHING shows a red rob-order button; the second button stays hidden.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_vie_order);
            btnAction1.setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            btnAction1.setTag(OrderActionEnum.VIE_ORDER.getAction());
            btnAction2.setVisibility(View.INVISIBLE);
        } else if (order.getOrderStatus() == OrderStatusEnum.DISPATCHED.getValue() ||//派遣
                order.getOrderStatus() == OrderStatusEnum.DISPATCHED_OUTER.getValue() ||//重新派单
                order.getOrderStatus() == OrderStatusEnum.OUTER_DISPATCHED.getValue()//调派
        ) {
            // In the dispatched statuses the first button accepts the order.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_take_order);
            btnAction1.setTag(OrderActionEnum.RECEIVED.getAction());
            btnAction2.setVisibility(View.INVISIBLE);
        } else if (order.getOrderStatus() == OrderStatusEnum.RECEIVED.getValue() ||
                order.getOrderStatus() == OrderStatusEnum.OUTER_RECEIVED.getValue()
        ) { //接单
            // After the order is accepted, the first button marks setting out. onBtnAction1Clicked
            // sends that through driverStart, which can lead to showStartDialog for the odometer.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_set_out);
            btnAction1.setTag(OrderActionEnum.SETOUT.getAction());
            btnAction2.setVisibility(View.INVISIBLE);

        } else if(order.getOrderStatus() == OrderStatusEnum.SETOUT.getValue()){ //出发
            // After setting out, the first button reports arrival at the work site and the second
            // offers empty drive.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_arrived);
            btnAction1.setTag(OrderActionEnum.REACH_WORK.getAction());

            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_empty_drive);
            btnAction2.setTag(OrderActionEnum.EMPTY_DRIVE.getAction());

        } else if (order.getOrderStatus() == OrderStatusEnum.REACH_WORK.getValue()) { //到达作业地
            // At the work site the first button starts work and empty drive stays available.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_start_work);
            btnAction1.setTag(OrderActionEnum.START_WORK.getAction());

            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_empty_drive);
            btnAction2.setTag(OrderActionEnum.EMPTY_DRIVE.getAction());

            if(isUseWo){
                // With the resource flag, a customer-confirm title action is added when a work
                // order exists and isCustConfirm is null or not 1. With no work order, nothing is
                // added in this status.
                if (order.getWorkOrderVO() != null && (order.getWorkOrderVO().getIsCustConfirm() == null || order.getWorkOrderVO().getIsCustConfirm() != 1)) {
                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };

                    titleBar.addAction(textAction);
                }
            }

        } else if (order.getOrderStatus() == OrderStatusEnum.START_WORK.getValue()) {//开始作业
            btnAction1.setVisibility(View.VISIBLE);

            // Service types 2 and 6 must report arrival at the target before finishing; other
            // types finish directly from this status.
            if (order.getServiceType() == 2 || order.getServiceType() == 6) {
                btnAction1.setText(R.string.action_arrived_target);
                btnAction1.setTag(OrderActionEnum.REACH_TARGET.getAction());
            } else {
                btnAction1.setText(R.string.action_finish_work);
                btnAction1.setTag(OrderActionEnum.FINISH_WORK.getAction());
            }

            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_upload);
            btnAction2.setTag(OrderActionEnum.FILE_UPLOAD.getAction());

            //添加客户确认
            if(isUseWo){
                // Once isCustConfirm is 1, the title action opens the vehicle check screen.
                // Otherwise, including when there is no work order, it opens customer
                // confirmation.
                if(order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsCustConfirm() != null && order.getWorkOrderVO().getIsCustConfirm() == 1){
                    TitleBar.TextAction textAction = new TitleBar.TextAction("车况检查") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(WorkOrderActivity.class)
                                    .putString("orderId", orderId + "")
                                    .setDestroy(true)
                                    .launch();
                        }
                    };
                    titleBar.addAction(textAction);
                }else {
                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };
                    titleBar.addAction(textAction);
                }
            }

            // Empty drive is also offered from the title bar in this status. customerId is built
            // with the same guard as in onBtnAction2Clicked.
            TitleBar.TextAction textAction = new TitleBar.TextAction("空驶") {
                @Override
                public void performAction(View view) {
                    String customerId = "";
                    try {
                        customerId = order.getOrderCustomerInfoVO().getCustomerId() + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Router.newIntent(OrderDetailActivity.this)
                            .to(OrderEmptyActivity.class)
                            .putString("orderId", orderId)
                            .putString("customerId", customerId)
                            .putParcelable("order", order)
                            .launch();
                }
            };
            titleBar.addAction(textAction);

        } else if (order.getOrderStatus() == OrderStatusEnum.REACH_TARGET.getValue()) {//到达目的地
            // At the target the first button finishes work and the second uploads files.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_finish_work);
            btnAction1.setTag(OrderActionEnum.FINISH_WORK.getAction());

            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_upload);
            btnAction2.setTag(OrderActionEnum.FILE_UPLOAD.getAction());

            if(isUseWo){
                //没进情况检查页面
                if(order.getWorkOrderVO() == null){
                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };

                    titleBar.addAction(textAction);
                }else if(order.getWorkOrderVO() != null && (order.getWorkOrderVO().getIsCustConfirm() == null || order.getWorkOrderVO().getIsCustConfirm() != 1)){

                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };

                    titleBar.addAction(textAction);
                }

                // Receiver confirmation is offered only for service types 2 and 6. It also needs a
                // work order with isReceive 1, a customer confirmation of 1, and a receiver
                // confirmation that is null or not 1.
                if (order.getServiceType() == 2 || order.getServiceType() == 6) {
                    if(order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsReceive() != null &&
                            order.getWorkOrderVO().getIsReceive() == 1 &&
                            order.getWorkOrderVO().getIsCustConfirm() == 1 &&
                            (order.getWorkOrderVO().getIsReceiverConfirm() == null|| order.getWorkOrderVO().getIsReceiverConfirm() != 1)
                    ){

                        TitleBar.TextAction textAction = new TitleBar.TextAction("接车确认") {
                            @Override
                            public void performAction(View view) {
                                Router.newIntent(OrderDetailActivity.this)
                                        .to(ReceiveCarActivity.class)
                                        .putString("orderId",  orderId + "")
                                        .setDestroy(true)
                                        .launch();
                            }
                        };

                        titleBar.addAction(textAction);
                    }

                }
            }


        } else if (order.getOrderStatus() == OrderStatusEnum.CASE_BACK.getValue()) {//回单
            // CASE_BACK shows the same buttons and title actions as REACH_TARGET.
            // onBtnAction1Clicked routes its finish action to backDone because of this status.
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_finish_work);
            btnAction1.setTag(OrderActionEnum.FINISH_WORK.getAction());

            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_upload);
            btnAction2.setTag(OrderActionEnum.FILE_UPLOAD.getAction());

            if(isUseWo){
                //没进情况检查页面
                if(order.getWorkOrderVO() == null){
                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };

                    titleBar.addAction(textAction);
                }else if(order.getWorkOrderVO() != null && (order.getWorkOrderVO().getIsCustConfirm() == null || order.getWorkOrderVO().getIsCustConfirm() != 1)){

                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };

                    titleBar.addAction(textAction);
                }

                if (order.getServiceType() == 2 || order.getServiceType() == 6) {
                    if(order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsReceive() != null &&
                            order.getWorkOrderVO().getIsReceive() == 1 &&
                            order.getWorkOrderVO().getIsCustConfirm() == 1 &&
                            (order.getWorkOrderVO().getIsReceiverConfirm() == null|| order.getWorkOrderVO().getIsReceiverConfirm() != 1)
                    ){

                        TitleBar.TextAction textAction = new TitleBar.TextAction("接车确认") {
                            @Override
                            public void performAction(View view) {
                                Router.newIntent(OrderDetailActivity.this)
                                        .to(ReceiveCarActivity.class)
                                        .putString("orderId",  orderId + "")
                                        .setDestroy(true)
                                        .launch();
                            }
                        };

                        titleBar.addAction(textAction);
                    }
                }

            }
        } else if (order.getOrderStatus() == OrderStatusEnum.FINISH_WORK.getValue()) { //完成作业
            // In FINISH_WORK the first button offers evaluation only while evaluateStatus is not
            // 1. The second button collects payment.
            if (order.getOrderProcedureVO().getEvaluateStatus() != 1) {
                btnAction1.setVisibility(View.VISIBLE);
                btnAction1.setText(R.string.action_evaluate);
                btnAction1.setTag(OrderActionEnum.EVALUATED.getAction());
            } else {
                btnAction1.setVisibility(View.GONE);
            }
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_pay);
            btnAction2.setTag(OrderActionEnum.STARTPAY.getAction());

            // The upload action opens the empty-drive screen with isEmpty 1 for orders marked
            // empty and the normal upload screen otherwise. It reads the orderDetailVO captured
            // from this call, not the field.
            TitleBar.TextAction uploadText = new TitleBar.TextAction("上传") {
                @Override
                public void performAction(View view) {
                    if (orderDetailVO.getOrderCalculateInfoVO() != null && orderDetailVO.getOrderCalculateInfoVO().getIsEmpty() != null
                            && orderDetailVO.getOrderCalculateInfoVO().getIsEmpty() == 1) {
                        Router.newIntent(OrderDetailActivity.this)
                                .to(OrderEmptyActivity.class)
                                .putString("orderId", orderId)
                                .putParcelable("order", orderDetailVO)
                                .putInt("isEmpty", 1)
                                .launch();
                    } else {
                        Router.newIntent(OrderDetailActivity.this)
                                .to(OrderUploadActivity.class)
                                .putString("orderId", orderId)
                                .launch();
                    }
                }
            };

            titleBar.addAction(uploadText);

            TitleBar.TextAction payResult = new TitleBar.TextAction("收款结果") {
                @Override
                public void performAction(View view) {
                    // Asks the presenter for the payment result of this order.
                    getP().checkPay(orderId);
                }
            };
            titleBar.addAction(payResult);

            if(isUseWo){
                if(order.getWorkOrderVO() != null && (order.getWorkOrderVO().getIsCustConfirm() == null || order.getWorkOrderVO().getIsCustConfirm() != 1)){

                    TitleBar.TextAction textAction = new TitleBar.TextAction("客户确认") {
                        @Override
                        public void performAction(View view) {
                            Router.newIntent(OrderDetailActivity.this)
                                    .to(OrderFinishActivity.class)
                                    .putString("orderId", orderId + "")
                                    .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                    .setDestroy(true)
                                    .launch();
                        }
                    };

                    titleBar.addAction(textAction);
                }

                if (order.getServiceType() == 2 || order.getServiceType() == 6) {
                    // Unlike REACH_TARGET and CASE_BACK, receiver confirmation here needs only
                    // customer confirmation, not isReceive. It also passes RECEIVER_CONFIRM as the
                    // orderAction.
                    if(order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsCustConfirm() != null &&
                            order.getWorkOrderVO().getIsCustConfirm() == 1 &&
                            (order.getWorkOrderVO().getIsReceiverConfirm() == null|| order.getWorkOrderVO().getIsReceiverConfirm() != 1)
                    ){

                        TitleBar.TextAction textAction = new TitleBar.TextAction("接车确认") {
                            @Override
                            public void performAction(View view) {
                                Router.newIntent(OrderDetailActivity.this)
                                        .to(ReceiveCarActivity.class)
                                        .putString("orderId", orderId + "")
                                        .putInt("orderAction", ReceiveCarActivity.RECEIVER_CONFIRM)
                                        .setDestroy(true)
                                        .launch();
                            }
                        };

                        titleBar.addAction(textAction);
                    }
                }
            }

        } else if (order.getOrderStatus() == OrderStatusEnum.EMPTY_DRIVE.getValue()) { //空驶
            // EMPTY_DRIVE hides both buttons, although button 2 is still tagged with payment. Only
            // an upload title action remains.
            btnAction1.setVisibility(View.GONE);

            btnAction2.setVisibility(View.GONE);
            btnAction2.setText(R.string.action_pay);
            btnAction2.setTag(OrderActionEnum.STARTPAY.getAction());

            titleBar.removeAllActions();
            TitleBar.TextAction uploadText = new TitleBar.TextAction("上传") {
                @Override
                public void performAction(View view) {
                    Router.newIntent(OrderDetailActivity.this)
                            .to(OrderUploadActivity.class)
                            .putString("orderId", orderId)
                            .launch();
                }
            };

            titleBar.addAction(uploadText);

        } else if (order.getOrderStatus() == OrderStatusEnum.CANCELED.getValue()) { //取消
            // CANCELED hides both buttons and leaves the title bar empty.
            btnAction1.setVisibility(View.GONE);

            btnAction2.setVisibility(View.GONE);
            btnAction2.setText(R.string.action_pay);
            btnAction2.setTag(OrderActionEnum.STARTPAY.getAction());

            titleBar.removeAllActions();

        } else if (order.getOrderStatus() >= OrderStatusEnum.CHECKED_INFO.getValue()) {
            // Every status reaching this branch masks the plate, the owner details and all
            // amounts, while keeping the VIN and the series.
            carInfo = "车牌号:" +
                    "*******" +
                    "-车架号:" + (orderDetailVO.getVinNo() != null ? orderDetailVO.getVinNo() : "无") +
                    "-车系:" + (orderDetailVO.getTrainName() != null ? orderDetailVO.getTrainName() : "无");

            tvCarInfo.setText(carInfo);
            tvOwnerName.setRightString("**********");
            tvOwnerPhone.setRightString("**********");
            tvEmptyPrice.setRightString("**********");
            tvDepositPrice.setRightString("**********");
            tvPayPrice.setRightString("**********");
            tvPayedPrice.setRightString("**********");
            tvEmptyPass.setRightString("**********");
            tvBackPass.setRightString("**********");

            // Replaces the owner phone listener with one that does nothing. The masked text is
            // non-empty and would otherwise pass the earlier listener's check.
            tvOwnerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            titleBar.removeAllActions();
            // Evaluation follows the same evaluateStatus rule as FINISH_WORK; payment stays
            // hidden.
            if (order.getOrderProcedureVO().getEvaluateStatus() != 1) {
                btnAction1.setVisibility(View.VISIBLE);
                btnAction1.setText(R.string.action_evaluate);
                btnAction1.setTag(OrderActionEnum.EVALUATED.getAction());
            } else {
                btnAction1.setVisibility(View.GONE);
            }


            btnAction2.setVisibility(View.GONE);
            btnAction2.setText(R.string.action_pay);
            btnAction2.setTag(OrderActionEnum.STARTPAY.getAction());


            TitleBar.TextAction uploadText = new TitleBar.TextAction("上传") {
                @Override
                public void performAction(View view) {
                    Router.newIntent(OrderDetailActivity.this)
                            .to(OrderUploadActivity.class)
                            .putString("orderId", orderId)
                            .launch();
                }
            };

            titleBar.addAction(uploadText);

            TitleBar.TextAction payResult = new TitleBar.TextAction("收款结果") {
                @Override
                public void performAction(View view) {
                    getP().checkPay(orderId);
                }
            };

            titleBar.addAction(payResult);

            // The check remark row appears only when the driver record has a non-blank
            // check-failure remark and priceIsExactly is exactly 0. For example, failure remark
            // "X" with check remark "Y" shows "X(Y)", and a blank check remark shows "X" alone.
            Integer priceIsExactly = orderDetailVO.getOrderCheckInfoVO().getPriceIsExactly();

            if (!StringUtils.isEmptyTrim(orderDetailVO.getOrderTruckDriverVO().getCheckFailRemark())
                    && priceIsExactly != null
                    && priceIsExactly == 0) {
                tvCheckRemark.setVisibility(View.VISIBLE);
                etvCheckRemark.setVisibility(View.VISIBLE);
                String remarkCheck = orderDetailVO.getOrderCheckInfoVO().getRemark();
                String msg1 = orderDetailVO.getOrderTruckDriverVO().getCheckFailRemark();
                String msg = msg1;
                if (!StringUtils.isEmptyTrim(remarkCheck)) {
                    msg = msg1 + "(" + remarkCheck + ")";
                }
                etvCheckRemark.setText(msg);
            } else {
                tvCheckRemark.setVisibility(View.GONE);
                etvCheckRemark.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Maps reason codes "1" to "7" to fixed labels and returns the empty string for any other
     * code. Labels 5 and 6 end with a newline, which adds a blank line in the row.
     */
    private String getReasonText(String reason) {
        String payType = "";
        switch (reason) {
            case "1":
                payType = "客户取消";
                break;
            case "2":
                payType = "车辆恢复正常";
                break;
            case "3":
                payType = "不能等待取消";
                break;
            case "4":
                payType = "自己解决";
                break;
            case "5":
                payType = "不符合救援条件\n";
                break;
            case "6":
                payType = "无钥匙不是本人\n";
                break;
            case "7":
                payType = "其他原因";
                break;
        }
        return payType;
    }


    /**
     * Sets the status view to COMPLETE. With setHideOnComplete from initData, the view hides
     * again.
     */
    public void showSuccess() {
        statusView.setStatus(Status.COMPLETE);
    }

    /**
     * Writes the converted error text into the status view's error layout before switching to
     * ERROR, so the text is already in place when the error view appears.
     */
    public void showStatus(NetError e) {
        TextView tvErr = (TextView) statusView.getErrorView().findViewById(R.id.txt_error);
        tvErr.setText(ErrorUtil.getErrorText(e));

        statusView.setStatus(Status.ERROR);
    }

    /**
     * Lists trucks with the first one preselected. The chosen truck's id and the given order id
     * form an OrderReDispathDto, which is sent to foreignDisptach. The Long orderId parameter
     * shadows the String field inside this method.
     */
    public void showTruckChoiceDialog(List<SiteTruckVO> list, Long orderId) {
        new MaterialDialog.Builder(this)
                .title(R.string.tip_router_setting)
                .items(list)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        SiteTruckVO siteTruckVO = list.get(which);
                        OrderReDispathDto reDispathDto = new OrderReDispathDto();
                        reDispathDto.setOrderId(orderId);
                        reDispathDto.setTruckId(siteTruckVO.getId());

                        getP().foreignDisptach(reDispathDto);
                        return true;
                    }

                })
                .positiveText(R.string.lab_choice)
                .negativeText(R.string.lab_cancel)
                .show();

    }

    public void showCustomerCms(CmsArticleVo item) {
        WebActivity.launch(this, item);
    }

    /**
     * Opens CustomerQrActivity only when customer info exists, isCodeUrl is not 0 and codeUrl is
     * non-empty. The order id, upload flag, order status and service type go along as extras.
     */
    public void showCustomerCode(OrderDetailVO order, Boolean isUpload) {

        OrderCustomerInfoVO customerInfo = order.getOrderCustomerInfoVO();
        if (customerInfo != null && customerInfo.getIsCodeUrl() != 0 && !StringUtils.isEmpty(customerInfo.getCodeUrl())) {
            Router.newIntent(this)
                    .putString("codeUrl", customerInfo.getCodeUrl())
                    .putString("orderId", "" + order.getOrderId())
                    .putBoolean("isUpload", isUpload)
                    .putInt("orderStatus", order.getOrderStatus())
                    .putInt("serviceType", order.getServiceType())
                    .to(CustomerQrActivity.class)
                    .launch();
        }
    }

    /**
     * Shows the article button when b is true and hides it otherwise. The article is stored in
     * both cases, but a hidden button cannot be clicked.
     */
    public void returnCms(boolean b, CmsArticleVo cmsArticleVo) {
        if (b) {
            fabCms.show();
        } else {
            fabCms.hide();
        }
        this.cmsArticleVo = cmsArticleVo;
    }

    /**
     * Builds the dialog once and reuses it, so its title and callbacks come from the first article
     * passed in. Every call reloads the web view HTML and the spinner items. autoDismiss(false)
     * keeps the dialog open on submit until a status is chosen; a valid choice dismisses it and
     * calls checkWorkDistance with the loaded order.
     */
    public void showPaicArriveDialog(CmsArticleVo cmsArticleVo, List<DictItem> list) {

        // Reset so that a value from an earlier showing cannot be submitted.
        paicArriveStatus = null;

        if (paicArriveDialog == null) {
            paicArriveDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_paic_status, true)
                    .title(cmsArticleVo.getTitle())
                    .positiveText(R.string.lab_submit)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (StringUtils.isEmptyTrim(paicArriveStatus)) {
                                XToast.error(OrderDetailActivity.this, "请选择平安案件状态").show();
                            } else {
                                dialog.dismiss();
                                getP().checkWorkDistance(order, paicArriveStatus);
                            }
                        }
                    })
                    .negativeText(R.string.lab_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        // Views are looked up from the reused dialog on every call.
        LollipopFixedWebView webView = (LollipopFixedWebView) paicArriveDialog.findViewById(R.id.webView);
        String html = cmsArticleVo.getContent();
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        MaterialSpinner spinner = (MaterialSpinner) paicArriveDialog.findViewById(R.id.spinner_status);
        spinner.setItems(list);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                DictItem selectedItem = (DictItem) item;
                paicArriveStatus = selectedItem.getValue();
            }
        });

        // The spinner's current item becomes the default, so submit works without the driver
        // touching the spinner.
        paicArriveStatus = ((DictItem) spinner.getSelectedItem()).getValue();

        paicArriveDialog.show();
    }

    /**
     * Asks for the starting odometer reading as a decimal number, and back or an outside tap
     * cannot cancel it. Text that BigDecimal cannot parse shows a warning. A valid reading is sent
     * with the order to driverStart.
     */
    public void showStartDialog(OrderDetailVO order) {
        startDialog = new MaterialDialog.Builder(this)
                .title("出发里程")
                .content("请输入出发里程表的数值")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入出发里程表的数值", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String item = dialog.getInputEditText().getText().toString();
                        try {
                            BigDecimal odometer = new BigDecimal(item);
                            getP().driverStart(order, odometer);
                        } catch (NumberFormatException e) {
                            XToast.warning(OrderDetailActivity.this, "请输入出发里程表的数值").show();
                        }
                    }
                }).cancelable(false).build();
        startDialog.getInputEditText().setText("");
        startDialog.show();
    }

    public void showStarWorkDialog(List<ConfBreakdown> breakdownList, List<DictItem> breakTypeList, OrderDetailVO order) {
        // Each call starts a fresh DTO with isBreakdown 1, so a breakdown must be picked unless
        // the switch is turned off.
        orderBeginWorkDto = new OrderBeginWorkDto();
        orderBeginWorkDto.setOrderId(order.getOrderId());
        orderBeginWorkDto.setIsBreakdown(1);
        View contentView = View.inflate(this, R.layout.dialog_startwork, null);
        LinearLayout llDistance = (LinearLayout) contentView.findViewById(R.id.ll_distance);
        // The distance row of this layout is hidden in the start-work dialog.
        llDistance.setVisibility(View.GONE);
        beginViewHolder = new BeginViewHolder(contentView);

        beginWorkDialog = new MaterialDialog.Builder(this).customView(contentView, true)
                .title("开始作业")
                .autoDismiss(false)
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Because autoDismiss is false, the dialog stays open after this warning
                        // so a breakdown can still be picked.
                        if (orderBeginWorkDto.getIsBreakdown() == 1 && orderBeginWorkDto.getBreakdownId() == null) {
                            XToast.warning(OrderDetailActivity.this, "请选择故障类型").show();
                            return;
                        }

                        dialog.dismiss();
                        getP().startWork(orderBeginWorkDto, order);

                    }
                })
                .negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();

        // Places the dialog at the bottom, full width, with the menu animation.
        Window window = beginWorkDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        breakTypedapter = new BreakdownTypeAdapter(this);
        beginViewHolder.flmType.setAdapter(breakTypedapter);
        beginViewHolder.flmType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        // Picking a breakdown type refills the breakdown tags with the entries of that type.
        beginViewHolder.flmType.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                DictItem breakdown = (DictItem) breakTypedapter.getItem(position);
                notifyBreakdown(breakdownList, breakdown);
            }
        });
        breakTypedapter.setData(breakTypeList);
        breakTypedapter.notifyDataSetChanged();


        breakAdapter = new BreakdownAdapter(this);
        beginViewHolder.flmBreakdown.setNestedScrollingEnabled(false);
        beginViewHolder.flmBreakdown.setAdapter(breakAdapter);
        beginViewHolder.flmBreakdown.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        // Picking a breakdown writes its id and name into the DTO, which satisfies the submit
        // check.
        beginViewHolder.flmBreakdown.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                ConfBreakdown item = (ConfBreakdown) breakAdapter.getItem(position);
                orderBeginWorkDto.setBreakdownId(item.getId());
                orderBeginWorkDto.setBreakdownName(item.getName());
            }
        });

        // Turning the switch off sets isBreakdown to 0, clears the chosen breakdown and hides the
        // breakdown section.
        beginViewHolder.sbBreakdown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderBeginWorkDto.setIsBreakdown(1);
                    beginViewHolder.llBreakdown.setVisibility(View.VISIBLE);
                } else {
                    orderBeginWorkDto.setIsBreakdown(0);
                    orderBeginWorkDto.setBreakdownId(null);
                    orderBeginWorkDto.setBreakdownName(null);
                    beginViewHolder.llBreakdown.setVisibility(View.GONE);
                }
            }
        });

        // For service names containing either phrase, the switch starts off and the DTO is
        // cleared, so submit does not need a breakdown. The explicit resets do not depend on the
        // switch listener firing.
        if (order.getServiceName().contains("困境") || order.getServiceName().contains("事故拖车")) {
            beginViewHolder.sbBreakdown.setChecked(false);
            orderBeginWorkDto.setIsBreakdown(0);
            orderBeginWorkDto.setBreakdownId(null);
            orderBeginWorkDto.setBreakdownName(null);
            beginViewHolder.llBreakdown.setVisibility(View.GONE);
        }

        beginWorkDialog.show();

    }

    /**
     * Returns the DTO of the most recent start-work dialog, or null before any has been opened.
     */
    public OrderBeginWorkDto getOrderBeginWorkDto() {
        return orderBeginWorkDto;
    }

    /**
     * Keeps the breakdowns whose type, as a string, equals the selected DictItem's value and gives
     * them to breakAdapter. For example, type 3 matches value "3" but not "03". No match leaves
     * the breakdown list empty.
     */
    private void notifyBreakdown(List<ConfBreakdown> breakdownList, DictItem breakdown) {
        List<ConfBreakdown> list = new ArrayList<>();
        for (ConfBreakdown c : breakdownList) {
            if (c.getType().toString().equals(breakdown.getValue())) {
                list.add(c);
            }
        }
        breakAdapter.setData(list);
    }

    /**
     * Binds the start-work dialog's views with ButterKnife against the inflated content view
     * rather than the activity.
     */
    class BeginViewHolder {

        @BindView(R.id.edit_odometer)
        MaterialEditText editOdometer;
        @BindView(R.id.sb_breakdown)
        SwitchButton sbBreakdown;
        @BindView(R.id.flm_type)
        FlowTagLayout flmType;
        @BindView(R.id.flm_breakdown)
        FlowTagLayout flmBreakdown;
        @BindView(R.id.ll_breakdown)
        LinearLayout llBreakdown;

        BeginViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Works only for users whose isManager is non-null and non-zero. It prefills the payout
     * account and real name from the settlement. On submit both must be non-blank, and with
     * autoDismiss false a missing field keeps the dialog open with a warning. Otherwise the dialog
     * closes and saveZfb receives them for the settlement's dispatch department.
     */
    public void showZfbDialog(OrderSettlementVO orderSettlement) {

        Integer isManager = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsManager();
        if (isManager == null || isManager == 0) return;

        final DeptZfbDTO deptZfbDTO = new DeptZfbDTO();
        deptZfbDTO.setDeptId(orderSettlement.getDispatchDeptId());

        MaterialDialog zfbDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_zfb, true)
                .title("结算支付宝账号")
                .titleGravity(GravityEnum.CENTER)
                .positiveText(R.string.lab_submit)
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MaterialEditText editZfbAccount = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_account);
                        MaterialEditText editZfbRealName = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_realname);

                        // The fields are read again at submit time, so edits made in the dialog
                        // replace the prefilled values.
                        deptZfbDTO.setZfbAccount(editZfbAccount.getEditValue());
                        deptZfbDTO.setZfbRealName(editZfbRealName.getEditValue());
                        if (StringUtils.isEmptyTrim(deptZfbDTO.getZfbAccount())) {
                            XToast.warning(OrderDetailActivity.this, "请填写支付宝账户").show();
                        } else if (StringUtils.isEmptyTrim(deptZfbDTO.getZfbRealName())) {
                            XToast.warning(OrderDetailActivity.this, "请填写支付宝真实姓名").show();
                        } else {
                            dialog.dismiss();
                            getP().saveZfb(deptZfbDTO);
                        }
                    }
                })
                .negativeText(R.string.lab_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })

                .build();
        MaterialEditText editZfbAccount = (MaterialEditText) zfbDialog.findViewById(R.id.edit_zfb_account);
        MaterialEditText editZfbRealName = (MaterialEditText) zfbDialog.findViewById(R.id.edit_zfb_realname);

        editZfbAccount.setText(orderSettlement.getZfbAccount());
        editZfbRealName.setText(orderSettlement.getZfbRealName());

        zfbDialog.show();
    }

    /**
     * Yes calls arriveTarget with the order and the sign flag, then closes the dialog; no only
     * closes it.
     */
    public void confirmArrivedTarget(String msg, OrderDetailVO order, Boolean sign) {
        DialogLoader.getInstance().showConfirmDialog(this, msg, getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getP().arriveTarget(order, sign);
                dialog.dismiss();
            }
        }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private CharSequence getPayType(Integer payType) {


        return null;
    }
}
