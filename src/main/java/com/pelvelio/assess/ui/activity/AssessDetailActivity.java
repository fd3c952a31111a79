/*
 * Shows one assessment task in detail and offers its next step. initData finds the views, hides
 * both action buttons and asks the presenter PAssessDetail for the record named by the intent's
 * assessId; the record is requested again on restart, on a sticky AssessChangeEvent and on retry.
 * The public showData, showError, returnCms, showSuccess and showStatus methods take the results:
 * showData fills the fields and, from the task status, sets each button's label, visibility and an
 * Integer tag naming an action. The button handlers read those tags to choose the presenter call,
 * and the status view and CMS button clicks pass through SingleClickAspectJ via static join points
 * and closure classes.
 */
package com.pelvelio.assess.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvelio.assess.R;
import com.pelvelio.assess.event.AssessChangeEvent;
import com.pelvelio.assess.present.assess.PAssessDetail;
import com.pelvelio.assess.ui.AssessWebActivity;
import com.pelvelio.common.constant.enums.AssessActionEnum;
import com.pelvelio.common.constant.enums.AssessStatusEnum;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.Utils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.popupwindow.status.Status;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 任务详细
 */
public class AssessDetailActivity extends XActivity<PAssessDetail> {

    /**
     * Static join point for onStatusViewClicked, built once by initJoinPoints when the class
     * loads.
     */
    private static JoinPoint.StaticPart statusViewClickJoinPoint = null;

    /**
     * Static join point for onFabCmsClicked, built once by initJoinPoints when the class loads.
     */
    private static JoinPoint.StaticPart fabCmsClickJoinPoint = null;

    /**
     * SingleClick annotation of onStatusViewClicked, read by reflection on the first click and
     * cached here.
     */
    private static Annotation statusViewClickAnnotation;

    /**
     * SingleClick annotation of onFabCmsClicked, read by reflection on the first click and cached
     * here.
     */
    private static Annotation fabCmsClickAnnotation;

    TitleBar titleBar;
    StatusView statusView;
    SuperTextView tvStatus;
    SuperTextView tvOrderNo;
    SuperTextView tvDispatchTime;
    SuperTextView tvCustomerName;
    SuperTextView tvCaseNo;
    SuperTextView tvServiceName;
    SuperTextView tvWorkAddress;
    SuperTextView etvWorktAddress;
    SuperTextView tvOwnerName;
    SuperTextView tvOwnerPhone;
    SuperTextView tvWorkDistance;
    SuperTextView tvCalculate;
    TextView tvCarInfo;
    LinearLayout llContent;
    SuperButton btnAction1;
    SuperButton btnAction2;
    FloatingActionButton fabCms;
    SuperTextView tvRemark;
    TextView tvAssessNo;
    TextView tvAssessCaseNo;
    StatefulLayout llStateful;
    TextView etvRemark;
    /**
     * Task id from the intent extra; every reload, the finish screen and the upload screen
     * launched by button 2 use it.
     */
    private String assessId;

    /**
     * Article stored by returnCms; the CMS button opens it only when it is not null.
     */
    private CmsArticleVo cmsArticleVo;

    /**
     * Record from the latest showData, null before the first result and after a result without
     * data; the action handlers pass it to the presenter.
     */
    private AssessDetailVO assessDetailVO;

    /**
     * Built in initData; showLoading and dismissLoading use it, so they need initData to have run
     * first.
     */
    private MaterialDialog loadingDialog;

    /**
     * Extra from the launching intent; showData closes the page when it equals one specific code
     * and the task is back at the for-dispatch status.
     */
    private String pushType;

    static {
        initJoinPoints();
    }

