/*
 * Wires StateView's tvMsg field to the TextView with id tv_msg under a source view, and clears it
 * again in unbind(). findRequiredViewAsType throws at bind time if that view is missing or has
 * another type.
 */
package com.pelvelio.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.common.R;

public class StateView_ViewBinding implements Unbinder {
  private StateView target;

  public StateView_ViewBinding(StateView target) {
    // A StateView is itself the view to search, so it serves as both target and source.
    this(target, target);
  }

  public StateView_ViewBinding(StateView target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    StateView target = this.target;
    // unbind() works only once, because the first call drops the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
