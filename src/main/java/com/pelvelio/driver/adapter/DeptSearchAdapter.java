/*
 * Lists TreeAntNode items as rows inflated from adapter_item_dept and shows each node's title on a
 * SuperTextView. A tap on a row goes to the base class's item-click listener with tag 0, along
 * with the position, node and holder.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.user.TreeAntNode;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class DeptSearchAdapter extends SimpleRecAdapter<TreeAntNode, DeptSearchAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder field keeps the name tvArticle and binds R.id.tv_article, so
         * adapter_item_dept needs a SuperTextView with that id, or binding throws.
         */
        @BindView(R.id.tv_article)
        SuperTextView tvArticle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            }
        }

    public DeptSearchAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_dept;
    }

    @Override
    public DeptSearchAdapter.ViewHolder newViewHolder(View view) {
        return new DeptSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DeptSearchAdapter.ViewHolder holder, final int position) {
        final TreeAntNode item = data.get(position);
        holder.tvArticle.setLeftString(item.getTitle());
        // The listener is replaced on each bind and reports the position and node captured when
        // the row was bound.
        holder.tvArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }
}