    // Static join points used to route the clicks through SingleClickAspectJ
    private static void initJoinPoints() {
        // Both signatures are method-execution join points on this class; the static parts are
        // shared by every later click.
        Factory factory = new Factory("AssessDetailActivity.java", AssessDetailActivity.class);
        statusViewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStatusViewClicked", "com.pelvelio.assess.ui.activity.AssessDetailActivity", "", "", "", "void"), 298);
        fabCmsClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFabCmsClicked", "com.pelvelio.assess.ui.activity.AssessDetailActivity", "android.view.View", "view", "", "void"), 569);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.title_bar);
        statusView = findViewById(R.id.status_view);
        tvStatus = findViewById(R.id.tv_status);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvDispatchTime = findViewById(R.id.tv_dispatch_time);
        tvCustomerName = findViewById(R.id.tv_customer_name);
        tvCaseNo = findViewById(R.id.tv_case_no);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvWorkAddress = findViewById(R.id.tv_work_address);
        etvWorktAddress = findViewById(R.id.etv_workt_address);
        tvOwnerName = findViewById(R.id.tv_owner_name);
        tvOwnerPhone = findViewById(R.id.tv_owner_phone);
        tvWorkDistance = findViewById(R.id.tv_work_distance);
        tvCalculate = findViewById(R.id.tv_calculate);
        tvCarInfo = findViewById(R.id.tv_car_info);
        llContent = findViewById(R.id.ll_content);
        btnAction1 = findViewById(R.id.btn_action1);
        btnAction2 = findViewById(R.id.btn_action2);
        fabCms = findViewById(R.id.fab_cms);
        llStateful = findViewById(R.id.ll_stateful);
        tvRemark = findViewById(R.id.tv_remark);
        tvAssessNo = findViewById(R.id.tv_assess_no);
        tvAssessCaseNo = findViewById(R.id.tv_assess_case_no);
        etvRemark = findViewById(R.id.etv_remark);

        tvCalculate.setVisibility(View.GONE);
        titleBar.setLeftClickListener(v -> {
            finish();
        });
        // The status view starts dismissed and hidden, and is set to hide on completion for when
        // showSuccess marks it COMPLETE.
        statusView.dismiss();
        statusView.setVisibility(View.GONE);
        statusView.setHideOnComplete(true);
        // INVISIBLE rather than GONE keeps the buttons' space in the layout until showData decides
        // what each one does.
        btnAction1.setVisibility(View.INVISIBLE);
        btnAction2.setVisibility(View.INVISIBLE);
        titleBar.setLeftClickListener(view -> finish());
        // Both extras are null when the launcher omits them, and getAssessDetail is then called
        // with a null id.
        assessId = getIntent().getStringExtra("assessId");
        pushType = getIntent().getStringExtra("pushType");
        getP().getAssessDetail(assessId);
        // Indeterminate progress dialog with a cancel button, shown by showLoading while some
        // action requests are pending.
        loadingDialog = new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tip)
                .limitIconToDefaultSize()
                .title(R.string.tip_infos)
                .content(R.string.content_wait_for_receive_data)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .negativeText(R.string.lab_cancel)
                .build();

        etvWorktAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation opens only when a record is loaded and both coordinates are present;
                // otherwise the tap does nothing.
                if (assessDetailVO != null && assessDetailVO.getWorkLat() != null && assessDetailVO.getWorkLng() != null) {
                    toAmapApp(assessDetailVO.getWorkLat(), assessDetailVO.getWorkLng(), assessDetailVO.getWorkAddress());
                }
            }
        });


        // Starts with an empty title bar; showData adds the upload action only for finished
        // statuses.
        titleBar.removeAllActions();


        // Each button gets its own listener class so both clicks pass the single-click filter
        // before reaching onBtnAction1Clicked or onBtnAction2Clicked.
        btnAction1.setOnClickListener(new Action1Listener(this));
        btnAction2.setOnClickListener(new Action2Listener(this));


    }

    /**
     * 跳转到高德APP导航
     * lat     目标纬度
     * lon     目标经度
     * name    目标位置名称
     */
    private void toAmapApp(Double lat, Double lon, String name) {
        try {
            // Lat and lon print through Double's toString and the name is URI-encoded, e.g. 30.5,
            // 114.3 and "A B" give dlat=30.5&dlon=114.3&dname=A%20B.
            String url = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0", lat, lon, Uri.encode(name));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // app is not installed, which the catch turns into a warning toast.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToast.warning(this, "请安装高德地图").show();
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return so changes made in screens launched from here, such as upload or
        // finish, appear.
        getP().getAssessDetail(assessId);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        // A sticky subscription also delivers the last AssessChangeEvent posted before this page
        // subscribed, so that event triggers a reload too; the null check skips it when no id came
        // with the intent.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<AssessChangeEvent>() {
            @Override
            public void onEvent(AssessChangeEvent assessChangeEvent) {
                if (assessId != null) {
                    getP().getAssessDetail(assessId);
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_assess_detail;
    }

    @Override
    public PAssessDetail newP() {
        return new PAssessDetail();
    }

    /**
     * Reads the action code that showData stored in the button tag and dispatches to the matching
     * presenter call with the current record. A missing or zero tag means no action was assigned,
     * so it shows an empty-data error. Only the rob, accept, set-out and start branches show the
     * loading dialog first.
     */
    public void onBtnAction1Clicked() {
        Integer type = (Integer) btnAction1.getTag();
        if (type == null || type == 0) {
            XToast.error(AssessDetailActivity.this, "数据为空").show();
            return;
        }
        //抢单
        if (type == AssessActionEnum.VIE_ORDER.getAction()) {
            showLoading();
            getP().driverRob(assessDetailVO);
        }//领单
        else if (type == AssessActionEnum.RECEIVED.getAction()) {
            showLoading();
            getP().acceptOrder(assessDetailVO);
        }//出发
        else if (type == AssessActionEnum.SETOUT.getAction()) {
            showLoading();
            getP().driverStart(assessDetailVO);
        } else if (type == AssessActionEnum.REACH_WORK.getAction()) {
            getP().arrivedWork(assessDetailVO);
        } else if (type == AssessActionEnum.START_WORK.getAction()) {
            showLoading();
            getP().startWork(assessDetailVO);
        } else if (type == OrderActionEnum.DRIVER_CONTACT.getAction()) {
            getP().contactOwner(assessDetailVO);
        } else if (type == AssessActionEnum.FINISH_WORK.getAction()) {
            //先查下是否已上传文件
            getP().checkUpload(assessId);
        } else if (type == AssessActionEnum.EVALUATED.getAction()) {
            // The evaluation action opens the finish screen in evaluation mode with only the task
            // id.
            Router.newIntent(AssessDetailActivity.this)
                    .to(AssessFinishActivity.class)
                    .putString("assessId", assessId)
                    .putInt("assessAction", AssessFinishActivity.EVA)
                    .launch();
        }
    }

    /**
     * The second button only handles upload and finish; any other tag value does nothing.
     */
    public void onBtnAction2Clicked() {
        Integer type = (Integer) btnAction2.getTag();
        if (type == AssessActionEnum.FILE_UPLOAD.getAction()) {
            Router.newIntent(AssessDetailActivity.this)
                    .to(AssessUploadActivity.class)
                    .putString("assessId", assessId)
                    .launch();
        } else if (type == AssessActionEnum.FINISH_WORK.getAction()) {
            //先查下是否已上传文件
            getP().checkUpload(assessId);
        }
    }

    /**
     * Retry handler for the error states: requests the record again and puts the stateful layout
     * into its loading view until showData or showError replaces it.
     */
    public void loadData() {
        getP().getAssessDetail(assessId);
        llStateful.showLoading();
    }

    /**
     * Reloads the record without touching the stateful layout, so the current content stays
     * visible.
     */
    public void refreshData() {
        getP().getAssessDetail(assessId);
    }

    /**
     * Body of the status-view click; StatusViewClosure runs it only when the single-click aspect
     * lets the click proceed.
     */
    static final void onStatusViewClickedImpl(AssessDetailActivity activity, JoinPoint joinPoint) {
        activity.statusView.dismiss();
    }

    // The click body runs through SingleClickAspectJ, which filters repeated clicks
    @OnClick(R.id.status_view)
    @SingleClick
    public void onStatusViewClicked() {
        try {
            // The target and this object are both the activity, and there are no arguments,
            // matching the no-argument handler.
            JoinPoint joinPoint = Factory.makeJP(statusViewClickJoinPoint, this, this);
            SingleClickAspectJ singleClickAspectJ = SingleClickAspectJ.aspectOf();
            // Closure state order {activity, joinPoint} must match the indices
            // StatusViewClosure.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new StatusViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = statusViewClickAnnotation;
            if (annotation == null) {
                annotation = AssessDetailActivity.class.getDeclaredMethod("onStatusViewClicked").getAnnotation(SingleClick.class);
                statusViewClickAnnotation = annotation;
            }
            singleClickAspectJ.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            // Any Throwable from the aspect or handler is rethrown unchanged.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void showError(NetError error) {
        if (error != null) {

            llStateful.showError(
                    ErrorUtil.getErrorText(error),
                    "重试",
                    (v) -> loadData()
            );
        }
    }


    public void showData(Result<AssessDetailVO> result) {

        // Clears title actions and resets both tags to 0 before reading the result, so an action
        // from an earlier record cannot survive a reload.
        titleBar.removeAllActions();
        llStateful.showContent();
        btnAction1.setTag(0);
        btnAction2.setTag(0);

        AssessDetailVO assessDetailVO = result.getData();
        // Stored before the null check, so after an empty result the handlers see null and
        // onBtnAction1Clicked stops at its zero-tag check.
        this.assessDetailVO = assessDetailVO;
        if (assessDetailVO == null) {
            llStateful.showError(
                    "数据为空",
                    "重试",
                    (v) -> loadData()
            );
            return;
        }
        // For this push code, a task back at the for-dispatch status toasts and finishes the page;
        // there is no return, so the fields are still filled on the closing activity.
        if ("100001".equals(pushType)) {
            //订单已回收时关闭页面
            if (assessDetailVO.getAssessStatus().equals(OrderStatusEnum.FOR_DISPATCH.getValue())) {
                XToast.warning(this, "该订单已回收!").show();
                finish();
            }
        }

        // Only tasks with customer info request the customer's CMS article.
        if (assessDetailVO.getAssessCustomerInfoVO() != null) {
            getP().getCmsArticleByCustomerId(assessDetailVO.getAssessCustomerInfoVO().getCustomerId());
        }
        tvStatus.setRightString(AssessStatusEnum.getDescription(assessDetailVO.getAssessStatus()));

        tvAssessNo.setText(assessDetailVO.getAssessNo());
        tvDispatchTime.setRightString(assessDetailVO.getAssessProcedureVO().getDispatchTime());
        if (assessDetailVO.getAssessCustomerInfoVO() != null) {
            tvCustomerName.setRightString(assessDetailVO.getAssessCustomerInfoVO().getCustomerName());
        }
        tvAssessCaseNo.setText(assessDetailVO.getCaseNo());
        etvWorktAddress.setLeftString(assessDetailVO.getWorkAddress());
        tvOwnerName.setRightString(assessDetailVO.getOwnerName());
        tvOwnerPhone.setRightString(assessDetailVO.getOwnerPhone());
        // Replaced on every showData and bound to this call's record; an empty phone string shows
        // an error toast instead of contacting the owner.
        tvOwnerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(tvOwnerPhone.getRightString())) {
                    XToast.error(AssessDetailActivity.this, "此订单无车主电话").show();
                } else {
                    getP().contactOwner(assessDetailVO);
                }
            }
        });


        // Concatenating with the empty string turns the formatted distance into the text the row
        // shows.
        tvWorkDistance.setRightString(Utils.format2Dot(assessDetailVO.getAssessCalculateInfoVO().getReachDistance()) + "");
        etvRemark.setText(assessDetailVO.getRemark());
        tvServiceName.setRightString(assessDetailVO.getServiceName());

        // Each missing car field reads 无, e.g. plate A123 with no VIN or series gives
        // 车牌号:A123-车架号:无-车系:无.
        String carInfo = "车牌号:" + (assessDetailVO.getCarNo() != null ? assessDetailVO.getCarNo() : "无") +
                "-车架号:" + (assessDetailVO.getVinNo() != null ? assessDetailVO.getVinNo() : "无") +
                "-车系:" + (assessDetailVO.getTrainName() != null ? assessDetailVO.getTrainName() : "无");

        tvCarInfo.setText(carInfo);

        // Status ladder: each branch maps one or more statuses to button texts, visibility and the
        // tags the click handlers dispatch on.
        if (assessDetailVO.getAssessStatus() == AssessStatusEnum.FOR_DISPATCH.getValue()) {
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_dispatch_order);
            btnAction1.setTag(AssessActionEnum.DISPATCHED.getAction());
            btnAction2.setVisibility(View.INVISIBLE);
        }
        //自由调度
        else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.DISPATCHING.getValue()) {
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_vie_order);
            // The rob button is recoloured through its shape selector, and setUseShape applies the
            // new colours.
            btnAction1.setShapeSelectorNormalColor(getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            btnAction1.setTag(AssessActionEnum.VIE_ORDER.getAction());
            btnAction2.setVisibility(View.INVISIBLE);
        } else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.DISPATCHED.getValue()
                || assessDetailVO.getAssessStatus() == AssessStatusEnum.DISPATCHED_OUTER.getValue()
                || assessDetailVO.getAssessStatus() == AssessStatusEnum.OUTER_DISPATCHED.getValue()) {
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_take_order);
            btnAction1.setTag(AssessActionEnum.RECEIVED.getAction());
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_finish_work);
            btnAction2.setTag(AssessActionEnum.FINISH_WORK.getAction());
            // After this branch button 2 is GONE but still carries the finish tag, so only button
            // 1 is visible.
            btnAction2.setVisibility(View.GONE);
        } else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.RECEIVED.getValue() || assessDetailVO.getAssessStatus() == AssessStatusEnum.OUTER_RECEIVED.getValue()) {
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_set_out);
            btnAction1.setTag(AssessActionEnum.SETOUT.getAction());
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_finish_work);
            btnAction2.setTag(AssessActionEnum.FINISH_WORK.getAction());
        } else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.SETOUT.getValue()) {
            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_arrived);
            btnAction1.setTag(AssessActionEnum.REACH_WORK.getAction());
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_finish_work);
            btnAction2.setTag(AssessActionEnum.FINISH_WORK.getAction());
        } else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.REACH_WORK.getValue()) {

            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_start_work);
            btnAction1.setTag(AssessActionEnum.START_WORK.getAction());
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_finish_work);
            btnAction2.setTag(AssessActionEnum.FINISH_WORK.getAction());
        } else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.START_WORK.getValue()) {

            btnAction1.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.action_finish_work);
            btnAction1.setTag(AssessActionEnum.FINISH_WORK.getAction());
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(R.string.action_upload);
            btnAction2.setTag(AssessActionEnum.FILE_UPLOAD.getAction());
        }
        //完成单，只用显示上传
        else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.FINISH_WORK.getValue()) {
            // Both buttons are hidden, so button 2's pay text and tag stay out of sight; upload
            // moves to a title bar action that passes the whole record as a parcelable instead of
            // the id.
            btnAction1.setVisibility(View.GONE);
            btnAction2.setVisibility(View.GONE);
            btnAction2.setText(R.string.action_pay);
            btnAction2.setTag(OrderActionEnum.STARTPAY.getAction());
            TitleBar.TextAction secondaryAction = new TitleBar.TextAction("上传") {
                @Override
                public void performAction(View view) {
                    Router.newIntent(AssessDetailActivity.this)
                            .to(AssessUploadActivity.class)
                            .putParcelable("assess", assessDetailVO)
                            .launch();

                }
            };
            titleBar.addAction(secondaryAction);
        } else if (assessDetailVO.getAssessStatus() == AssessStatusEnum.CANCELED.getValue()) {
            btnAction1.setVisibility(View.GONE);
            btnAction2.setVisibility(View.GONE);
            titleBar.removeAllActions();
        }
        else if (assessDetailVO.getAssessStatus() >= (AssessStatusEnum.CHECKED_INFO.getValue())) {
            titleBar.removeAllActions();
            btnAction1.setVisibility(View.GONE);
            btnAction2.setVisibility(View.GONE);

            TitleBar.TextAction secondaryAction = new TitleBar.TextAction("上传") {
                @Override
                public void performAction(View view) {
                    Router.newIntent(AssessDetailActivity.this)
                            .to(AssessUploadActivity.class)
                            .putParcelable("assess", assessDetailVO)
                            .launch();

                }
            };
            titleBar.addAction(secondaryAction);
        }
    }

    private CharSequence getPayType(Integer payType) {
        return null;
    }


    /**
     * Codes outside the switch return the empty string, e.g. "3" gives 不能等待取消 and "9" gives "";
     * labels 5 and 6 keep a trailing newline.
     */
    private String getReasonText(String reason) {
        String reasonText = "";
        //取消原因: 1客户取消 2车辆恢复正常 3不能等待取消 4自己解决 5不符合救援条件\n6无钥匙不是本人\n7其他原因
        switch (reason) {
            case "1":
                reasonText = "客户取消";
                break;
            case "2":
                reasonText = "车辆恢复正常";
                break;
            case "3":
                reasonText = "不能等待取消";
                break;
            case "4":
                reasonText = "自己解决";
                break;
            case "5":
                reasonText = "不符合救援条件\n";
                break;
            case "6":
                reasonText = "无钥匙不是本人\n";
                break;
            case "7":
                reasonText = "其他原因";
                break;
        }
        return reasonText;
    }


    public void showSuccess() {
        // COMPLETE is the state initData set the status view to hide on.
        statusView.setStatus(Status.COMPLETE);
    }

    /**
     * Writes the error text into the status view's error layout, then switches to ERROR so that
     * layout shows; a click on the status view dismisses it.
     */
    public void showStatus(NetError error) {
        TextView textView = (TextView) statusView.getErrorView().findViewById(R.id.txt_error);
        textView.setText(ErrorUtil.getErrorText(error));
        statusView.setStatus(Status.ERROR);
    }

    /**
     * Body of the CMS button click, run by FabCmsClosure after the single-click check; it does
     * nothing until returnCms has stored an article.
     */
    static final void onFabCmsClickedImpl(AssessDetailActivity activity, View view, JoinPoint joinPoint) {
        if (activity.cmsArticleVo != null) {
            activity.showCustomerCms(activity.cmsArticleVo);
        }
    }

    // The click body runs through SingleClickAspectJ, which filters repeated clicks
    @OnClick(R.id.fab_cms)
    @SingleClick
    public void onFabCmsClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(fabCmsClickJoinPoint, this, this, view);
            SingleClickAspectJ singleClickAspectJ = SingleClickAspectJ.aspectOf();
            // Closure state order {activity, view, joinPoint} must match the indices
            // FabCmsClosure.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new FabCmsClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = fabCmsClickAnnotation;
            if (annotation == null) {
                annotation = AssessDetailActivity.class.getDeclaredMethod("onFabCmsClicked", View.class).getAnnotation(SingleClick.class);
                fabCmsClickAnnotation = annotation;
            }
            singleClickAspectJ.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void showCustomerCms(CmsArticleVo cmsArticleVo) {
        AssessWebActivity.launch(this, cmsArticleVo);
    }

    /**
     * Shows or hides the floating CMS button and stores the article for onFabCmsClickedImpl; the
     * article is stored even when the button is hidden.
     */
    public void returnCms(boolean show, CmsArticleVo cmsArticleVo) {
        if (show) {
            fabCms.show();
        } else {
            fabCms.hide();
        }
        this.cmsArticleVo = cmsArticleVo;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @OnClick handlers for the status view and the CMS button after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * The generic cast lets checked Throwables from the click wrappers escape methods that declare
     * none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
