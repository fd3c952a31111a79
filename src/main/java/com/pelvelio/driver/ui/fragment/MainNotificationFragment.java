/*
 * Lists notifications page by page with pull-to-refresh and load-more, and opens a detail screen
 * when an item is tapped. A refresh sets current to 1 and asks the PNotification from getP() for a
 * page of size items. returnPage fills or extends the adapter and advances current, so the next
 * load-more asks for the following page. showError ends both loading states and shows an error
 * view whose retry starts a refresh. The counter current is the state that all of these share.
 */
package com.pelvelio.driver.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.notify.NotificationCompanyDetailVo;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.NotificationAdapter;
import com.pelvelio.driver.present.notification.PNotification;
import com.pelvelio.driver.ui.activity.NotificationDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class MainNotificationFragment extends XFragment<PNotification> {
    @BindView(R.id.tb_notification)
    TitleBar tbNotification;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NotificationAdapter notificationAdapter;


    public static MainNotificationFragment newInstance() {
        return new MainNotificationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_notification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WidgetUtils.initRecyclerView(recyclerView);
        notificationAdapter = new NotificationAdapter(getContext());

        recyclerView.setAdapter(notificationAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for page current, which returnPage has already moved past the last page
                // shown; for example, after page 1 is shown, current is 2.
                getP().getPage(current, size);
            }
        });
        // The first load goes through the refresh listener, so it passes through refresh() and its
        // resets like any later pull.
        refreshLayout.autoRefresh();

        //点击消息跳转详情页面
        notificationAdapter.setRecItemClick(new RecyclerItemCallback<NotificationCompanyDetailVo, NotificationAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, NotificationCompanyDetailVo model, int SUB_ITEM, NotificationAdapter.ViewHolder holder) {
                super.onItemClick(position, model, SUB_ITEM, holder);
                // The ids are turned into text by appending an empty string and are sent under the
                // keys notificationId and configId.
                Router.newIntent(getActivity())
                        .putString("notificationId", model.getId() + "")
                        .putString("configId", model.getConfigId() + "")
                        .to(NotificationDetailActivity.class).launch();
            }
        });

    }

    /**
     * Page size sent with every request, 10 items per page.
     */
    private int size = 10;

    /**
     * Clears the no-more-data mark and any error view, turns load-more back on and restarts from
     * page 1. Without resetNoMoreData, a list that once reached its end could not load more after
     * a refresh.
     */
    private void refresh() {
        refreshLayout.resetNoMoreData();
        llStateful.showContent();
        refreshLayout.setEnableLoadMore(true);
        current = 1;
        getP().getPage(current, size);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            //当页面切换时会调用此方法进行加载，修改各种加载状态
            if (notificationAdapter.getDataSource()==null || notificationAdapter.getDataSource().size() == 0) {
                current = 1;
                getP().getPage(current, size);
            }
        }
    }

    @Override
    public PNotification newP() {
        return new PNotification();
    }


    @Override
    public void showError(NetError error) {
        // A null error changes nothing on screen.
        if (error != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            llStateful.showError(ErrorUtil.getErrorText(error), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * Next page number to request: it starts at 1, is reset to 1 on refresh, and goes up by one
     * for each non-null page handled in returnPage.
     */
    private int current = 1;

    /**
     * Both loading states end first so that no spinner is left running, and then the page is
     * merged into the list.
     */
    public void returnPage(Page<NotificationCompanyDetailVo> page) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null page or one without records marks that no more data follows, and a null page
        // stops here. An empty non-null page still reaches setData or addData and advances
        // current.
        if (page == null || page.getRecords() == null || page.getRecords().size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (page == null) {
                return;
            }
        }
        // page.getCurrent() decides the merge. For example, a refresh asks for page 1, the reply
        // replaces the data and current becomes 2; load-more then asks for page 2, the reply is
        // appended and current becomes 3.
        if (page.getCurrent() > 1) {
            notificationAdapter.addData(page.getRecords());
        } else {
            notificationAdapter.setData(page.getRecords());
        }
        current++;
    }
}
