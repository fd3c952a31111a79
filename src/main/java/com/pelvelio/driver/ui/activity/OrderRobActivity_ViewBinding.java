/*
 * Finds the action button, title bar and three text rows in the source view tree and assigns them
 * to the activity's fields. It also routes button clicks to the activity's onClick. unbind clears
 * those fields and the click listener, and can run only once. The one-argument constructor uses
 * the window's decor view as the source.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class OrderRobActivity_ViewBinding implements Unbinder {
  private OrderRobActivity target;

  private View btnActionView;

  public OrderRobActivity_ViewBinding(OrderRobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRobActivity_ViewBinding(final OrderRobActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_action is absent; the message names both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", SuperButton.class);
    // Kept so unbind can remove the listener from this exact view.
    btnActionView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", SuperTextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", SuperTextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    OrderRobActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAction = null;
    target.titleBar = null;
    target.tvOrderNo = null;
    target.tvServiceName = null;
    target.tvWorkAddress = null;

    // Removing the listener drops the view's reference to the activity captured in the anonymous
    // listener.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
