/*
 * Connects ReceiveCarFragment's view fields to the views with matching ids inside a given root
 * view. It also routes clicks on the finish button to the fragment's onClick. The constructor does
 * every lookup once, up front, and unbind reverses the work: it nulls each field and detaches the
 * click listener, so the views no longer point back at the fragment. unbind may be called only
 * once per binding.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.common.view.PointProcessBar;
import com.pelvelio.driver.R;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ReceiveCarFragment_ViewBinding implements Unbinder {
  private ReceiveCarFragment target;

  /**
   * Kept separately from target.btnFinish so unbind can still reach the button and remove its
   * listener after the fragment's fields are cleared.
   */
  private View btnFinishView;

  /**
   * Each required lookup throws an exception naming the field if the id is missing from source or
   * the view has a different type. A layout that lacks any of these views therefore fails here,
   * not later when the fragment uses the field.
   */
  public ReceiveCarFragment_ViewBinding(final ReceiveCarFragment target, View source) {
    this.target = target;

    // Reused local holder, needed only for the finish button, which is both assigned to a field
    // and given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabReceive = Utils.findRequiredViewAsType(source, R.id.tab_receive, "field 'tabReceive'", TabSegment.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.editCarno = Utils.findRequiredViewAsType(source, R.id.edit_carno, "field 'editCarno'", InputView.class);
    target.llCarNo = Utils.findRequiredViewAsType(source, R.id.ll_car_no, "field 'llCarNo'", LinearLayout.class);
    target.editWorkDistance = Utils.findRequiredViewAsType(source, R.id.edit_work_distance, "field 'editWorkDistance'", MaterialEditText.class);
    target.editTrailDistance = Utils.findRequiredViewAsType(source, R.id.edit_trail_distance, "field 'editTrailDistance'", MaterialEditText.class);
    target.llTrailDistance = Utils.findRequiredViewAsType(source, R.id.ll_trail_distance, "field 'llTrailDistance'", LinearLayout.class);
    target.editOverDistance = Utils.findRequiredViewAsType(source, R.id.edit_over_distance, "field 'editOverDistance'", MaterialEditText.class);
    target.tvFreeDistance = Utils.findRequiredViewAsType(source, R.id.tv_free_distance, "field 'tvFreeDistance'", TextView.class);
    target.llOverDistance = Utils.findRequiredViewAsType(source, R.id.ll_over_distance, "field 'llOverDistance'", LinearLayout.class);
    target.tvBackPay = Utils.findRequiredViewAsType(source, R.id.tv_back_pay, "field 'tvBackPay'", TextView.class);
    target.editBackPassPrice = Utils.findRequiredViewAsType(source, R.id.edit_back_pass_price, "field 'editBackPassPrice'", MaterialEditText.class);
    target.llBackPassPrice = Utils.findRequiredViewAsType(source, R.id.ll_back_pass_price, "field 'llBackPassPrice'", LinearLayout.class);
    target.tvEmptyPay = Utils.findRequiredViewAsType(source, R.id.tv_empty_pay, "field 'tvEmptyPay'", TextView.class);
    target.editEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.edit_empty_pass_price, "field 'editEmptyPassPrice'", MaterialEditText.class);
    target.llEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.ll_empty_pass_price, "field 'llEmptyPassPrice'", LinearLayout.class);
    target.editOverPrice = Utils.findRequiredViewAsType(source, R.id.edit_over_price, "field 'editOverPrice'", MaterialEditText.class);
    target.llOverPrice = Utils.findRequiredViewAsType(source, R.id.ll_over_price, "field 'llOverPrice'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLineEditText.class);
    target.tvReceivablePrice = Utils.findRequiredViewAsType(source, R.id.tv_receivable_price, "field 'tvReceivablePrice'", SuperTextView.class);
    // Found untyped first and cast in a second step, because the same View object is also kept in
    // btnFinishView and gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", SuperButton.class);
    btnFinishView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps on finish call target.onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it; this capture is why unbind
        // must remove the listener.
        target.onClick();
      }
    });
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", StatefulLayout.class);
    target.nodeProgress = Utils.findRequiredViewAsType(source, R.id.node_progress, "field 'nodeProgress'", PointProcessBar.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", MaterialEditText.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    target.editWheels = Utils.findRequiredViewAsType(source, R.id.edit_wheels, "field 'editWheels'", MaterialEditText.class);
    target.llWheels = Utils.findRequiredViewAsType(source, R.id.ll_wheels, "field 'llWheels'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabReceive = null;
    target.tvCarNo = null;
    target.btnSwitch = null;
    target.llSwitch = null;
    target.editCarno = null;
    target.llCarNo = null;
    target.editWorkDistance = null;
    target.editTrailDistance = null;
    target.llTrailDistance = null;
    target.editOverDistance = null;
    target.tvFreeDistance = null;
    target.llOverDistance = null;
    target.tvBackPay = null;
    target.editBackPassPrice = null;
    target.llBackPassPrice = null;
    target.tvEmptyPay = null;
    target.editEmptyPassPrice = null;
    target.llEmptyPassPrice = null;
    target.editOverPrice = null;
    target.llOverPrice = null;
    target.etRemark = null;
    target.tvReceivablePrice = null;
    target.btnFinish = null;
    target.layoutState = null;
    target.nodeProgress = null;
    target.tvVin = null;
    target.editVin = null;
    target.llVin = null;
    target.editWheels = null;
    target.llWheels = null;

    // Removing the listener drops the anonymous class that holds target, so the button view stops
    // keeping the fragment reachable after unbinding.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
