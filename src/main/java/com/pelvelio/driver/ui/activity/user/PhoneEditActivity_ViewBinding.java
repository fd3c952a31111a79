/*
 * Assigns PhoneEditActivity's five view fields by id, routes taps on the countdown and submit
 * buttons to its onClick, and reverses all of it in unbind. The one-argument constructor searches
 * the activity window's decor view. Each clickable view is also kept in a field of its own, so
 * unbind can still remove its listener after the activity's fields are set to null.
 */
package com.pelvelio.driver.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class PhoneEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind uses this to reject a second call.
   */
  private PhoneEditActivity target;

  private View viewBtCountdown;

  private View viewBtnSubmit;

  @UiThread
  public PhoneEditActivity_ViewBinding(PhoneEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneEditActivity_ViewBinding(final PhoneEditActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
    target.editVerifycode = Utils.findRequiredViewAsType(source, R.id.edit_verifycode, "field 'editVerifycode'", MaterialEditText.class);
    // Found first as a plain view so the same reference can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.bt_countdown, "field 'btCountdown' and method 'onClick'");
    target.btCountdown = Utils.castView(view, R.id.bt_countdown, "field 'btCountdown'", CountDownButton.class);
    viewBtCountdown = view;
    // The debouncing listener ignores a second tap until it re-enables on the main thread, so a
    // double tap on the code button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    viewBtnSubmit = view;
    // Same routing for submit; onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshContent = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshContent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneEditActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editVerifycode = null;
    target.btCountdown = null;
    target.btnSubmit = null;
    target.refreshContent = null;

    // Detaching the listeners keeps the views from calling into the activity after unbind.
    viewBtCountdown.setOnClickListener(null);
    viewBtCountdown = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
