/*
 * Connects a TruckFuelAdapter.ViewHolder to the views of one row. The constructor looks up six
 * views by id and stores them in the holder's fields, and unbind later sets those fields back to
 * null. Each binding can be unbound only once.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class TruckFuelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TruckFuelAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, and the
   * quoted field name goes into that error.
   */
  public TruckFuelAdapter$ViewHolder_ViewBinding(TruckFuelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBoard = Utils.findRequiredViewAsType(source, R.id.iv_board, "field 'ivBoard'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMonthMileage = Utils.findRequiredViewAsType(source, R.id.tv_month_mileage, "field 'tvMonthMileage'", TextView.class);
    target.tvTruckNo = Utils.findRequiredViewAsType(source, R.id.tv_truck_no, "field 'tvTruckNo'", TextView.class);
    target.tvBoard = Utils.findRequiredViewAsType(source, R.id.tv_board, "field 'tvBoard'", TextView.class);
    target.llTruckFuel = Utils.findRequiredViewAsType(source, R.id.ll_truck_fuel, "field 'llTruckFuel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TruckFuelAdapter.ViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoard = null;
    target.tvMonth = null;
    target.tvMonthMileage = null;
    target.tvTruckNo = null;
    target.tvBoard = null;
    target.llTruckFuel = null;
  }
}
