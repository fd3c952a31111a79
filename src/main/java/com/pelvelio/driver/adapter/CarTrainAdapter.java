/*
 * Binds CarTrain items to rows that show each name. Tapping a row passes the position, the item,
 * tag 0 and the holder to the click listener held by the base adapter, if one is set.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.driver.R;

/**
 * 车系选择列表: one row per car series; a tap reports the series with tag 0.
 */
public class CarTrainAdapter extends SimpleRecAdapter<CarTrain, CarTrainAdapter.ViewHolder> {

    public CarTrainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_car_train_row;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The item and position are captured when the row is bound, so a tap reports the values
        // from this row's latest bind.
        final CarTrain item = data.get(position);
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            // The view is looked up once per holder and reused on every bind.
            tvName = view.findViewById(R.id.tv_car_train_name);
        }
    }
}
