/*
 * Links the icon, checkbox and label fields of a tree-row holder to their views and releases them
 * again. Every lookup runs in the constructor against the row root, and unbind clears the fields
 * once.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class HajyTreeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HajyTreeRecyclerAdapter.ViewHolder target;

  public HajyTreeRecyclerAdapter$ViewHolder_ViewBinding(HajyTreeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup throw, naming the field through the
    // quoted string.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.cbTree = Utils.findRequiredViewAsType(source, R.id.cb_tree, "field 'cbTree'", CheckBox.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HajyTreeRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.cbTree = null;
    target.tvLabel = null;
  }
}
