/*
 * Finds the required CheckBox with id cb_tab in an item view and stores it in the holder's cbTab
 * field; unbind drops that field again.
 */
package com.pelvelio.assess.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;

public class AssessServiceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssessServiceItemAdapter.ViewHolder target;

  @UiThread
  public AssessServiceItemAdapter$ViewHolder_ViewBinding(AssessServiceItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbTab = Utils.findRequiredViewAsType(source, R.id.cb_tab, "field 'cbTab'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessServiceItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.cbTab = null;
  }
}
