/*
 * Shows push records in six tabs backed by a ViewPager. Each page is a DriverPushFragment built
 * with a status code from -1 to 4, and each page is paired by position with a title in mTitles.
 * The title bar's back action closes the screen.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelvelio.common.base.XFragmentAdapter;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PDriverPush;
import com.pelvelio.driver.ui.fragment.DriverPushFragment;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DriverPushActivity extends XActivity<PDriverPush> {

    @BindView(R.id.tb_push)
    TitleBar tbPush;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Titles must stay in the same order as fragmentList, because title i labels page i. For
     * example, "全部" (all) labels the page built with -1.
     */
    public static final String[] mTitles = {
            "全部", "已推送", "已抢单", "首推回收", "二推回收", "超时未抢"
    };

    private List fragmentList;
    private XFragmentAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

        tbPush.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Raw list of pages; the codes -1, 0, 1, 2, 3 and 4 go to pages 0 through 5 in that order.
        fragmentList = new ArrayList();
        fragmentList.add(DriverPushFragment.newInstance(-1));
        fragmentList.add(DriverPushFragment.newInstance(0));
        fragmentList.add(DriverPushFragment.newInstance(1));
        fragmentList.add(DriverPushFragment.newInstance(2));
        fragmentList.add(DriverPushFragment.newInstance(3));
        fragmentList.add(DriverPushFragment.newInstance(4));
        adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);

        //setup TabLayout
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //setup ViewPager
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and takes its text from the
        // adapter's page titles, so it needs the adapter set on the line above.
        mTabLayout.setupWithViewPager(mViewPager);
        WidgetUtils.setTabLayoutTextFont(mTabLayout);

    }

    @Override
    public PDriverPush newP() {
        return new PDriverPush();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_push;
    }
}
