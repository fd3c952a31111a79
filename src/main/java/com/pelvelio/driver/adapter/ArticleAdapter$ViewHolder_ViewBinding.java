/*
 * Connects an ArticleAdapter row holder's tvArticle to the SuperTextView with id tv_article inside
 * the row view. unbind() nulls that field and refuses to run twice.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.ViewHolder target;

  public ArticleAdapter$ViewHolder_ViewBinding(ArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    ArticleAdapter.ViewHolder target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticle = null;
  }
}
