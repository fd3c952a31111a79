/*
 * Assigns ForgetActivity's eight view fields by id and sends clicks on the countdown and register
 * buttons to its onClick; unbind undoes all of it. The two clickable views are also kept in fields
 * of their own, so unbind can remove their listeners after the activity's fields are nulled. Both
 * listeners are DebouncingOnClickListener, which ignores further clicks until it re-enables on the
 * main thread, so a quick double tap reaches onClick once.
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
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which makes a second unbind throw.
   */
  private ForgetActivity target;

  /**
   * Kept apart from target.btCountdown because unbind nulls that field before it removes this
   * view's listener.
   */
  private View viewBtCountdown;

  private View viewBtnRegister;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, stored for unbind,
    // then given its listener.
    View view;
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", MaterialEditText.class);
    target.editRepassword = Utils.findRequiredViewAsType(source, R.id.edit_repassword, "field 'editRepassword'", MaterialEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
    target.editVerifycode = Utils.findRequiredViewAsType(source, R.id.edit_verifycode, "field 'editVerifycode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_countdown, "field 'btCountdown' and method 'onClick'");
    target.btCountdown = Utils.castView(view, R.id.bt_countdown, "field 'btCountdown'", CountDownButton.class);
    viewBtCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's switch on its id picks the
        // countdown branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", SuperButton.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same routing for the register button, which the activity's onClick tells apart by view
        // id.
        target.onClick(p0);
      }
    });
    target.refreshContent = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshContent'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the stored views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.editRepassword = null;
    target.editPhone = null;
    target.editVerifycode = null;
    target.btCountdown = null;
    target.btnRegister = null;
    target.refreshContent = null;
    target.titleBar = null;

    // Removing the listeners stops the views from calling into the released activity.
    viewBtCountdown.setOnClickListener(null);
    viewBtCountdown = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
