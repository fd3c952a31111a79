/*
 * Shows the trucks linked to one staff member in a paged pull-to-refresh list and lets the user
 * delete a truck after a confirmation dialog. current holds the next page to request: refreshData
 * resets it to 1 and returnTruckList advances it after each page arrives. The list reloads on
 * start, on pull, on a tap on the error view, on each DriverTruckEvent from RxBus, when the
 * fragment is shown again, after setStaff and after a successful delete. Every request is skipped
 * while staff is null.
 */
package com.pelvelio.driver.ui.fragment.dept;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.view.StateView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.StaffEditTruckAdapter;
import com.pelvelio.driver.event.DriverTruckEvent;
import com.pelvelio.driver.present.upms.PStaffTruckEdit;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class StaffTruckEditFragment extends XFragment<PStaffTruckEdit>{
    public static StaffTruckEditFragment getInstance(StaffVO staff){
        StaffTruckEditFragment fragment = new StaffTruckEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staff",staff);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * The next page number to fetch. It starts at 1, is reset by refreshData and is incremented in
     * returnTruckList.
     */
    private int current = 1;
    private int size = 10;
    private StaffEditTruckAdapter staffEditTruckAdapter;
    private StaffVO staff;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_staff_truck_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        staff = getArguments().getParcelable("staff");
        WidgetUtils.initRecyclerView(contentLayout.getRecyclerView());
        staffEditTruckAdapter = new StaffEditTruckAdapter(getActivity());
        staffEditTruckAdapter.setRecItemClick(new RecyclerItemCallback<TruckDetailVo, StaffEditTruckAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TruckDetailVo model, int tag, StaffEditTruckAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Only tag 1 opens the delete confirmation; any other tag on an item does nothing
                // here beyond the base callback.
                if(tag==1){
                    confirmDelete(model);
                }
            }
        });
        contentLayout.refreshEnabled(true);
        contentLayout.getRecyclerView().setAdapter(staffEditTruckAdapter);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore(int page) {
                // The page number given by the list is ignored; loadMore requests the fragment's
                // own current counter instead.
                loadMore(page);
            }
        });
        StateView stateView = new StateView(context);
        contentLayout.errorView(stateView);
        contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        refreshData();

        // Any DriverTruckEvent reloads the list from page 1, whatever the event contains.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<DriverTruckEvent>() {
            @Override
            public void onEvent(DriverTruckEvent o) {
                refreshData();
            }
        });
    }

    private void confirmDelete(TruckDetailVo model) {
        new MaterialDialog.Builder(getActivity())
                .content("确认删除"+model.getTruckNo()+"?")
                .positiveText(R.string.lab_yes)
                .negativeText(R.string.lab_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The delete runs only after the positive button; returnDeleteSuccess then
                        // reloads from page 1.
                        getP().delete(model);
                    }
                })
                .show();
    }


    private void loadMore(int page) {
        if(staff!=null) {
            getP().getStaffTruck(current, size, staff);
        }
    }
    private void refreshData() {
        current = 1;
        if(staff!=null) {
            getP().getStaffTruck(current, size, staff);
        }
    }

    @Override
    public PStaffTruckEdit newP() {
        return new PStaffTruckEdit();
    }

    public void setStaff(StaffVO staff) {
        this.staff = staff;
        refreshData();
    }

    public void returnTruckList(Page<TruckDetailVo> result) {
        contentLayout.notifyContent();
        contentLayout.refreshState(false);
        // Ceiling division turns the record count into a page count: a total of 25 with size 10
        // gives (25 + 9) / 10 = 3 pages, and a total of 0 gives 0.
        Long totalPages = (result.getTotal() + size-1)/size;
        contentLayout.getRecyclerView().setPage(current, totalPages.intValue());
        // The page number reported by the result decides the action: page 1 replaces the list, and
        // any later page is appended.
        if(result.getCurrent() > 1){
            staffEditTruckAdapter.addData(result.getRecords());
        }else{
            staffEditTruckAdapter.setData(result.getRecords());
        }

        // Incremented only after a page arrives, so after page 1 loads, the next loadMore asks for
        // page 2.
        current++;
    }
    public StaffVO getStaff(){
        return staff;
    }

    public void returnDeleteSuccess() {
        XToastUtils.success("删除成功");
        refreshData();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so edits made while it was hidden
        // show up.
        if(hidden == false){
            refreshData();
        }
    }
}
