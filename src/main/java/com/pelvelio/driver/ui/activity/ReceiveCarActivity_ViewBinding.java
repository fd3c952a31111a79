/*
 * ButterKnife binding that finds layout_content in the given view, or in the window's decor view,
 * and assigns it to the activity's field. unbind releases it.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class ReceiveCarActivity_ViewBinding implements Unbinder {
  private ReceiveCarActivity target;

  public ReceiveCarActivity_ViewBinding(ReceiveCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveCarActivity_ViewBinding(ReceiveCarActivity target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveCarActivity target = this.target;
    // Binding can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
  }
}
