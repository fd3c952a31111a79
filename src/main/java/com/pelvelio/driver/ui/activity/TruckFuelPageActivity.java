/*
 * Shows the driver's fuel reports as a paged, pull-to-refresh list backed by the PTruckFuel
 * presenter. refresh resets paging and requests page 1, load-more requests the page held in
 * current, and showData replaces or appends the rows and advances current. A title-bar action
 * opens TruckFuelFormActivity for a new report when DateUtil allows it, and item taps either edit
 * or preview a report. onRestart reloads from page 1 so that changes made in the form appear.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.model.ImageViewInfo;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.truck.TruckFuelVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.DateUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.TruckFuelAdapter;
import com.pelvelio.driver.present.truck.PTruckFuel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.toast.XToast;

public class TruckFuelPageActivity extends XActivity<PTruckFuel> {

    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.tb_article)
    TitleBar tbArticle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TruckFuelAdapter truckFuelAdapter;

    //初始值
    private int size = 10;
    /**
     * The next page to request. refresh resets it to 1, and showData increments it after each
     * non-null page; each request asks for size rows.
     */
    private int current = 1;


    @Override
    public void initData(Bundle savedInstanceState) {
        WidgetUtils.initRecyclerView(recyclerView);
        tbArticle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TitleBar.TextAction textAction=new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                //只能在月初月末添加
                if(DateUtil.canAddFuelReport()){
                    Router.newIntent(TruckFuelPageActivity.this).to(TruckFuelFormActivity.class).launch();
                }else{
                    XToast.error(TruckFuelPageActivity.this, "非月初月末,不能提交燃油月报").show();
                }

            }
        };
        tbArticle.addAction(textAction);
        truckFuelAdapter = new TruckFuelAdapter(this);
        recyclerView.setAdapter(truckFuelAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page in current, which showData has already moved past the last
                // page loaded.
                getP().geTruckFuelPage(current, size);
            }
        });

        // Starts the first load through the refresh listener registered above, which is why this
        // call comes after the listener setup.
        refreshLayout.autoRefresh();

        truckFuelAdapter.setRecItemClick(new RecyclerItemCallback<TruckFuelVo, TruckFuelAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TruckFuelVo model, int tag, TruckFuelAdapter.ViewHolder holder) {
                super.onItemClick(position , model, tag, holder);
                switch (tag) {
                    case 1://编辑
                        //只处理本月跟上月的
                        if(DateUtil.canEditFuelReport(model.getMonth())){
                            confirmEdit(model);
                        }else{
                            XToast.error(TruckFuelPageActivity.this, "非本月和上月的燃油月报,不能修改").show();
                        }
                        break;
                    case 2://删除
                        break;
                    case 3://图片
                        StringBuilder sb=new StringBuilder();
                        // The photo address is the configured base URL followed by the record's
                        // boardPic, the same rule the form uses in edit mode.
                        sb.append(HajyConf.getConfAll().getQiniuOrderUrl());
                        sb.append(model.getBoardPic());
                        ImageViewInfo imageViewInfo=new ImageViewInfo(sb.toString());
                        PreviewBuilder.from(TruckFuelPageActivity.this)
                                .setImg(imageViewInfo)
                                .setCurrentIndex(0)
                                .setSingleFling(true)
                                .setType(PreviewBuilder.IndicatorType.Dot)
                                .start();
                        break;
                }
            }
        });

    }

    /**
     * 编辑前确认
     */
    private void confirmEdit(TruckFuelVo truckFuelVo) {
        DialogLoader.getInstance().showConfirmDialog(this,
                getString(R.string.tip_edit_fuel_confirm),
                getString(R.string.lab_yes),
                (dialog, which) -> {
                    // Only the yes button opens the form. It passes the record under "fuel", the
                    // key TruckFuelFormActivity reads to enter edit mode.
                    dialog.dismiss();
                    //编辑后进入修改界面
                    Router.newIntent(TruckFuelPageActivity.this)
                            .to(TruckFuelFormActivity.class)
                            .setDestroy(false)
                            .putParcelable("fuel",truckFuelVo)
                            .launch();
                },
                getString(R.string.lab_no),
                (dialog, which) ->  {
                    dialog.dismiss();
                });
    }

    private void refresh() {
        // Clears any no-more-data state and re-enables load-more, so a list that ran out can page
        // again starting from 1.
        refreshLayout.resetNoMoreData();
        llStateful.showContent();
        refreshLayout.setEnableLoadMore(true);

        //读取
        current = 1;
        getP().geTruckFuelPage(current, size);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_fuel_list;
    }

    @Override
    public PTruckFuel newP() {
        return new PTruckFuel();
    }

    public void showData(Page<TruckFuelVo> truckFuels) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // A null or empty page marks the end of the data. A null page stops here, while an empty
        // one still goes on to replace or append its empty records.
        if (truckFuels == null || truckFuels.getRecords() == null || truckFuels.getRecords().size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (truckFuels == null) {
                return;
            }
        }

        //重新设置值
        if (truckFuels.getCurrent() > 1) {
            truckFuelAdapter.addData(truckFuels.getRecords());
        } else {
            truckFuelAdapter.setData(truckFuels.getRecords());
        }
        current++;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on returning from the form, reloading from page 1 so that saved or edited reports
        // appear.
        refresh();
    }

}
