/*
 * Connects OrderDetailActivity's many view fields to views in its layout by resource id. Most
 * fields are SuperTextView rows for order, customer, address, price and distance data. Debounced
 * click handlers go on five views: the two action buttons, the status view and the two floating
 * buttons. Every one of those clicks goes to the single onViewClicked(View), which must branch on
 * the view's id. The constructor must finish before the activity uses these fields, and unbind
 * reverses everything once, nulling each field and removing the five listeners.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Untyped references to the five clickable views, held only so unbind can remove their
   * listeners; each is the same instance stored in the matching activity field.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View statusViewView;

  private View fabQrcodeView;

  private View fabCmsView;

  /**
   * Entry point for an activity: the decor view is the search root, so the whole window hierarchy
   * is searched.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; they keep the activity
   * reachable until unbind removes them.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted field name in
    // its message, when the id is absent under source or the view is not of the given class. One
    // missing row in the layout therefore aborts the whole binding and leaves the fields assigned
    // before it set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", SuperTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", SuperTextView.class);
    target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'tvDispatchTime'", SuperTextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", SuperTextView.class);
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tv_case_no, "field 'tvCaseNo'", SuperTextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", SuperTextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", SuperTextView.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", SuperTextView.class);
    target.tvTargetAddress = Utils.findRequiredViewAsType(source, R.id.tv_target_address, "field 'tvTargetAddress'", SuperTextView.class);
    target.tvTargetLinker = Utils.findRequiredViewAsType(source, R.id.tv_target_linker, "field 'tvTargetLinker'", SuperTextView.class);
    target.tvTargetPhone = Utils.findRequiredViewAsType(source, R.id.tv_target_phone, "field 'tvTargetPhone'", SuperTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", SuperTextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", SuperTextView.class);
    // Clickable views are found untyped first, so the same instance can be cast into the field and
    // also remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_action1, "field 'btnAction1' and method 'onViewClicked'");
    target.btnAction1 = Utils.castView(view, R.id.btn_action1, "field 'btnAction1'", SuperButton.class);
    btnAction1View = view;
    // Debounced: a click arriving before the main thread has re-enabled clicks after the previous
    // one is ignored, which keeps a double tap on an action button from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second action button shares the first one's handler; onViewClicked tells them apart by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.btn_action2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = Utils.castView(view, R.id.btn_action2, "field 'btnAction2'", SuperButton.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status view is a click target as well as a display field.
    view = Utils.findRequiredView(source, R.id.status_view, "field 'statusView' and method 'onViewClicked'");
    target.statusView = Utils.castView(view, R.id.status_view, "field 'statusView'", StatusView.class);
    statusViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers; the activity gets direct references to them in addition to the rows
    // inside them.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.etvRemark = Utils.findRequiredViewAsType(source, R.id.etv_remark, "field 'etvRemark'", TextView.class);
    // Field names are spelled exactly as the activity declares them; renaming one there requires
    // changing the assignment and the quoted name here.
    target.etvWorktAddress = Utils.findRequiredViewAsType(source, R.id.etv_workt_address, "field 'etvWorktAddress'", SuperTextView.class);
    target.etvTargetAddress = Utils.findRequiredViewAsType(source, R.id.etv_target_address, "field 'etvTargetAddress'", SuperTextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", SuperTextView.class);
    // expandableText and expandCollapse are bound separately, as a plain TextView and an
    // ImageButton under their own ids, apart from the ExpandableTextView bound below.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", SuperTextView.class);
    target.tvPayedPrice = Utils.findRequiredViewAsType(source, R.id.tv_payed_price, "field 'tvPayedPrice'", SuperTextView.class);
    target.tvCalculate = Utils.findRequiredViewAsType(source, R.id.tv_calculate, "field 'tvCalculate'", SuperTextView.class);
    // etvCalcuate is the only field typed as ExpandableTextView; the other etv fields are TextView
    // or SuperTextView.
    target.etvCalcuate = Utils.findRequiredViewAsType(source, R.id.etv_calcuate, "field 'etvCalcuate'", ExpandableTextView.class);
    target.tvWorkDistance = Utils.findRequiredViewAsType(source, R.id.tv_work_distance, "field 'tvWorkDistance'", SuperTextView.class);
    target.tvTrailDistance = Utils.findRequiredViewAsType(source, R.id.tv_trail_distance, "field 'tvTrailDistance'", SuperTextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvConditionInfo = Utils.findRequiredViewAsType(source, R.id.tv_condition_info, "field 'tvConditionInfo'", SuperTextView.class);
    target.tvBackPass = Utils.findRequiredViewAsType(source, R.id.tv_back_pass, "field 'tvBackPass'", SuperTextView.class);
    target.tvEmptyPass = Utils.findRequiredViewAsType(source, R.id.tv_empty_pass, "field 'tvEmptyPass'", SuperTextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", SuperTextView.class);
    target.tvEmptyDistance = Utils.findRequiredViewAsType(source, R.id.tv_empty_distance, "field 'tvEmptyDistance'", SuperTextView.class);
    target.tvEmptyReason = Utils.findRequiredViewAsType(source, R.id.tv_empty_reason, "field 'tvEmptyReason'", SuperTextView.class);
    target.tvEmptyRemark = Utils.findRequiredViewAsType(source, R.id.tv_empty_remark, "field 'tvEmptyRemark'", SuperTextView.class);
    target.tvEmptyPrice = Utils.findRequiredViewAsType(source, R.id.tv_empty_price, "field 'tvEmptyPrice'", SuperTextView.class);
    // The two floating action buttons also send their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fab_qrcode, "field 'fabQrcode' and method 'onViewClicked'");
    target.fabQrcode = Utils.castView(view, R.id.fab_qrcode, "field 'fabQrcode'", FloatingActionButton.class);
    fabQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cms, "field 'fabCms' and method 'onViewClicked'");
    target.fabCms = Utils.castView(view, R.id.fab_cms, "field 'fabCms'", FloatingActionButton.class);
    fabCmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check-remark row and its text are the last lookups, so they are bound only if every
    // earlier lookup succeeded.
    target.tvCheckRemark = Utils.findRequiredViewAsType(source, R.id.tv_check_remark, "field 'tvCheckRemark'", SuperTextView.class);
    target.etvCheckRemark = Utils.findRequiredViewAsType(source, R.id.etv_check_remark, "field 'etvCheckRemark'", TextView.class);
  }

  /**
   * Must be called at most once, and only after the constructor has completed.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity sees null.
    target.titleBar = null;
    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvDispatchTime = null;
    target.tvCustomerName = null;
    target.tvCaseNo = null;
    target.tvWorkAddress = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.tvTargetAddress = null;
    target.tvTargetLinker = null;
    target.tvTargetPhone = null;
    target.tvRemark = null;
    target.tvDepositPrice = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.statusView = null;
    target.llContent = null;
    target.llStateful = null;
    target.etvRemark = null;
    target.etvWorktAddress = null;
    target.etvTargetAddress = null;
    target.tvServiceName = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.tvPayPrice = null;
    target.tvPayedPrice = null;
    target.tvCalculate = null;
    target.etvCalcuate = null;
    target.tvWorkDistance = null;
    target.tvTrailDistance = null;
    target.tvCarInfo = null;
    target.tvConditionInfo = null;
    target.tvBackPass = null;
    target.tvEmptyPass = null;
    target.tvPayType = null;
    target.tvEmptyDistance = null;
    target.tvEmptyReason = null;
    target.tvEmptyRemark = null;
    target.tvEmptyPrice = null;
    target.fabQrcode = null;
    target.fabCms = null;
    target.tvCheckRemark = null;
    target.etvCheckRemark = null;

    // Listeners are removed through the saved references, because the activity fields were already
    // nulled above; each listener holds the activity, so this also detaches it from the views.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    statusViewView.setOnClickListener(null);
    statusViewView = null;
    fabQrcodeView.setOnClickListener(null);
    fabQrcodeView = null;
    fabCmsView.setOnClickListener(null);
    fabCmsView = null;
  }
}
