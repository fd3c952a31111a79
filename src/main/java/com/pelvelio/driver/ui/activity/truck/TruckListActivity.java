/*
 * Shows a paged, searchable list of trucks that can be pulled to refresh, extended by loading
 * more, and deleted after a confirmation. initData wires the title bar, adapter, refresh and
 * load-more listeners and a debounced search stream. Each of these paths sets the shared paging
 * state (current, size, keywords) and asks the presenter from getP() for a page. Results come back
 * through returnTruckList, which fills or appends to the adapter and advances current;
 * returnDeleteSuccess reloads from page one. initData uses the bound views directly, so binding
 * must already have happened when it runs.
 */
package com.pelvelio.driver.ui.activity.truck;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.DeptTruckAdapter;
import com.pelvelio.driver.present.truck.PTruckList;
import com.pelvelio.driver.utils.RxSearch;
import com.pelvelio.driver.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class TruckListActivity extends XActivity<PTruckList> {

    @BindView(R.id.tb_truck)
    TitleBar tbTruck;
    /**
     * Created in initData; the item-click handler and returnTruckList both work through this one
     * instance.
     */
    private DeptTruckAdapter deptTruckAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page size sent with every page request, fixed at 10.
     */
    private int size=10;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    /**
     * Next page number to request. refresh and a new search set it back to 1, and each non-null
     * response adds one, so once page 1 has arrived it holds 2 for the next load-more.
     */
    private int current=1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Search text sent with every request. It is empty until a query gets through the search
     * filter, and closing the search view does not clear it, so a later pull-to-refresh keeps the
     * last query.
     */
    private String keywords="";
    @Override
    public PTruckList newP() {
        return new PTruckList();
    }
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    @Override
    public void initData(Bundle bundle) {
        WidgetUtils.initRecyclerView(recyclerView);
        tbTruck.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbTruck.addAction(new TitleBar.TextAction("搜索") {
            @Override
            public void performAction(View view) {
                mSearchView.showSearch();
            }
        });
        // The assignment inside the call makes the field and the RecyclerView share the same
        // adapter instance.
        recyclerView.setAdapter(deptTruckAdapter=new DeptTruckAdapter(this));
        deptTruckAdapter.setRecItemClick(new RecyclerItemCallback<TruckDetailVo, DeptTruckAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TruckDetailVo model, int tag, DeptTruckAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Item taps carry a tag from the adapter. Only tag 4 leads anywhere, to the delete
                // confirmation; tag 1 and every other tag do nothing here.
                switch (tag){
                    case 1:
                        break;
                    case 4:
                        confirmDelete(model);
                        break;
                    default:break;

                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses current, which returnTruckList already moved past the last page received,
                // so this asks for the following page with the same keywords.
                getP().getTruckPage(current,size,keywords);
            }
        });
        // Starting a refresh programmatically fires the refresh listener above, so the first load
        // also goes through refresh().
        refreshLayout.autoRefresh();

        mSearchView.setHint("车辆搜索"); //设置搜索的提示
        mSearchView.setVoiceSearch(false); //是否启用语音

        mSearchView.setEllipsize(true); //设置省略...

        RxSearch.fromSearchView(mSearchView)
                .debounce(500, TimeUnit.MILLISECONDS) //函数可以使得在500毫秒内只处理一次输入事件，所以我们在打字的时候就不会不停地搜索。
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String query) throws Exception {
                        return query.length() >= 1;//至少有一个字才进行搜索
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) throws Exception {
                        // A new query restarts paging. Clearing the no-more-data state and setting
                        // current back to 1 makes the response page 1, which replaces the list
                        // instead of appending to it.
                        keywords=query;
                        refreshLayout.resetNoMoreData();
                        current=1;
                        getP().getTruckPage(current,size,keywords);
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

    }
    /**
     * The message includes the truck number. Only the positive button calls the presenter's
     * delete; the negative button just closes the dialog.
     */
    private void confirmDelete(TruckDetailVo model) {
        new MaterialDialog.Builder(this)
                .content("确认删除"+model.getTruckNo()+"?")
                .positiveText(R.string.lab_yes)
                .negativeText(R.string.lab_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getP().delete(model);
                    }

                })
                .show();
    }
    /**
     * Resets the list to its first page. It clears the no-more-data state, shows content in the
     * stateful layout, turns load-more back on and requests page 1 with the current keywords.
     * Pull-to-refresh, and so the initial auto refresh, runs this, and so does a successful
     * delete.
     */
    private void refresh(){
        refreshLayout.resetNoMoreData();
        llStateful.showContent();
        refreshLayout.setEnableLoadMore(true);
        current=1;
        getP().getTruckPage(current,size,keywords);
    }

    /**
     * Callback for a page request. Both loading indicators are stopped first, so a null or empty
     * page never leaves one running. A null page, null records or zero records mark the list as
     * having no more data. A null page then returns without touching the adapter or current.
     */
    public void returnTruckList(Page<TruckDetailVo> data) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (data==null||data.getRecords()==null||data.getRecords().size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (data==null){
            return;
        }
        // The page number in the response decides append or replace. For example, a response with
        // current 3 adds its records after those already shown, and a response with current 1
        // replaces them.
        if (data.getCurrent()>1){
            deptTruckAdapter.addData(data.getRecords());
        }else {
            deptTruckAdapter.setData(data.getRecords());
        }
        // Goes up by one per response, whatever page number the response reported.
        current++;
    }

    /**
     * Reloading from page 1 makes the deleted truck drop out of the list and restarts paging.
     */
    public void returnDeleteSuccess() {
        XToastUtils.success("删除成功");
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity from its inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_list;
    }
}
