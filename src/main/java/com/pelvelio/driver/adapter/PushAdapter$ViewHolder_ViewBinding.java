/*
 * Connects the five text fields of a PushAdapter row holder to views looked up by id in the row,
 * and sets them to null on unbind. Each lookup throws if its view is absent or not a TextView, and
 * the error message names the field.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class PushAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushAdapter.ViewHolder target;

  @UiThread
  public PushAdapter$ViewHolder_ViewBinding(PushAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTruckNo = Utils.findRequiredViewAsType(source, R.id.tv_truck_no, "field 'tvTruckNo'", TextView.class);
    target.tvPushStatus = Utils.findRequiredViewAsType(source, R.id.tv_push_status, "field 'tvPushStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above and
    // throws, so each binding is released only once.
    this.target = null;

    target.tvOrderNo = null;
    target.tvTruckNo = null;
    target.tvPushStatus = null;
    target.tvAddress = null;
    target.tvTime = null;
  }
}
