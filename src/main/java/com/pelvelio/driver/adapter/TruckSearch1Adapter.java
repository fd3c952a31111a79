/*
 * Lists TruckDetail records with one SuperTextView per row. The view shows the truck number on the
 * left and the owning department name in the centre. A tap on the row passes its position and item
 * to the inherited item-click listener with tag 0, the only action this adapter reports.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * 类说明： 车辆表
 *
 */

public class TruckSearch1Adapter extends SimpleRecAdapter<TruckDetail, TruckSearch1Adapter.ViewHolder> {

    public TruckSearch1Adapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final TruckDetail item = data.get(position);
        /**
         * 车牌
         */
        holder.tvArticle.setLeftString(item.getTruckNo());
        /**
         * 所属部门
         */
        holder.tvArticle.setCenterString(item.getOwnDeptName());

        holder.tvArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and item are the ones captured at this bind; binding the holder
                // again replaces this listener.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Uses the department row layout, whose tv_article view the holder binds.
        return R.layout.adapter_item_dept;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_article)
        SuperTextView tvArticle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
