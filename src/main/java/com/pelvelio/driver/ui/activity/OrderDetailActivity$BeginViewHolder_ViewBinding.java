/*
 * Binds BeginViewHolder's five view fields from a row view by id and clears them again. The
 * constructor looks each id up under source and casts the view to the field's type; unbind drops
 * its own reference to the holder first, then nulls every field so the holder keeps no views.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

/**
 * ButterKnife binding for BeginViewHolder. Every view is required, so a layout missing one of
 * these ids fails when the holder is bound.
 */
@SuppressWarnings("unchecked")
public class OrderDetailActivity$BeginViewHolder_ViewBinding implements Unbinder {
  private OrderDetailActivity.BeginViewHolder target;

  @UiThread
  public OrderDetailActivity$BeginViewHolder_ViewBinding(OrderDetailActivity.BeginViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also fails if the view under that id is not of the given class; the quoted field
    // name goes into that error message.
    target.editOdometer = Utils.findRequiredViewAsType(source, R.id.edit_odometer, "field 'editOdometer'", MaterialEditText.class);
    target.sbBreakdown = Utils.findRequiredViewAsType(source, R.id.sb_breakdown, "field 'sbBreakdown'", SwitchButton.class);
    target.flmType = Utils.findRequiredViewAsType(source, R.id.flm_type, "field 'flmType'", FlowTagLayout.class);
    target.flmBreakdown = Utils.findRequiredViewAsType(source, R.id.flm_breakdown, "field 'flmBreakdown'", FlowTagLayout.class);
    target.llBreakdown = Utils.findRequiredViewAsType(source, R.id.ll_breakdown, "field 'llBreakdown'", LinearLayout.class);
  }

  /**
   * Clears the view references. Calling unbind a second time throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity.BeginViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above catch a second call.
    this.target = null;

    target.editOdometer = null;
    target.sbBreakdown = null;
    target.flmType = null;
    target.flmBreakdown = null;
    target.llBreakdown = null;
  }
}
