/*
 * Connects RegisterActivity's fields and click handlers to the views of a source view. Each id is
 * looked up, cast and stored in the activity. Clickable views also get a DebouncingOnClickListener
 * that forwards to onClick or onTvLoginClick, and each one is kept in a view7f… field so unbind
 * can detach it. unbind nulls the activity's fields and listeners, and it works only once.
 */
package com.pelvelio.driver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view7f0900ac;

  private View view7f0900c5;

  private View view7f0903a8;

  private View view7f090389;

  private View view7f090372;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is missing or the
    // view has another type.
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", MaterialEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", MaterialEditText.class);
    target.editRepassword = Utils.findRequiredViewAsType(source, R.id.edit_repassword, "field 'editRepassword'", MaterialEditText.class);
    target.editVerifycode = Utils.findRequiredViewAsType(source, R.id.edit_verifycode, "field 'editVerifycode'", MaterialEditText.class);
    // The view is found once and then cast, so the same instance backs both the field and the
    // listener that is removed later.
    view = Utils.findRequiredView(source, R.id.bt_countdown, "field 'btCountdown' and method 'onClick'");
    target.btCountdown = Utils.castView(view, R.id.bt_countdown, "field 'btCountdown'", CountDownButton.class);
    view7f0900ac = view;
    // The debouncing listener drops repeated fast taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", SuperButton.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // refreshContent is only stored; no listener is attached to it.
    target.refreshContent = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshContent'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLoginClick();
      }
    });
    // Only a listener is set here, because the activity has no field for tv_user_agm.
    view = Utils.findRequiredView(source, R.id.tv_user_agm, "method 'onClick'");
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so any later call fails the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding references to the views after unbinding.
    target.editUsername = null;
    target.editPhone = null;
    target.editPassword = null;
    target.editRepassword = null;
    target.editVerifycode = null;
    target.btCountdown = null;
    target.btnRegister = null;
    target.tvPrivacy = null;
    target.refreshContent = null;
    target.tvLogin = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
  }
}
