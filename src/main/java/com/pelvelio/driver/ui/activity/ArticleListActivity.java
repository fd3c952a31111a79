/*
 * Shows one type of article as a paged, pull-to-refresh list and opens a tapped article in
 * WebActivity. The type comes from the launch extra and picks both the title and what the
 * presenter is asked for. The current field is shared by refresh, load-more and returnPage:
 * refresh resets it to 1, each request sends it, and returnPage uses it to choose between
 * replacing and appending the list before advancing it. returnPage and showError receive results
 * and must close the refresh and load-more indicators.
 */
package com.pelvelio.driver.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.ArticleAdapter;
import com.pelvelio.driver.present.notification.PArticle;
import com.pelvelio.driver.ui.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * 文章列表 (操作指南 / 服务规范 / 车辆检查 / 隐私政策): one article type, paged; a tap opens the
 * article. Extra: "articleType" (int, Constant.ARTICLE_*).
 */
public class ArticleListActivity extends XActivity<PArticle> {

    private static final String EXTRA_ARTICLE_TYPE = "articleType";
    /**
     * Indexed by articleType, so the type values must follow this order; any value outside 0 to 4
     * falls back to the title "文章".
     */
    private static final String[] TITLES = {"操作指南", "服务规范", "车辆检查", "关于我们", "隐私政策"};

    private TitleBar titleBar;
    private StatefulLayout llStateful;
    private SmartRefreshLayout refreshLayout;
    private ArticleAdapter articleAdapter;

    private Integer articleType;
    /**
     * Next page to request: 1 after a refresh, one more for each page returned.
     */
    private int current = 1;
    /**
     * Page size sent with every request, first page and later pages alike.
     */
    private final int size = 10;

    public static void launch(Activity activity, Integer articleType) {
        Router.newIntent(activity)
                .to(ArticleListActivity.class)
                .putInt(EXTRA_ARTICLE_TYPE, articleType)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, so the list opens as the first type, "操作指南".
        articleType = getIntent().getIntExtra(EXTRA_ARTICLE_TYPE, 0);
        titleBar = findViewById(R.id.title_bar);
        llStateful = findViewById(R.id.ll_stateful);
        refreshLayout = findViewById(R.id.refresh_article);
        RecyclerView recyclerView = findViewById(R.id.rcv_article);

        titleBar.setTitle(articleType >= 0 && articleType < TITLES.length ? TITLES[articleType] : "文章");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new ArticleAdapter(this);
        recyclerView.setAdapter(articleAdapter);
        articleAdapter.setRecItemClick(new RecyclerItemCallback<CmsArticleVo, ArticleAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CmsArticleVo model, int tag, ArticleAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                WebActivity.launch(ArticleListActivity.this, model);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a first page has arrived current is 2, so load-more asks for the second
                // page.
                getP().getArticleList(current, size, articleType);
            }
        });
        // Goes through onRefresh, so the first load starts at page 1.
        refreshLayout.autoRefresh();
    }

    private void refresh() {
        // Clears the no-more-data state left by an earlier empty page, so load-more works again
        // after a refresh.
        refreshLayout.resetNoMoreData();
        // Hides any error view from a previous failure before the new request is made.
        llStateful.showContent();
        current = 1;
        getP().getArticleList(current, size, articleType);
    }

    @Override
    public PArticle newP() {
        return new PArticle();
    }

    /**
     * Page 1 replaces the list, later pages append; an empty page ends load-more.
     */
    public void returnPage(Page<CmsArticleVo> page) {
        // Both are closed because the page may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        boolean empty = page == null || page.getRecords() == null || page.getRecords().isEmpty();
        if (empty) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            // current is still 1 only when the empty page answered a refresh, so the list is
            // cleared and the empty state offers a refresh.
            if (current == 1) {
                articleAdapter.clearData();
                llStateful.showError("暂无文章", "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
            }
            return;
        }
        // For example after a refresh current is 2 when page 2 arrives, so its records are
        // appended.
        if (current > 1) {
            articleAdapter.addData(page.getRecords());
        } else {
            articleAdapter.setData(page.getRecords());
        }
        // Advances only after a non-empty page, so an empty page does not skip a page number.
        current++;
    }

    @Override
    public void showError(NetError error) {
        // A null error is ignored; nothing is closed or shown.
        if (error == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        llStateful.showError(ErrorUtil.getErrorText(error), "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through onRefresh, so it starts again from page 1 even when the
                // failed request was a load-more.
                refreshLayout.autoRefresh();
            }
        });
    }
}
