/*
 * Binds PwdActivity's five view fields to its layout and wires the submit button to onViewClicked.
 * Each lookup throws if a required id is missing or the view has the wrong type. unbind nulls
 * every field, detaches the click listener and refuses to run twice.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class PwdActivity_ViewBinding implements Unbinder {
  private PwdActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view, which releases the
   * listener's reference to the activity.
   */
  private View btnSubmitView;

  @UiThread
  public PwdActivity_ViewBinding(PwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdActivity_ViewBinding(final PwdActivity target, View source) {
    this.target = target;

    View view;
    target.editOriginalPassword = Utils.findRequiredViewAsType(source, R.id.edit_original_password, "field 'editOriginalPassword'", MaterialEditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", MaterialEditText.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", MaterialEditText.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitView = view;
    // The debouncing listener ignores taps that follow too quickly after one it has just handled,
    // so a double tap sends only one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshContent = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshContent'", SwipeRefreshLayout.class);
    target.txtBar = Utils.findRequiredViewAsType(source, R.id.txt_bar, "field 'txtBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOriginalPassword = null;
    target.editNewPassword = null;
    target.editConfirmPassword = null;
    target.btnSubmit = null;
    target.refreshContent = null;
    target.txtBar = null;

    // Removing the listener drops its hold on the activity through target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
