/*
 * Connects DispatchDetailActivity to its detail layout. The constructor looks up each required
 * view by id, casts it to the field's widget type and stores it, then attaches click handlers to
 * the two action buttons and the status view. All three handlers call the same onViewClicked(View)
 * and pass the tapped view, so the activity tells them apart by that view. unbind() reverses this
 * once by nulling every field and detaching the listeners; a second call throws.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class DispatchDetailActivity_ViewBinding implements Unbinder {
  private DispatchDetailActivity target;

  /**
   * The three saved click views exist so unbind() can remove the listeners, which capture target,
   * from the same instances they were set on.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View statusViewView;

  /**
   * Uses the decor view as the search root, so the content layout must already be set when this
   * runs.
   */
  public DispatchDetailActivity_ViewBinding(DispatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatchDetailActivity_ViewBinding(final DispatchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error. For example, a layout without tv_order_no
    // fails here with a message naming 'tvOrderNo'. Binding stops at the first failure, leaving
    // later fields unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", SuperTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", SuperTextView.class);
    target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'tvDispatchTime'", SuperTextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", SuperTextView.class);
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tv_case_no, "field 'tvCaseNo'", SuperTextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", SuperTextView.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", SuperTextView.class);
    target.tvTargetAddress = Utils.findRequiredViewAsType(source, R.id.tv_target_address, "field 'tvTargetAddress'", SuperTextView.class);
    target.tvTargetLinker = Utils.findRequiredViewAsType(source, R.id.tv_target_linker, "field 'tvTargetLinker'", SuperTextView.class);
    target.tvTargetPhone = Utils.findRequiredViewAsType(source, R.id.tv_target_phone, "field 'tvTargetPhone'", SuperTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", SuperTextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", SuperTextView.class);
    // The view is found as a plain View first, so the same reference both fills the typed field
    // and receives the listener. The description names the method too, because a missing view
    // would break both.
    view = Utils.findRequiredView(source, R.id.btn_action1, "field 'btnAction1' and method 'onViewClicked'");
    target.btnAction1 = Utils.castView(view, R.id.btn_action1, "field 'btnAction1'", SuperButton.class);
    btnAction1View = view;
    // The debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = Utils.castView(view, R.id.btn_action2, "field 'btnAction2'", SuperButton.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status view is clickable as well as bound to a field. It goes through the same
    // onViewClicked(View), so its handling sits beside that of the two buttons.
    view = Utils.findRequiredView(source, R.id.status_view, "field 'statusView' and method 'onViewClicked'");
    target.statusView = Utils.castView(view, R.id.status_view, "field 'statusView'", StatusView.class);
    statusViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only: they get fields but no listeners, so unbind() has
    // nothing to detach for them.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    // etvRemark and expandableText are bound as plain TextView, and etvCalcuate as
    // ExpandableTextView. The activity's field types must match these classes, or the cast check
    // throws.
    target.etvRemark = Utils.findRequiredViewAsType(source, R.id.etv_remark, "field 'etvRemark'", TextView.class);
    target.etvWorktAddress = Utils.findRequiredViewAsType(source, R.id.etv_workt_address, "field 'etvWorktAddress'", SuperTextView.class);
    target.etvTargetAddress = Utils.findRequiredViewAsType(source, R.id.etv_target_address, "field 'etvTargetAddress'", SuperTextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", SuperTextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", SuperTextView.class);
    target.tvPayedPrice = Utils.findRequiredViewAsType(source, R.id.tv_payed_price, "field 'tvPayedPrice'", SuperTextView.class);
    target.tvCalculate = Utils.findRequiredViewAsType(source, R.id.tv_calculate, "field 'tvCalculate'", SuperTextView.class);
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
  }

  @Override
  public void unbind() {
    DispatchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeat unbind() hit the check above instead of
    // clearing the fields again.
    this.target = null;

    // Dropping every view reference means the activity no longer holds the layout's views. Each
    // field set in the constructor is cleared here, so a field added there needs a matching line.
    target.titleBar = null;
    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvDispatchTime = null;
    target.tvCustomerName = null;
    target.tvCaseNo = null;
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

    // Listeners are removed through the saved views, not the activity's fields, which were just
    // nulled. Each anonymous listener holds target, so leaving one attached would keep the
    // activity reachable from its view.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    statusViewView.setOnClickListener(null);
    statusViewView = null;
  }
}
