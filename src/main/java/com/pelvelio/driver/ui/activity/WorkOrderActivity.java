/*
 * Shows a work order as two fragment tabs, damage and no damage, above a three-step progress bar.
 * initData asks the PEleWorkOrder presenter for the order, and the presenter answers through
 * returnDetail. returnDetail builds both fragments, links the tabs to the ViewPager and preselects
 * a tab from the order's damage flag. Selecting the second tab checks the first two steps. A
 * signature result with request code 102 goes to whichever fragment its flag names, and after
 * setGotoPay(true) the screen closes itself when restarted.
 */
package com.pelvelio.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelvelio.common.base.XFragmentAdapter;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.view.PointProcessBar;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PEleWorkOrder;
import com.pelvelio.driver.ui.fragment.WorkDamageFragment;
import com.pelvelio.driver.ui.fragment.WorkNoDamageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkOrderActivity extends XActivity<PEleWorkOrder> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tab_work_order)
    TabSegment tabWorkOrder;
    @BindView(R.id.content_page)
    ViewPager contentPage;
    @BindView(R.id.node_progress)
    PointProcessBar nodeProgress;

    private XFragmentAdapter xFragmentAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    private String[] mTitles = {"有损伤", "无损伤"};

    private String orderId;
    private List<String> nodeList;

    private Boolean isGotoPay = false;

    private WorkDamageFragment workDamageFragment;
    private WorkNoDamageFragment workNoDamageFragment;


    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");

        getP().getOrderInfo(orderId);

        nodeList = new ArrayList<>();
        nodeList.add("检查");
        nodeList.add("客户确认");
        nodeList.add("车况确认");

        // At first only step 0 is checked.
        Set<Integer> checkList = new HashSet<>();
        checkList.add(0);
        nodeProgress.show(nodeList,checkList);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ele_work_order;
    }

    @Override
    public PEleWorkOrder newP() {
        return new PEleWorkOrder();
    }

    public void returnDetail(OrderDetailVO orderDetailVO) {

        // The fragments are rebuilt on each call with the latest order detail and orderId.
        fragmentList.clear();
        workDamageFragment = WorkDamageFragment.getInstance(orderId, orderDetailVO);
        workNoDamageFragment = WorkNoDamageFragment.getInstance(orderId, orderDetailVO);
        fragmentList.add(workDamageFragment);
        fragmentList.add(workNoDamageFragment);

        // The adapter is created only on the first call and keeps the same fragmentList instance,
        // which later calls clear and refill in place.
        if (xFragmentAdapter == null) {
            xFragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        }
        contentPage.setAdapter(xFragmentAdapter);

        tabWorkOrder.setMode(TabSegment.MODE_FIXED);
        tabWorkOrder.notifyDataChanged();
        tabWorkOrder.selectTab(0);
        tabWorkOrder.setupWithViewPager(contentPage, true);
        tabWorkOrder.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Only index 1 moves the progress forward; going back to tab 0 leaves the steps as
                // they are.
                if (index == 1){
                    setProgressNode(1);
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

        // isDamage 1 opens the damage tab and any other non-null value opens the no-damage tab. A
        // missing work order or flag leaves tab 0 selected.
        if (orderDetailVO.getWorkOrderVO()!=null && orderDetailVO.getWorkOrderVO().getIsDamage() != null) {
            if (orderDetailVO.getWorkOrderVO().getIsDamage() == 1) {
                tabWorkOrder.selectTab(0);
            } else {
                tabWorkOrder.selectTab(1);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once setGotoPay(true) has been called, coming back to this screen closes it.
        if(isGotoPay){
            finish();
        }
    }

    public void setGotoPay(Boolean b){
        isGotoPay = b;
    }

    /**
     * Checks every step from 0 through current inclusive. For example, current 1 checks steps 0
     * and 1.
     */
    public void setProgressNode(Integer current){
        Set<Integer> checkList = new HashSet<>();
        for (int i = 0; i <= current; i++) {
            checkList.add(i);
        }
        nodeProgress.show(nodeList,checkList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 102 and non-null data is handled. Both
        // fragments exist only after returnDetail has run.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {

            // The flag defaults to 1, so a result without a flag goes to the damage fragment.
            Integer flag = data.getIntExtra("flag",1);
            String signPath = data.getStringExtra("signPath");

            if(flag == 1){
                workDamageFragment.setSignPath(signPath);
            }else{
                workNoDamageFragment.setSignPath(signPath);
            }

        }
    }

}
