/*
 * Wires LoginActivity's view fields and click handlers to the views of its layout, and later
 * undoes that wiring. The constructor looks up each view by resource id under a root view and
 * stores it in the activity's field. For each clickable view it also installs a debouncing
 * listener that forwards to the activity's handler, and keeps the view in a private field so
 * unbind can detach that listener. unbind may run once after construction: it nulls the activity's
 * view fields, clears every listener and drops all references.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each ...View field holds a clickable view whose listener unbind must clear later.
   */
  private View btnLoginView;

  private View tvPrivacyView;

  private View tvRegisterView;

  private View tvForgetView;

  private View tvUserAgmView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or the view has another type, so a layout change fails here rather than later as
    // a null.
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", MaterialEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", MaterialEditText.class);
    // Looked up once untyped, then cast for the field and also kept raw, because the same instance
    // needs both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    btnLoginView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap does not log in twice; the view is passed on
    // so onViewClicked can tell by id which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshContent = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshContent'", SwipeRefreshLayout.class);
    target.editTenant = Utils.findRequiredViewAsType(source, R.id.edit_tenant, "field 'editTenant'", MaterialEditText.class);
    target.llTenant = Utils.findRequiredViewAsType(source, R.id.ll_tenant, "field 'llTenant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onTvRegisterClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The register and forget handlers take no argument, so the clicked view is not passed on.
        target.onTvRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onTvForgetClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetClick();
      }
    });
    // Only a click binding: the activity has no field for this view, so unbind has nothing to null
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_user_agm, "method 'onViewClicked'");
    tvUserAgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.refreshContent = null;
    target.editTenant = null;
    target.llTenant = null;
    target.tvPrivacy = null;
    target.tvRegister = null;
    target.tvForget = null;

    // Removing the listeners breaks the reference that the anonymous listeners hold from the views
    // back to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvUserAgmView.setOnClickListener(null);
    tvUserAgmView = null;
  }
}
