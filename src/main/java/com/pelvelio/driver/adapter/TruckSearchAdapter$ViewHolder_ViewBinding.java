/*
 * Binds the single tv_article SuperTextView of a TruckSearchAdapter row into its holder and
 * releases it on unbind.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TruckSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TruckSearchAdapter.ViewHolder target;

  public TruckSearchAdapter$ViewHolder_ViewBinding(TruckSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming tvArticle if the id is missing or the view is not a
    // SuperTextView.
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    TruckSearchAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticle = null;
  }
}
