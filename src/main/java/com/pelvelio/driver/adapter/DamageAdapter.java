/*
 * Binds WorkDamage items to rows that show the part name and the damage name; it sets no click
 * listeners, so the rows only display.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.order.WorkDamage;
import com.pelvelio.driver.R;

/**
 * 损伤项展示: damaged part and damage per row, display only.
 */
public class DamageAdapter extends SimpleRecAdapter<WorkDamage, DamageAdapter.ViewHolder> {

    public DamageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_work_damage_row;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        WorkDamage item = data.get(position);
        holder.tvPart.setText(item.getPartName());
        holder.tvDamage.setText(item.getDamageName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPart;
        TextView tvDamage;

        ViewHolder(View view) {
            super(view);
            tvPart = view.findViewById(R.id.tv_damage_part);
            // Both views are found once, when the holder is created, and reused across binds.
            tvDamage = view.findViewById(R.id.tv_damage_name);
        }
    }
}
