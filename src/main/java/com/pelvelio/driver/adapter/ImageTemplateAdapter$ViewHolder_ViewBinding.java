/*
 * Binds the template title view and the nested image list of an ImageTemplateAdapter row holder by
 * id, failing if either view is missing or of another type; unbind clears them.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ImageTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageTemplateAdapter.ViewHolder target;

  public ImageTemplateAdapter$ViewHolder_ViewBinding(ImageTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tvTemplate'", SuperTextView.class);
    target.rvSeletImage = Utils.findRequiredViewAsType(source, R.id.rv_selet_image, "field 'rvSeletImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ImageTemplateAdapter.ViewHolder target = this.target;
    // A holder's bindings can be cleared once; a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemplate = null;
    target.rvSeletImage = null;
  }
}
