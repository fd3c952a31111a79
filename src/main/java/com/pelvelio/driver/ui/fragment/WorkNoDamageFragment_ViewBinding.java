/*
 * Binds the no-damage work fragment's inflated layout to its fields using the same lookup, cast
 * and listener pattern as the damage variant, but without the position views, damage lists or
 * image list. Only three buttons get debounced listeners. Clear and next share onClick, and full
 * screen calls onBtnFullScreenClick, so only those three views are kept for unbind to detach. The
 * constructor must run after inflation; unbind must run at most once, after which every bound
 * fragment field is null.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.common.view.LinePathView;
import com.pelvelio.driver.R;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WorkNoDamageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private WorkNoDamageFragment target;

  /**
   * This field and the two below exist only so unbind can remove the listeners it attached.
   */
  private View btnSignClearView;

  private View btnNextView;

  private View btnFullScreenView;

  public WorkNoDamageFragment_ViewBinding(final WorkNoDamageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, so a
    // layout mismatch surfaces as soon as the fragment binds.
    target.tvWade = Utils.findRequiredViewAsType(source, R.id.tv_wade, "field 'tvWade'", TextView.class);
    target.switchWade = Utils.findRequiredViewAsType(source, R.id.switch_wade, "field 'switchWade'", SwitchButton.class);
    target.llWade = Utils.findRequiredViewAsType(source, R.id.ll_wade, "field 'llWade'", LinearLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.editCarno = Utils.findRequiredViewAsType(source, R.id.edit_carno, "field 'editCarno'", InputView.class);
    target.llCarNo = Utils.findRequiredViewAsType(source, R.id.ll_car_no, "field 'llCarNo'", LinearLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", MaterialEditText.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    // The car-train button is only assigned to a field here; no click listener is attached by this
    // binding, so any tap behaviour must come from the fragment itself.
    target.btnCarTrain = Utils.findRequiredViewAsType(source, R.id.btn_car_train, "field 'btnCarTrain'", ButtonView.class);
    target.editWorkDistance = Utils.findRequiredViewAsType(source, R.id.edit_work_distance, "field 'editWorkDistance'", MaterialEditText.class);
    target.tvEmptyPay = Utils.findRequiredViewAsType(source, R.id.tv_empty_pay, "field 'tvEmptyPay'", TextView.class);
    target.editEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.edit_empty_pass_price, "field 'editEmptyPassPrice'", MaterialEditText.class);
    target.llEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.ll_empty_pass_price, "field 'llEmptyPassPrice'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLineEditText.class);
    target.tvReceivablePrice = Utils.findRequiredViewAsType(source, R.id.tv_receivable_price, "field 'tvReceivablePrice'", SuperTextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.lpvSign = Utils.findRequiredViewAsType(source, R.id.lpv_sign, "field 'lpvSign'", LinePathView.class);
    // Looked up untyped first so the same view can be both stored on the fragment and kept in
    // btnSignClearView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sign_clear, "field 'btnSignClear' and method 'onClick'");
    target.btnSignClear = Utils.castView(view, R.id.btn_sign_clear, "field 'btnSignClear'", SuperButton.class);
    btnSignClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clear and next both forward here with the tapped view, so the fragment must branch on
        // its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", SuperButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerVoltage = Utils.findRequiredViewAsType(source, R.id.spinner_voltage, "field 'spinnerVoltage'", MaterialSpinner.class);
    target.llVoltage = Utils.findRequiredViewAsType(source, R.id.ll_voltage, "field 'llVoltage'", LinearLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    // The full-screen handler takes no view because only this button calls it.
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onBtnFullScreenClick'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", SuperButton.class);
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFullScreenClick();
      }
    });
  }

  @Override
  public void unbind() {
    WorkNoDamageFragment target = this.target;
    // Throws on a second call, before any of the already-null listener fields below could be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the fragment no longer holds views once its
    // layout is destroyed.
    target.tvWade = null;
    target.switchWade = null;
    target.llWade = null;
    target.tvCarNo = null;
    target.btnSwitch = null;
    target.llSwitch = null;
    target.editCarno = null;
    target.llCarNo = null;
    target.tvVin = null;
    target.editVin = null;
    target.llVin = null;
    target.btnCarTrain = null;
    target.editWorkDistance = null;
    target.tvEmptyPay = null;
    target.editEmptyPassPrice = null;
    target.llEmptyPassPrice = null;
    target.etRemark = null;
    target.tvReceivablePrice = null;
    target.tvSign = null;
    target.lpvSign = null;
    target.btnSignClear = null;
    target.btnNext = null;
    target.spinnerVoltage = null;
    target.llVoltage = null;
    target.ivSign = null;
    target.btnFullScreen = null;

    // Removing each listener drops the captured fragment reference; nulling this.target alone
    // would not, because the listeners captured the constructor's final parameter.
    btnSignClearView.setOnClickListener(null);
    btnSignClearView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
  }
}
