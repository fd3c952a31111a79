/*
 * Links a SelectedPartAdapter row holder to its name text view and its flow tag layout by id, and
 * sets both to null on unbind. A missing view or a wrong type makes the constructor throw, and a
 * second unbind throws because the target is already cleared.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class SelectedPartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedPartAdapter.ViewHolder target;

  @UiThread
  public SelectedPartAdapter$ViewHolder_ViewBinding(SelectedPartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is type-checked as FlowTagLayout, so the row layout must use that widget under
    // flt_part.
    target.fltPart = Utils.findRequiredViewAsType(source, R.id.flt_part, "field 'fltPart'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.fltPart = null;
  }
}
