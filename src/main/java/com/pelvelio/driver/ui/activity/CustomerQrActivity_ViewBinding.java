/*
 * Wires the views of CustomerQrActivity's layout into its fields, routes taps on the submit button
 * to onViewClicked(), and undoes both in unbind(). The constructor runs once, after the layout is
 * in place. unbind() can then run only once, because it clears the target and a second call
 * throws.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class CustomerQrActivity_ViewBinding implements Unbinder {
  private CustomerQrActivity target;

  /**
   * Kept only so unbind() can detach the click listener from the same view it was attached to.
   */
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public CustomerQrActivity_ViewBinding(CustomerQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerQrActivity_ViewBinding(final CustomerQrActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.llStateful = null;
    target.ivQrcode = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
