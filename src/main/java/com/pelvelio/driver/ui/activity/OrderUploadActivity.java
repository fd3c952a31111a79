/*
 * Hosts a three-tab pager (images, audio, video) where the driver uploads evidence for one order,
 * then decides where to go once uploading ends. initData takes the order from the launch intent
 * or, given only an order id, shows a loading state and asks the presenter for it; returnOrder
 * then builds the pages through initViews, just as the direct path does. finishUpload and toCheck
 * are public entry points not called inside this class; they close the screen or launch the
 * work-order, receive-car or finish screen based on the is_usewo flag, the dispatch extra, service
 * type and order status. Back presses ask for confirmation while the image page holds images not
 * yet uploaded.
 */
package com.pelvelio.driver.ui.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pelvelio.common.base.XFragmentAdapter;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.view.ViewPagerCompat;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.POrderUpload;
import com.pelvelio.driver.ui.fragment.UploadAudioFragment;
import com.pelvelio.driver.ui.fragment.UploadImageFragment;
import com.pelvelio.driver.ui.fragment.UploadVideoFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xutil.common.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传凭证
 *
 */
public class OrderUploadActivity extends XActivity<POrderUpload> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_upload)
    TabSegment tabUpload;
    @BindView(R.id.view_pager)
    ViewPagerCompat viewPager;
    XFragmentAdapter adapter;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.video_full_container)
    FrameLayout videoFullContainer;
    /**
     * Tab titles in page order; tabs and pages are paired by position, so this order must match
     * fragmentList.
     */
    public static final String[] mTitles = new String[]{"图片", "音频", "视频"};
    /**
     * Pages in tab order; onBackPressed casts index 0 to UploadImageFragment, so the image page
     * must stay first.
     */
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    private String orderId;
    private OrderDetailVO order;
    private Integer orderStatus;
    /**
     * Filled from the isDispatch extra with false as default; finishUpload and toCheck unbox it,
     * so initData must run before either.
     */
    private Boolean isDispatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // runs ahead of super.onCreate; the explode transitions are only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        order = getIntent().getParcelableExtra("order");
        orderId = getIntent().getStringExtra("orderId");
        // A missing orderStatus extra reads as 0.
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        isDispatch = getIntent().getBooleanExtra("isDispatch", false);

        // A passed order's numeric id overrides any orderId extra, turned into text by string
        // concatenation.
        if (ObjectUtils.isNotEmpty(order)) {
            orderId = order.getOrderId() + "";
        }

        if (order != null) { //传本对象过来
            initViews();
        } else if (orderId != null) {
            llStateful.showLoading();
            getP().getOrderInfo(orderId);
        }
    }



    /**
     * Builds the three pages from the current order and links them to the tab bar; order must be
     * non-null here because each page factory reads it.
     */
    protected void initViews() {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clearing first keeps the list at exactly three pages if this method runs again.
        fragmentList.clear();
        fragmentList.add(UploadImageFragment.newInstance(order));
        fragmentList.add(UploadAudioFragment.newInstance("" + order.getOrderId(), order.getOrderNo(), order.getOrderStatus()));
        fragmentList.add(UploadVideoFragment.newInstance("" + order.getOrderId(), order.getOrderNo(), order.getOrderStatus()));

        // The adapter is created only on the first call; later calls reuse it.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        }

        TabSegment.Tab tab1 = new TabSegment.Tab(mTitles[0]);
        TabSegment.Tab tab2 = new TabSegment.Tab(mTitles[1]);
        TabSegment.Tab tab3 = new TabSegment.Tab(mTitles[2]);

        tabUpload.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3);

        viewPager.setAdapter(adapter);
        // A limit of 4 is above the page count of 3, so every page stays alive while switching
        // tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(4);

        // Fixed mode spreads the three tabs evenly across the bar before the first tab is
        // selected.
        tabUpload.setMode(TabSegment.MODE_FIXED);
        tabUpload.notifyDataChanged();
        tabUpload.selectTab(0);

        viewPager.setAdapter(adapter);

        // 进行 ViewPager 的render
        viewPager.setCurrentItem(0, false);
        tabUpload.setupWithViewPager(viewPager, true);

        order = getIntent().getParcelableExtra("order");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public POrderUpload newP() {
        return new POrderUpload();
    }


    /**
     * Presenter callback for the fetch started in initData: leaves the loading state and builds
     * the pages from the fetched order.
     */
    public void returnOrder(Result<OrderDetailVO> orderDetailVOResult) {
        llStateful.showContent();
        order = orderDetailVOResult.getData();
        initViews();
    }

    /**
     * 完成上传后 结束本页面 并进入下一步
     */
    public void finishUpload(OrderDetailVO order) {

        //非工单模式 直接关闭
        if (!Boolean.valueOf(getResources().getBoolean(R.bool.is_usewo))) {
            finish();
            return;
        }

        //否则进入下一步
        //有效订单+调度页面进的 维持原状
        if (order != null && !isDispatch) { //工单模式 未进入调度页面
            // Only reached with an order and not from dispatch; otherwise nothing happens and the
            // screen stays open. Service types 2 and 6 take the work-order path, every other type
            // the ordinary rescue path.
            if (order.getServiceType() == 2 || order.getServiceType().intValue() == 6) { //进入工单流程
                if (order.getOrderStatus().equals(OrderStatusEnum.START_WORK.getValue())) { //进入吊装作业页面
                    // The null checks on the work-order view and its flag avoid unboxing a null
                    // Integer; only a flag equal to 1 counts as confirmed, and then the screen
                    // just closes.
                    if (order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsCustConfirm() != null && order.getWorkOrderVO().getIsCustConfirm() == 1) { //客户已确认吊装过程
                        finish();
                    } else {
                        // Uses the orderId field set in initData rather than the id of the order
                        // passed in.
                        Router.newIntent(this)
                                .to(WorkOrderActivity.class)
                                .setDestroy(true)
                                .putString("orderId", orderId)
                                .launch();
                    }
                } else if (order.getOrderStatus().equals(OrderStatusEnum.REACH_TARGET.getValue())) { //进入确认收车页面
                    // Same pattern as the start-work branch but checks the receiver's confirmation
                    // flag instead of the customer's.
                    if (order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsReceiverConfirm() != null && order.getWorkOrderVO().getIsReceiverConfirm() == 1) { //收车方已确认吊装过程
                        finish();
                    } else {
                        Router.newIntent(this)
                                .setDestroy(true)
                                .to(ReceiveCarActivity.class)
                                .putString("orderId", orderId)
                                .launch();
                    }
                } else { //其他状态
                    finish();
                }
            } else { //普通救援
                if (order.getOrderStatus().equals(OrderStatusEnum.START_WORK.getValue())) { //进入完工页面
                    if (order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsCustConfirm() != null && order.getWorkOrderVO().getIsCustConfirm() == 1) { //客户已确认吊装过程
                        finish();
                    } else {
                        // Unlike the other launches in this method, this one does not call
                        // setDestroy and takes the id from the passed order.
                        Router.newIntent(this)
                                .to(OrderFinishActivity.class)
                                .putString("orderId", "" + order.getOrderId())
                                .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                .launch();
                    }
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Follows the same routing as finishUpload but skips the is_usewo check and never closes this
     * screen itself; statuses other than the ones handled launch nothing.
     */
    public void toCheck(OrderDetailVO order) {
        if (order != null && !isDispatch) { //工单模式 未进入调度页面
            if (order.getServiceType() == 2 || order.getServiceType().intValue() == 6) { //进入工单流程
                if (order.getOrderStatus().equals(OrderStatusEnum.START_WORK.getValue())) { //进入吊装作业页面
                    Router.newIntent(this)
                            .to(WorkOrderActivity.class)
                            .setDestroy(true) //不可返回
                            .putString("orderId", orderId)
                            .launch();
                } else if (order.getOrderStatus().equals(OrderStatusEnum.REACH_TARGET.getValue())) { //进入确认收车页面
                    // This launch omits setDestroy, unlike the other launches in this method.
                    Router.newIntent(this)
                            .to(ReceiveCarActivity.class)
                            .putString("orderId", orderId)
                            .launch();
                }
            } else { //普通救援
                if (order.getOrderStatus().equals(OrderStatusEnum.START_WORK.getValue())) { //进入完工页面
                    if (order.getWorkOrderVO() != null && order.getWorkOrderVO().getIsCustConfirm() != null && order.getWorkOrderVO().getIsCustConfirm() == 1) { //客户已确认吊装过程
                        if (order.getOrderStatus().equals(OrderStatusEnum.START_WORK.getValue())) { //进入吊装作业页面
                            Router.newIntent(this)
                                    .to(WorkOrderActivity.class)
                                    .setDestroy(true) //不可返回
                                    .putString("orderId", orderId)
                                    .launch();
                        }
                    } else {
                        // Reached when the customer has not confirmed, so the finish screen opens
                        // in customer-confirm mode.
                        Router.newIntent(this)
                                .to(OrderFinishActivity.class)
                                .putString("orderId", "" + order.getOrderId())
                                .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                .setDestroy(true) //不可返回
                                .launch();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy is called directly only for pages the fragment manager does not hold, before
        // the activity's own teardown.
        for(Fragment fragment:fragmentList){
            if (!fragment.isAdded()) {
                fragment.onDestroy();
            }
        }
        // Exceptions thrown by the base teardown are caught and printed so they do not escape
        // onDestroy.
        try {
            super.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 按下返回键需要确认
     */
    @Override
    public void onBackPressed() {
        // Before initViews runs the list is empty and back works normally; afterwards
        // checkNewImage on the image page decides whether to ask first.
        if (fragmentList != null && fragmentList.size() > 0 && ((UploadImageFragment) fragmentList.get(0)).checkNewImage()) {
            confirmBack();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Shows a yes/no dialog; "no" only dismisses it and keeps the screen.
     */
    public void confirmBack(){
        DialogLoader.getInstance().showConfirmDialog(
                OrderUploadActivity.this,
                "已选择的图片中,还存在未上传的图片,返回后会导致图片丢失,是否返回?",
                getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Calling the superclass directly bypasses this class's onBackPressed,
                        // which would otherwise show the dialog again.
                        OrderUploadActivity.super.onBackPressed();
                    }
                },
                getString(R.string.lab_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }
}
