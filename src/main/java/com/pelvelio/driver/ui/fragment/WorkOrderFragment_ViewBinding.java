/*
 * Binds a WorkOrderFragment's layout to its fields: the constructor finds each required view in
 * the given source view, casts it to the field's widget type and assigns it. Two buttons also get
 * debounced click listeners that forward to the fragment's onViewClicked. All lookups run at once
 * in the constructor, so a missing or wrongly typed view fails there rather than at first use.
 * unbind undoes the work once: it drops the stored target, nulls every bound field and detaches
 * both click listeners, and a second call throws.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WorkOrderFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; set to null by unbind, which also marks this
   * binding as already cleared.
   */
  private WorkOrderFragment target;

  /**
   * The view bound to btnCarTrain, kept only so unbind can remove the click listener installed on
   * it.
   */
  private View view7f0900b8;

  /**
   * The view bound to btnFinish, kept for the same reason: unbind detaches its listener through
   * this reference.
   */
  private View view7f0900bc;

  /**
   * Every id looked up here must exist in source; the Utils lookups throw if one is missing or has
   * another type, and the description string names the field in that error.
   */
  public WorkOrderFragment_ViewBinding(final WorkOrderFragment target, View source) {
    this.target = target;

    View view;
    target.editWorkNo = Utils.findRequiredViewAsType(source, R.id.edit_work_no, "field 'editWorkNo'", MaterialEditText.class);
    target.editCarno = Utils.findRequiredViewAsType(source, R.id.edit_carno, "field 'editCarno'", InputView.class);
    // The lookup and the cast are separate steps because this view is used twice, as the field and
    // as the click source; the description names both uses so a failure message shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.btn_car_train, "field 'btnCarTrain' and method 'onViewClicked'");
    target.btnCarTrain = Utils.castView(view, R.id.btn_car_train, "field 'btnCarTrain'", ButtonView.class);
    view7f0900b8 = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this one handler, and the clicked view passed in is what lets the
        // fragment tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.editWorkDistance = Utils.findRequiredViewAsType(source, R.id.edit_work_distance, "field 'editWorkDistance'", MaterialEditText.class);
    target.editTrailDistance = Utils.findRequiredViewAsType(source, R.id.edit_trail_distance, "field 'editTrailDistance'", MaterialEditText.class);
    target.editOverDistance = Utils.findRequiredViewAsType(source, R.id.edit_over_distance, "field 'editOverDistance'", MaterialEditText.class);
    target.tvFreeDistance = Utils.findRequiredViewAsType(source, R.id.tv_free_distance, "field 'tvFreeDistance'", TextView.class);
    target.llOverDistance = Utils.findRequiredViewAsType(source, R.id.ll_over_distance, "field 'llOverDistance'", LinearLayout.class);
    target.editOverPrice = Utils.findRequiredViewAsType(source, R.id.edit_over_price, "field 'editOverPrice'", MaterialEditText.class);
    target.llOverPrice = Utils.findRequiredViewAsType(source, R.id.ll_over_price, "field 'llOverPrice'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLineEditText.class);
    target.tvReceivablePrice = Utils.findRequiredViewAsType(source, R.id.tv_receivable_price, "field 'tvReceivablePrice'", SuperTextView.class);
    // Same pattern as the other button: one lookup serves both the btnFinish field and its
    // listener, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", SuperButton.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", StatefulLayout.class);
    target.llTrailDistance = Utils.findRequiredViewAsType(source, R.id.ll_trail_distance, "field 'llTrailDistance'", LinearLayout.class);
    target.editBackPassPrice = Utils.findRequiredViewAsType(source, R.id.edit_back_pass_price, "field 'editBackPassPrice'", MaterialEditText.class);
    target.editEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.edit_empty_pass_price, "field 'editEmptyPassPrice'", MaterialEditText.class);
    target.llBackPassPrice = Utils.findRequiredViewAsType(source, R.id.ll_back_pass_price, "field 'llBackPassPrice'", LinearLayout.class);
    target.llEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.ll_empty_pass_price, "field 'llEmptyPassPrice'", LinearLayout.class);
    target.tvBackPay = Utils.findRequiredViewAsType(source, R.id.tv_back_pay, "field 'tvBackPay'", TextView.class);
    target.tvEmptyPay = Utils.findRequiredViewAsType(source, R.id.tv_empty_pay, "field 'tvEmptyPay'", TextView.class);
    target.llCarNo = Utils.findRequiredViewAsType(source, R.id.ll_car_no, "field 'llCarNo'", LinearLayout.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", MaterialEditText.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fields below can still be
    // cleared through it.
    WorkOrderFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; any fragment code
    // that reads these fields after unbind sees null.
    target.editWorkNo = null;
    target.editCarno = null;
    target.btnCarTrain = null;
    target.editWorkDistance = null;
    target.editTrailDistance = null;
    target.editOverDistance = null;
    target.tvFreeDistance = null;
    target.llOverDistance = null;
    target.editOverPrice = null;
    target.llOverPrice = null;
    target.etRemark = null;
    target.tvReceivablePrice = null;
    target.btnFinish = null;
    target.titleBar = null;
    target.layoutState = null;
    target.llTrailDistance = null;
    target.editBackPassPrice = null;
    target.editEmptyPassPrice = null;
    target.llBackPassPrice = null;
    target.llEmptyPassPrice = null;
    target.tvBackPay = null;
    target.tvEmptyPay = null;
    target.llCarNo = null;
    target.editVin = null;
    target.llVin = null;
    target.tvCarNo = null;
    target.tvVin = null;
    target.btnSwitch = null;
    target.llSwitch = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment as target.
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
