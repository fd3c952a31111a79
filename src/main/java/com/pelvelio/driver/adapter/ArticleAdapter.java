/*
 * Lists CmsArticleVo items as one-line rows. The base SimpleRecAdapter inflates
 * adapter_item_article and asks newViewHolder for a holder, and onBindViewHolder puts the article
 * title on the row's SuperTextView. A tap on a row goes to the base class's item-click listener
 * with tag 0, along with the position, item and holder.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ArticleAdapter extends SimpleRecAdapter<CmsArticleVo, ArticleAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_article)
        SuperTextView tvArticle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            }
        }

    public ArticleAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_article;
    }

    @Override
    public ArticleAdapter.ViewHolder newViewHolder(View view) {
        return new ArticleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ArticleAdapter.ViewHolder holder, final int position) {
        final CmsArticleVo item = data.get(position);
        holder.tvArticle.setLeftString(item.getTitle());
        // A fresh listener is set on every bind and replaces the one from the row's previous item.
        // It reports the position and item captured at bind time.
        holder.tvArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }
}
