/*
 * Binds StaffInfoEditFragment's seven view fields from the source view, failing in the constructor
 * if any required id is missing or has the wrong type. The submit and cancel buttons get debounced
 * listeners that both call the fragment's single onClick. unbind may run only once: it nulls the
 * fields and detaches both listeners.
 */
package com.pelvelio.driver.ui.fragment.dept;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class StaffInfoEditFragment_ViewBinding implements Unbinder {
  private StaffInfoEditFragment target;

  /**
   * The submit button's view, kept so unbind can remove its click listener.
   */
  private View view7f0900c9;

  /**
   * The cancel button's view, kept for the same listener removal in unbind.
   */
  private View view7f0900b7;

  public StaffInfoEditFragment_ViewBinding(final StaffInfoEditFragment target, View source) {
    this.target = target;

    View view;
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", MaterialEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    view7f0900c9 = view;
    // Debounced, so rapid repeat taps on submit call onClick once and do not trigger a second
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", SuperButton.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerRole = Utils.findRequiredViewAsType(source, R.id.spinner_role, "field 'spinnerRole'", MaterialSpinner.class);
    target.switchAppDispatch = Utils.findRequiredViewAsType(source, R.id.switch_app_dispatch, "field 'switchAppDispatch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    StaffInfoEditFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPhone = null;
    target.editPwd = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.spinnerRole = null;
    target.switchAppDispatch = null;

    // Clears the listeners, which capture the fragment, and then drops the stored views.
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
