/*
 * Connects DispatchFinishActivity's annotated fields to views found by id under a source view and
 * routes clicks on the series button and the finish button to onViewClicked. Every lookup is
 * required, so a missing id or a view of the wrong type throws during construction, and the
 * message names the field. Both click listeners ignore rapid repeat clicks. unbind clears all
 * fields and listeners and may run only once.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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

public class DispatchFinishActivity_ViewBinding implements Unbinder {
  private DispatchFinishActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View carTrainClickView;

  private View finishClickView;

  @UiThread
  public DispatchFinishActivity_ViewBinding(DispatchFinishActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchFinishActivity_ViewBinding(final DispatchFinishActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editWorkNo = Utils.findRequiredViewAsType(source, R.id.edit_work_no, "field 'editWorkNo'", MaterialEditText.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.editCarno = Utils.findRequiredViewAsType(source, R.id.edit_carno, "field 'editCarno'", InputView.class);
    target.llCarNo = Utils.findRequiredViewAsType(source, R.id.ll_car_no, "field 'llCarNo'", LinearLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", MaterialEditText.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    // The same view is both a field and a click source, so it is looked up once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_car_train, "field 'btnCarTrain' and method 'onViewClicked'");
    target.btnCarTrain = Utils.castView(view, R.id.btn_car_train, "field 'btnCarTrain'", ButtonView.class);
    carTrainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.editWorkDistance = Utils.findRequiredViewAsType(source, R.id.edit_work_distance, "field 'editWorkDistance'", MaterialEditText.class);
    target.editTrailDistance = Utils.findRequiredViewAsType(source, R.id.edit_trail_distance, "field 'editTrailDistance'", MaterialEditText.class);
    target.llTrailDistance = Utils.findRequiredViewAsType(source, R.id.ll_trail_distance, "field 'llTrailDistance'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLineEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", SuperButton.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchFinishActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.titleBar = null;
    target.editWorkNo = null;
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
    target.editTrailDistance = null;
    target.llTrailDistance = null;
    target.etRemark = null;
    target.btnFinish = null;
    target.layoutState = null;

    // Removes the listeners so the buttons stop calling into the activity after unbinding.
    carTrainClickView.setOnClickListener(null);
    carTrainClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
