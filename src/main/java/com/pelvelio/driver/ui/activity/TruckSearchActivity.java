/*
 * Lets a driver search trucks by keyword, page through the results and bind a chosen truck to the
 * staff member passed in the intent. Search text from the MaterialSearchView is debounced and sent
 * to the PTruckSearch presenter. The presenter answers through returnTruckList, which fills the
 * adapter and advances the page counter, and through returnBindSuccess after a bind. The fields
 * current, size and keyWords are shared by the search subscriber, the load-more listener and
 * returnTruckList, so each request uses the last keyword entered.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.TruckSearchAdapter;
import com.pelvelio.driver.event.DriverTruckEvent;
import com.pelvelio.driver.present.truck.PTruckSearch;
import com.pelvelio.driver.utils.RxSearch;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class TruckSearchActivity extends XActivity<PTruckSearch> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;

    private StaffVO staffVO;

    private TruckSearchAdapter truckSearchAdapter;

    Integer current = 1;
    Integer size = 10;
    String keyWords = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // getParcelableExtra returns null when the extra is absent, and staffVO is then passed as
        // is to the presenter's bindTruck.
        staffVO = getIntent().getParcelableExtra("staff");

        titleBar = findViewById(R.id.titleBar);
        titleBar.addAction(new TruckSearchActivity$1(this, R.drawable.ic_action_search_white));

        mSearchView.setHint("车辆搜索");
        mSearchView.setVoiceSearch(false);
        mSearchView.setEllipsize(true);

        // Text from the search view is coalesced: only a value left unchanged for 500 ms, and at
        // least one character long, starts a search from page 1. Typing "A" then "AB" quickly
        // sends only "AB".
        RxSearch.fromSearchView(mSearchView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return (s.length() >= 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {

                                   current = 1;
                                   keyWords = s;
                                   getP().searchTruckByKeywords(current, size, keyWords);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        },
                        new Action() {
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

        // Pull-to-refresh on the content layout is off, and its listener only stops the spinner.
        // Reloading goes through the recycler's refresh and load-more callbacks below.
        contentLayout.refreshEnabled(false);
        contentLayout.getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                contentLayout.getSwipeRefreshLayout().setRefreshing(false);
            }
        });

        contentLayout.getRecyclerView().verticalLayoutManager(this);

        truckSearchAdapter = new TruckSearchAdapter(this);
        contentLayout.getRecyclerView().setAdapter(truckSearchAdapter);
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        // Tapping a result opens a confirmation before any bind is sent.
        truckSearchAdapter.setRecItemClick(new RecyclerItemCallback<TruckDetailVo, TruckSearchAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TruckDetailVo model, int tag, TruckSearchAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                bindTruck(model);
            }
        });
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                current = 1;
                getP().searchTruckByKeywords(current, size, keyWords);
            }

            // Load-more reuses current, which returnTruckList has already moved to the page after
            // the last one loaded.
            @Override
            public void onLoadMore(int itemCount) {
                getP().searchTruckByKeywords(current, size, keyWords);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

    }

    /**
     * Builds a dialog that names the truck number; only the positive button dismisses it and asks
     * the presenter to bind the model to staffVO.
     */
    private void bindTruck(TruckDetailVo model) {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tip)
                .title("提示")
                .content("确认绑定" + model.getTruckNo() + "?")
                .positiveText(R.string.lab_submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getP().bindTruck(model, staffVO);
                    }
                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_search;

    }

    @Override
    public PTruckSearch newP() {
        return new PTruckSearch();
    }

    /**
     * Handles one page of results: it shows the content, stops the refresh indicator, updates the
     * recycler's page state, then replaces or extends the list.
     */
    public void returnTruckList(Page<TruckDetailVo> page) {
        contentLayout.notifyContent();
        contentLayout.refreshState(false);
        // Rounds up to whole pages. A total of 23 with size 10 gives (23 + 9) / 10 = 3 pages.
        Long pageCount = (page.getTotal() + size - 1) / size;
        contentLayout.getRecyclerView().setPage(current, pageCount.intValue());
        // Page 1 replaces the adapter data and later pages are appended, so a new keyword search,
        // which resets current to 1, starts a fresh list.
        if (page.getCurrent() > 1) {
            truckSearchAdapter.addData(page.getRecords());
        } else {
            truckSearchAdapter.setData(page.getRecords());
        }
        // current becomes the next page to request. For example, after page 1 loads it is 2, which
        // the next load-more sends.
        current = current + 1;
    }

    /**
     * Posts a DriverTruckEvent on the RxBus for any subscribed screen, shows a toast, and closes
     * this screen.
     */
    public void returnBindSuccess() {
        RxBus.getDefault().post(new DriverTruckEvent());
        XToastUtils.success("绑定成功");
        finish();
    }
}
