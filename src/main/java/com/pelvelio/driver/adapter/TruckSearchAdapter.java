/*
 * Lists TruckDetailVo records and works like TruckSearch1Adapter apart from the item type. Each
 * row's SuperTextView shows the truck number on the left and the owning department in the centre.
 * A tap on the row reports the row's position and item to the inherited item-click listener with
 * tag 0.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * 类说明： 车辆表
 *
 */

public class TruckSearchAdapter extends SimpleRecAdapter<TruckDetailVo, TruckSearchAdapter.ViewHolder> {

    public TruckSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The item is captured as final so the click listener below reports this row's record.
        final TruckDetailVo item = data.get(position);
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
                // The tag is always 0 because a row has only one action.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Uses the same department row layout as TruckSearch1Adapter, which provides tv_article.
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
