/*
 * Binds a PartDamageAdapter row holder's two text fields to views found by id in the row, and
 * clears them again on unbind. The constructor throws if a required view is missing or is not a
 * TextView.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class PartDamageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartDamageAdapter.ViewHolder target;

  @UiThread
  public PartDamageAdapter$ViewHolder_ViewBinding(PartDamageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDamages = Utils.findRequiredViewAsType(source, R.id.tv_damages, "field 'tvDamages'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartDamageAdapter.ViewHolder target = this.target;
    // A second unbind is rejected because target was set to null by the first one, so each binding
    // is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDamages = null;
  }
}
