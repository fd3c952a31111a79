/*
 * Lists order push records, one row per record, showing order number, truck number, status text,
 * current area and creation time. SimpleRecAdapter inflates adapter_item_push through getLayoutId
 * and builds the holder with newViewHolder. onBindViewHolder reads the record at the given
 * position from the inherited data list.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.order.OrderPushVo;
import com.pelvelio.driver.R;

/**
 * 推送的adapeter
 */
public class PushAdapter extends SimpleRecAdapter<OrderPushVo, PushAdapter.ViewHolder> {
    public PushAdapter(Context context) {
        super(context);
    }
    
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        OrderPushVo pushVo = data.get(position);

        holder.tvOrderNo.setText(pushVo.getOrderNo());
        holder.tvTruckNo.setText(pushVo.getTruckNo());
        holder.tvPushStatus.setText(pushVo.getStatusText());
        holder.tvAddress.setText(pushVo.getCurrentAreaFullName());
        // Each getter's value is written as is, so any formatting, such as of the time, must
        // already be present in the record.
        holder.tvTime.setText(pushVo.getCreatedTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_push;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_truck_no)
        TextView tvTruckNo;
        @BindView(R.id.tv_push_status)
        TextView tvPushStatus;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here, so the holder's views are
            // ready before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }

}
