/*
 * Binds the fragment's single contentLayout field from the source view, throwing at construction
 * if it is missing. unbind nulls that field and throws if called a second time.
 */
package com.pelvelio.driver.ui.fragment.dept;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.pelvelio.driver.R;

public class StaffTruckEditFragment_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private StaffTruckEditFragment target;

  public StaffTruckEditFragment_ViewBinding(StaffTruckEditFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    StaffTruckEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
