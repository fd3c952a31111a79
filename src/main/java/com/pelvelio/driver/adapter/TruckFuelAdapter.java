/*
 * Shows one row per TruckFuelVo: a board picture, the month, the monthly mileage, the truck number
 * and the board reading. A tap on the picture, a tap on the row and a long press on the row all
 * reach the inherited item-click listener. Each call passes the position, the item, a tag naming
 * the gesture, and the holder.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.model.truck.TruckFuelVo;
import com.pelvelio.driver.R;

public class TruckFuelAdapter extends SimpleRecAdapter<TruckFuelVo, TruckFuelAdapter.ViewHolder> {

    /**
     * These tags are the third onItemClick argument, so one listener can tell a long press (1), a
     * row tap (2) and a picture tap (3) apart.
     */
    public static final int LONGC_TAG = 1;
    public static final int COMMONC_TAG = 2;
    public static final int PICVIEW_TAG = 3;

    public TruckFuelAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are set again on every bind, so the position and item they capture belong to
        // the row most recently bound to this holder.
        final TruckFuelVo item = data.get(position);
        String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();

        // The picture path is joined to the configured order URL prefix with no separator added,
        // and the same logo resource is given for both loader options.
        ILFactory.getLoader().loadNet(holder.ivBoard, qiniuOrderUrl+item.getBoardPic(),
                new ILoader.Options(R.mipmap.xdroid_logo_128, R.mipmap.xdroid_logo_128));
        holder.ivBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item,
                        PICVIEW_TAG, holder);
            }
        });
        holder.tvMonth.setText(item.getMonth());
        // The labels read "Monthly mileage:" and "Dashboard reading:" and are joined to the raw
        // values, so a null value shows as the text null.
        holder.tvMonthMileage.setText("月度里程:" + item.getMonthMileage());
        holder.tvTruckNo.setText(item.getTruckNo());
        holder.tvBoard.setText("仪表盘数:" + item.getBoard());

        holder.llTruckFuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, COMMONC_TAG, holder);
            }
        });
        holder.llTruckFuel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getRecItemClick().onItemClick(position, item, LONGC_TAG, holder);
                // Returning true consumes the long press, so no ordinary tap is delivered for the
                // same gesture.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_truck_fuel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_board)
        ImageView ivBoard;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_month_mileage)
        TextView tvMonthMileage;
        @BindView(R.id.tv_truck_no)
        TextView tvTruckNo;
        @BindView(R.id.tv_board)
        TextView tvBoard;

        @BindView(R.id.ll_truck_fuel)
        LinearLayout llTruckFuel;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds TruckFuelAdapter$ViewHolder_ViewBinding from this class's
            // name and fills the annotated fields.
            ButterKnife.bind(this, view);
        }
    }
}
