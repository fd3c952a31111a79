/*
 * Binds the picture view and the delete area of one WorkImageAdapter grid cell into the holder's
 * fields. unbind clears both, so the holder no longer refers to the cell's views.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class WorkImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkImageAdapter.ViewHolder target;

  public WorkImageAdapter$ViewHolder_ViewBinding(WorkImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if their id is absent from source or refers to a view of another type.
    target.iv_select_pic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'iv_select_pic'", AppCompatImageView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw.
    this.target = null;

    target.iv_select_pic = null;
    target.ll_delete = null;
  }
}
