/*
 * Lets the user search departments by keyword and ask to join one. Typed text flows through an
 * RxSearch stream, is debounced and filtered, and reaches the PDeptSearch presenter. Results come
 * back through returnDeptNode into the list adapter. Tapping a row opens a confirmation dialog
 * that passes the chosen node to the presenter's joinDept, and returnJoinSuccess shows a toast and
 * closes the screen. The title bar's search icon, through SearchAction, opens the search view, and
 * the back key closes that view before it leaves the screen.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.pelvelio.common.model.user.TreeAntNode;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.DeptSearchAdapter;
import com.pelvelio.driver.present.upms.PDeptSearch;
import com.pelvelio.driver.utils.RxSearch;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xui.widget.toast.XToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 加入企业搜索界面
 *
 *
 */
public class DeptSearchActivity extends XActivity<PDeptSearch> {

    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    /**
     * Not bound by annotation. initTitle looks it up by id itself.
     */
    private TitleBar titleBar;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    private DeptSearchAdapter deptSearchAdapter;

    private void initTitle() {
        titleBar =  findViewById(R.id.titleBar);
        // SearchAction keeps this activity so it can open mSearchView when the icon is tapped.
        titleBar.addAction(new SearchAction(this,R.drawable.ic_action_search_white));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        mSearchView.setHint("企业搜索");
        mSearchView.setVoiceSearch(false);
        mSearchView.setEllipsize(true);
        // Texts that arrive less than 500 ms apart collapse to the last one, and empty text is
        // dropped. So typing "a" then "ab" quickly sends a single query "ab". The presenter is
        // then called on the main thread.
        RxSearch.fromSearchView(mSearchView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String text) throws Exception {
                        return text.length() >= 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Exception {
                            getP().searchDeptByKeywords(text);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }


            @Override
            public void onSearchViewClosed() {
            }
        });
        mSearchView.setSubmitOnClick(true);
        // Pull-to-refresh is turned off. The listener below only stops the spinner if a refresh is
        // ever triggered.
        contentLayout.refreshEnabled(false);
        contentLayout.getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                contentLayout.getSwipeRefreshLayout().setRefreshing(false);
            }
        });
        contentLayout.getRecyclerView().verticalLayoutManager(this);
        deptSearchAdapter = new DeptSearchAdapter(this);
        contentLayout.getRecyclerView().setAdapter(deptSearchAdapter);
        // A row tap asks for confirmation first instead of joining straight away.
        deptSearchAdapter.setRecItemClick(new RecyclerItemCallback<TreeAntNode, DeptSearchAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TreeAntNode model, int tag, DeptSearchAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                joinDept(model);
            }
        });
    }


    //加入企业
    private void joinDept(TreeAntNode model) {
        // The node's title is placed inside the question, so a node titled X asks to confirm
        // joining X. Only the positive button sends the join, and closing the dialog any other way
        // changes nothing.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tip)
                .title("提示")
                .content("确认加入" + model.getTitle() + "?")
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getP().joinDept(model);
                    }
                })
                .show();
    }

    @Override
    public PDeptSearch newP() {
        return new PDeptSearch();
    }


    @Override
    public void onBackPressed() {
        // Back closes an open search overlay first, and only leaves the screen when no search is
        // open.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Closes the search overlay so the list can be seen, replaces the adapter's data, and shows
     * the empty state when the list has zero entries. DeptNodes must not be null, because its size
     * is read.
     */
    public void returnDeptNode(List<TreeAntNode> DeptNodes){
        mSearchView.closeSearch();
        deptSearchAdapter.setData(DeptNodes);
        if(DeptNodes.size()==0){
            contentLayout.showEmpty();
        }else {
            contentLayout.showContent();
        }
    }

    public void returnJoinSuccess(){
        XToast.success(this, "加入成功").show();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept_search;
    }
}
