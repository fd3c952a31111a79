/*
 * Lists truck applications in pages of 10, with pull-to-refresh and load-more. current holds the
 * next page to request, and returnPageData takes each page the presenter returns. Page 1 replaces
 * the rows and later pages append to them. Item clicks with tag 1 confirm an application and tag 2
 * refuses it. A successful confirm or refuse reloads from page 1.
 */
package com.pelvelio.driver.ui.activity.truck;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.truck.TruckApplyVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.TruckApplyAdapter;
import com.pelvelio.driver.present.truck.PTruckApplyList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TruckApplyListActivity extends XActivity<PTruckApplyList> {
    @BindView(R.id.tb_apply)
    TitleBar tbApply;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TruckApplyAdapter truckApplyAdapter;
    private String phone;
    /**
     * Page size sent with every request.
     */
    private int size = 10;
    /**
     * Next page number to request, starting from 1.
     */
    private int current = 1;
    @Override
    public void initData(Bundle savedInstanceState) {
        WidgetUtils.initRecyclerView(recyclerView);
        tbApply.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TruckApplyListActivity.this.finish();
            }
        });
        // The adapter field is assigned inside setAdapter, so it is already set when the
        // item-click callback is attached below.
        recyclerView.setAdapter(truckApplyAdapter =  new TruckApplyAdapter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //load page data
                getP().geApplyPage(current, size);
            }

        });
        // autoRefresh fires the refresh listener, which reloads page 1.
        refreshLayout.autoRefresh();

        // 监听列表项点击事件
        truckApplyAdapter.setRecItemClick(new RecyclerItemCallback<TruckApplyVo, TruckApplyAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TruckApplyVo model, int tag, TruckApplyAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 1 confirms and tag 2 refuses. Other tags do nothing beyond the base
                // callback.
                if(tag==1){
                    // 确认申请
                    getP().confirm(model);
                }else if(tag ==2){
                    // 拒绝申请
                    getP().refuse(model);
                }
            }
        });
        // The same page is also requested directly, so page 1 can be requested twice at start,
        // once here and once via autoRefresh.
        getP().geApplyPage(current, size);
    }

    @Override
    public PTruckApplyList newP() {
        return new PTruckApplyList();
    }

    /**
     * Clears the no-more-data state, shows the content view, re-enables load-more and restarts
     * from page 1.
     */
    public void refresh(){

        refreshLayout.resetNoMoreData();
        llStateful.showContent();
        refreshLayout.setEnableLoadMore(true);
        current = 1;
        getP().geApplyPage(current, size);
    }

    /**
     * Both indicators are finished, because the same callback serves refresh and load-more.
     */
    public void returnPageData(Page<TruckApplyVo> truckApplyVoPage){
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null page, null records or an empty list mark the end, so further load-more gestures
        // stop requesting.
        if(truckApplyVoPage ==null || truckApplyVoPage.getRecords() == null || truckApplyVoPage.getRecords().size() == 0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A null page only ends loading and leaves the rows and current as they were.
        if(truckApplyVoPage == null){
            return;
        }

        // Page 1 replaces the rows, so a refresh drops old entries. Pages after 1 append.
        if(truckApplyVoPage.getCurrent() > 1){
            truckApplyAdapter.addData(truckApplyVoPage.getRecords());
        }else {
            truckApplyAdapter.setData(truckApplyVoPage.getRecords());
        }
        // Moves to the page after the returned one, even on an empty page. For example, an empty
        // page 2 still moves current to 3. A null page returns earlier and does not advance.
        current = (int) (truckApplyVoPage.getCurrent() + 1);
    }

    /**
     * Reloads from page 1 so the list shows the changed status.
     */
    public void returnAgreeSuccess(){
        this.refresh();
    }

    public void returnRefuseSuccess(){
        this.refresh();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_list;
    }
}
