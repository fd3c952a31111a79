/*
 * Lists the trucks the driver may drive and switches the current truck to the one tapped, using
 * the PTruck presenter for both requests. loadTrucks shows the list's loading state and asks for
 * the trucks; the outcome comes back through showData or showError. A row tap opens a loading
 * dialog and asks the presenter to change to that truck's id; showState (failure) or changeSuccess
 * (success) then closes the dialog. On success a sticky UserChangeEvent is posted before the
 * screen closes.
 */
package com.pelvelio.driver.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckInfoVO;
import com.pelvelio.common.model.truck.UserTruckVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.truck.PTruck;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

/**
 * 换车: lists the trucks the driver may drive; a tap makes that truck the current one. Extra
 * "isAuto" (boolean): opened by the main screen because the driver has no truck yet.
 */
public class ChangeTruckActivity extends XActivity<PTruck> {

    private TitleBar titleBar;
    /**
     * Switches the list area between its loading state, an error state with a retry button, and
     * the content.
     */
    private StatefulLayout llStateful;
    private UserTruckAdapter truckAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_truck;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        llStateful = findViewById(R.id.ll_stateful);
        TextView tvTip = findViewById(R.id.tv_change_truck_tip);
        RecyclerView recyclerView = findViewById(R.id.rcv_user_truck);

        titleBar.setTitle("换车");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra defaults to false, so a normal open keeps the tip text from the layout.
        if (getIntent().getBooleanExtra("isAuto", false)) {
            tvTip.setText("您当前没有驾驶车辆,请选择要驾驶的车辆");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        truckAdapter = new UserTruckAdapter(this);
        recyclerView.setAdapter(truckAdapter);
        truckAdapter.setRecItemClick(new RecyclerItemCallback<UserTruckVO, UserTruckAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UserTruckVO model, int tag, UserTruckAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // This dialog is closed only by showState on failure or by changeSuccess on
                // success.
                showLoading("正在换车");
                getP().changeUserTruck(model.getId());
            }
        });
        // Runs last, after the adapter is attached, so the first result has a list to fill.
        loadTrucks();
    }

    /**
     * Used by the first load and by both retry buttons; the loading state replaces any earlier
     * error before the request goes out.
     */
    private void loadTrucks() {
        llStateful.showLoading();
        getP().getUserTruck();
    }

    @Override
    public PTruck newP() {
        return new PTruck();
    }

    public void showData(Result<List<UserTruckVO>> result) {
        // A non-zero code counts as a failure: the server message is wrapped in a NetError of type
        // 4 so it takes the same error-with-retry path as a network error.
        if (result.getCode() != 0) {
            showError(new NetError(result.getMsg(), 4));
            return;
        }
        List<UserTruckVO> trucks = result.getData();
        // A null or empty list gets an error state with a refresh button instead of an empty list.
        if (trucks == null || trucks.isEmpty()) {
            llStateful.showError("暂无可驾驶的车辆", "刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadTrucks();
                }
            });
            return;
        }
        llStateful.showContent();
        truckAdapter.setData(trucks);
    }

    /**
     * Loading the list failed: shown in place of the list, with a retry.
     */
    @Override
    public void showError(NetError error) {
        llStateful.showError(ErrorUtil.getErrorText(error), "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTrucks();
            }
        });
    }

    /**
     * Changing the truck failed: the list stays, the reason is shown as a toast.
     */
    public void showState(NetError error) {
        dismissLoading();
        XToast.error(this, ErrorUtil.getErrorText(error)).show();
    }

    /**
     * The truck is changed: the driver info is reloaded (UserChangeEvent) and the screen closes.
     */
    public void changeSuccess(Result<TruckInfoVO> result) {
        dismissLoading();
        // A null data object or a null plate falls back to the plain text; with a plate of "A1"
        // the toast reads "已切换到A1".
        String truckNo = result.getData() != null ? result.getData().getTruckNo() : null;
        XToast.success(this, truckNo != null ? "已切换到" + truckNo : "换车成功").show();
        // Posted sticky, so a subscriber that registers after this screen closes still receives
        // it.
        BusProvider.getBus().postSticky(new UserChangeEvent());
        finish();
    }

    /**
     * One row per truck: plate, work status and certification.
     */
    static class UserTruckAdapter extends SimpleRecAdapter<UserTruckVO, UserTruckAdapter.ViewHolder> {

        UserTruckAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_user_truck_row;
        }

        @Override
        public ViewHolder newViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // data is the list the adapter holds, set by setData in showData.
            final UserTruckVO item = data.get(position);
            holder.tvTruckNo.setText(item.getTruckNo());
            // With no work status the cell is blanked; otherwise a reused row could keep the
            // previous truck's text.
            holder.tvStatus.setText(item.getWorkStatus() != null ? item.getWorkStatusText() : "");
            holder.tvAuth.setText(item.getAuthText());
            // The listener is set again on each bind and captures this row's position and item;
            // the tag passed on is always 0.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered callback a tap does nothing.
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, item, 0, holder);
                    }
                }
            });
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTruckNo;
            TextView tvStatus;
            TextView tvAuth;

            ViewHolder(View view) {
                super(view);
                tvTruckNo = view.findViewById(R.id.tv_user_truck_no);
                tvStatus = view.findViewById(R.id.tv_user_truck_status);
                tvAuth = view.findViewById(R.id.tv_user_truck_auth);
            }
        }
    }
}
