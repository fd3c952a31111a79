/*
 * Connects each TextView field of a DeptTruckAdapter row holder to its view in the inflated row,
 * and later detaches them. The constructor does every lookup at once against the given root view.
 * unbind clears the fields and can succeed only once per binding.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class DeptTruckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeptTruckAdapter.ViewHolder target;

  /**
   * Each lookup fails fast if the id is absent from source or is not a TextView; the quoted string
   * names the field in that error.
   */
  public DeptTruckAdapter$ViewHolder_ViewBinding(DeptTruckAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'tvPlateType'", TextView.class);
    target.tvPositionType = Utils.findRequiredViewAsType(source, R.id.tv_position_type, "field 'tvPositionType'", TextView.class);
    target.tvServiceItem = Utils.findRequiredViewAsType(source, R.id.tv_service_item, "field 'tvServiceItem'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    DeptTruckAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAuthStatus = null;
    target.tvPlateType = null;
    target.tvPositionType = null;
    target.tvServiceItem = null;
    target.tvEdit = null;
    target.tvDel = null;
  }
}
