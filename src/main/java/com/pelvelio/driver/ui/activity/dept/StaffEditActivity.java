/*
 * Edits a department member across two tabs, basic info and vehicles, both built from the StaffVO
 * passed in the intent under "staff". The title bar gains an add-vehicle action, which opens
 * TruckSearchActivity with the current staff, only once a staff exists. That staff can come from
 * the intent or arrive later through submit. submit stores the new staff, adds the action if the
 * bar has none, and forwards the staff to the vehicle tab. The order of fragmentList and mTitles
 * must stay info first and vehicles second, because submit casts the entry at index 1.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelvelio.common.base.XFragmentAdapter;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PStaffEdit;
import com.pelvelio.driver.ui.activity.TruckSearchActivity;
import com.pelvelio.driver.ui.fragment.dept.StaffInfoEditFragment;
import com.pelvelio.driver.ui.fragment.dept.StaffTruckEditFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑加入本部门的用户
 *
 *
 */
public class StaffEditActivity extends XActivity<PStaffEdit> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_staff_info)
    TabSegment tabStaffInfo;
    @BindView(R.id.content_page)
    ViewPager contentPage;

    /**
     * Tab titles for the pager adapter, in the same order as fragmentList: info at index 0,
     * vehicles at index 1.
     */
    public final static String[] mTitles={"基础信息","车辆信息"};

    List<Fragment> fragmentList = new ArrayList<>();
    XFragmentAdapter adapter;
    private StaffVO staff;
    private TitleBar.TextAction addAction;

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null. The fragments then receive null, and the add-vehicle action waits until
        // submit supplies a staff.
        staff=getIntent().getParcelableExtra("staff");
        //设置左侧点击事件，返回上一页。
        titleBar.setLeftClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(staff!=null){
            addAction = new TitleBar.TextAction("添加车辆") {
                @Override
                public void performAction(View view) {
                    Router.newIntent(StaffEditActivity.this)
                            .putParcelable("staff", staff)
                            .to(TruckSearchActivity.class).launch();
                }

            };
            titleBar.addAction(addAction);
        }
        initViews();
    }


    public void initViews(){

        // Cleared first so a repeat call does not stack duplicate fragments. The adapter is built
        // only on the first call.
        fragmentList.clear();
        fragmentList.add(StaffInfoEditFragment.getInstance(staff));
        fragmentList.add(StaffTruckEditFragment.getInstance(staff));
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        }
        tabStaffInfo
                .addTab(new TabSegment.Tab("基础信息"))
                .addTab(new TabSegment.Tab("车辆信息"));
        contentPage.setAdapter(adapter);
        contentPage.setOffscreenPageLimit(4);
        tabStaffInfo.setMode(1);
        tabStaffInfo.notifyDataChanged();
        tabStaffInfo.selectTab(0);
        contentPage.setAdapter(adapter);
        contentPage.setCurrentItem(0, false);
        // Linking the tab bar to the pager keeps the selected tab and the visible page in step.
        tabStaffInfo.setupWithViewPager(contentPage,true);
    }


    @Override
    public PStaffEdit newP() {
        return new PStaffEdit();
    }

    public void submit(StaffVO staff){
        this.staff=staff;
       // An action count of zero means the add-vehicle action is missing, since it is the only
       // action this screen adds. The check stops repeated submits from adding a second button.
       if(staff!=null&&titleBar.getActionCount()==0) {
            addAction = new TitleBar.TextAction("添加车辆") {
                @Override
                public void performAction(View view) {
                    Router.newIntent(StaffEditActivity.this)
                            .putParcelable("staff", StaffEditActivity.this.staff)
                            .to(TruckSearchActivity.class).launch();
                }

            };
            titleBar.addAction(addAction);
        }
        // Index 1 is the vehicle fragment added in initViews, so initViews must have run first. If
        // the list order changes, this cast throws.
        StaffTruckEditFragment _staff= (StaffTruckEditFragment)fragmentList.get(1);
        _staff.setStaff(this.staff);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_edit;
    }




}
