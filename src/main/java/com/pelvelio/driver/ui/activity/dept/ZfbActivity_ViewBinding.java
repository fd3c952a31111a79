/*
 * Binds ZfbActivity's two input fields and its submit button from a source view, and routes submit
 * clicks to target.onClick(). The listener debounces clicks, so a tap that follows another too
 * quickly is dropped instead of submitting twice. unbind nulls the fields, detaches the listener
 * from the saved button view, and throws if it is called a second time.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ZfbActivity_ViewBinding implements Unbinder {
  private ZfbActivity target;

  /**
   * Kept apart from target.btnSubmit so unbind can still remove the listener after that field is
   * cleared.
   */
  private View btnSubmitView;

  public ZfbActivity_ViewBinding(ZfbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call it.
   */
  public ZfbActivity_ViewBinding(final ZfbActivity target, View source) {
    this.target = target;

    target.editZfbAccount = Utils.findRequiredViewAsType(source, R.id.edit_zfb_account, "field 'editZfbAccount'", MaterialEditText.class);
    target.editZfbRealname = Utils.findRequiredViewAsType(source, R.id.edit_zfb_realname, "field 'editZfbRealname'", MaterialEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZfbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editZfbAccount = null;
    target.editZfbRealname = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
