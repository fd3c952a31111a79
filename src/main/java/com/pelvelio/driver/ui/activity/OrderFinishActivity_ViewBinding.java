/*
 * Binds the activity's layout_content FrameLayout from a view tree and clears it again on unbind.
 * The one-argument constructor uses the window's decor view as that tree.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  private OrderFinishActivity target;

  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderFinishActivity_ViewBinding(OrderFinishActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a FrameLayout.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderFinishActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
  }
}
