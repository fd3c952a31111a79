/*
 * Shows a paged list of order push records filtered by a push status taken from the arguments.
 * Pull-to-refresh restarts at page 1 and load-more asks the presenter for the page in current.
 * Each result comes back through returnOrderPushPage, which replaces or appends the data and
 * advances current, so current is the state the listeners and the result method share.
 */
package com.pelvelio.driver.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.order.OrderPushVo;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.PushAdapter;
import com.pelvelio.driver.present.order.PDriverPushF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DriverPushFragment extends XFragment<PDriverPushF> {

    /**
     * The same key is written by newInstance and read in initData.
     */
    private static final String KEY_TITLE = "PUSH_STATUS";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PushAdapter pushAdapter;
    /**
     * Page size, with current holding the number of the next page to request.
     */
    private int size = 10;
    private int current = 1;
    private Integer pushStatus;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads 0 if the key is absent.
        pushStatus =  getArguments().getInt(KEY_TITLE);
        WidgetUtils.initRecyclerView(recyclerView);
        pushAdapter = new PushAdapter(getActivity());
        recyclerView.setAdapter(pushAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses current as already advanced by the last result, so no increment happens
                // here.
                getP().getPush(pushStatus,current,size);
            }
        });
        // Triggers the refresh listener, so the first page is loaded through refresh.
        refreshLayout.autoRefresh();
    }

    private void refresh() {
        // Re-enables loading more after an earlier result marked the list as finished.
        refreshLayout.resetNoMoreData();
        llStateful.showContent();
        refreshLayout.setEnableLoadMore(true);
        current = 1;
        getP().getPush(pushStatus,current,size);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);//不能丢
        if (isHidden()) {

        } else {

        }
    }


    @Override
    public PDriverPushF newP() {
        return new PDriverPushF();
    }

    /**
     * pushStatus is unboxed by putInt, so null throws here.
     */
    public static DriverPushFragment newInstance(Integer pushStatus) {
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, pushStatus);
        DriverPushFragment fragment = new DriverPushFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Both spinners are stopped because one result method answers either a refresh or a load-more.
     */
    public void returnOrderPushPage(Page<OrderPushVo> page) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null page marks the end and stops. An empty page also marks the end but still goes on:
        // on page 1 it clears the adapter with an empty list and current becomes 2.
        if(page==null||page.getRecords()==null||page.getRecords().size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
            if(page==null){
                return;
            }
        }
        // Pages above 1 are appended and page 1 replaces the list. For example, a refresh sets
        // page 1 and makes current 2, then load-more appends page 2 and makes current 3.
        if(page.getCurrent()>1){
            pushAdapter.addData(page.getRecords());
        }else {
            pushAdapter.setData(page.getRecords());
        }
        current++;
    }
}
