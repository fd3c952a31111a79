/*
 * Binds TruckApplyVo items to rows that show the plate, the applicant and department, the time and
 * the status. applyStatus picks the status text and decides whether the confirm and refuse buttons
 * are shown. Each button reports its own tag along with the row's position and item, and the page
 * carries out the decision.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.truck.TruckApplyVo;
import com.pelvelio.driver.R;

/**
 * 车辆使用申请列表. A pending application (applyStatus null or 0) shows confirm (tag 1) and
 * refuse (tag 2); a decided one shows its result instead.
 */
public class TruckApplyAdapter extends SimpleRecAdapter<TruckApplyVo, TruckApplyAdapter.ViewHolder> {
    private static final int CONFIRM_TAG = 1;
    private static final int REFUSE_TAG = 2;

    public TruckApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_truck_apply_row;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TruckApplyVo item = data.get(position);
        holder.tvTruckNo.setText(item.getTruckNo());
        // The department is added only when present: driver "A" with department "B" gives
        // "申请人:A(B)", and with both null the text is just "申请人:".
        String dept = item.getDriverDeptName() != null ? "(" + item.getDriverDeptName() + ")" : "";
        holder.tvDriver.setText("申请人:" + (item.getDriverName() != null ? item.getDriverName() : "") + dept);
        holder.tvTime.setText(item.getCreatedTime());
        Integer status = item.getApplyStatus();
        // Both null and 0 count as pending, so a missing status still offers the buttons.
        boolean pending = status == null || status == 0;
        if (pending) {
            holder.tvStatus.setText("待审核");
        } else if (status == 1) {
            holder.tvStatus.setText("已通过");
        } else {
            holder.tvStatus.setText("已拒绝");
        }
        // Set on every bind, so a recycled row drops the buttons of an earlier pending item.
        holder.tvConfirm.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.tvRefuse.setVisibility(pending ? View.VISIBLE : View.GONE);
        // Listeners are set even when the buttons are hidden; GONE views receive no taps.
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, CONFIRM_TAG, holder);
                }
            }
        });
        holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, REFUSE_TAG, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTruckNo;
        TextView tvDriver;
        TextView tvTime;
        TextView tvStatus;
        TextView tvConfirm;
        TextView tvRefuse;

        ViewHolder(View view) {
            super(view);
            tvTruckNo = view.findViewById(R.id.tv_apply_truck_no);
            tvDriver = view.findViewById(R.id.tv_apply_driver);
            tvTime = view.findViewById(R.id.tv_apply_time);
            tvStatus = view.findViewById(R.id.tv_apply_status);
            tvConfirm = view.findViewById(R.id.tv_apply_confirm);
            tvRefuse = view.findViewById(R.id.tv_apply_refuse);
        }
    }
}
