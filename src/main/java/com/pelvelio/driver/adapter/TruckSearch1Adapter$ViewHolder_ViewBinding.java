/*
 * Binds the single tv_article SuperTextView of a TruckSearch1Adapter row into its holder and
 * clears it again on unbind.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TruckSearch1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private TruckSearch1Adapter.ViewHolder target;

  public TruckSearch1Adapter$ViewHolder_ViewBinding(TruckSearch1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_article is absent from source or is not a SuperTextView.
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    TruckSearch1Adapter.ViewHolder target = this.target;
    // unbind works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticle = null;
  }
}
