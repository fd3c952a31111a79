/*
 * ButterKnife binding for RoadSettingActivity that assigns its eight view fields from the source
 * view. It routes clicks on the back-address label and both buttons to the activity's onClick,
 * which switches on view id. The clickable views are remembered so that unbind can detach their
 * listeners after clearing the fields. The one-argument constructor binds against the window's
 * decor view.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class RoadSettingActivity_ViewBinding implements Unbinder {
  private RoadSettingActivity target;

  /**
   * References kept only so unbind can remove the click listeners it attached.
   */
  private View tvBackAddrClickView;
  private View btnReturnClickView;
  private View btnOverClickView;

  public RoadSettingActivity_ViewBinding(RoadSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoadSettingActivity_ViewBinding(final RoadSettingActivity target, View source) {
    this.target = target;

    View view;
    target.txtBar = Utils.findRequiredViewAsType(source, R.id.txt_bar, "field 'txtBar'", TitleBar.class);
    // A missing view makes the lookup fail with this description. The field and the click method
    // are named together because both depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_back_addr, "field 'tvBackAddr' and method 'onClick'");
    target.tvBackAddr = Utils.castView(view, R.id.tv_back_addr, "field 'tvBackAddr'", TextView.class);
    tvBackAddrClickView = view;
    // The debouncing listener drops extra clicks that arrive before the previous one is handled,
    // then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentAddr = Utils.findRequiredViewAsType(source, R.id.tv_current_addr, "field 'tvCurrentAddr'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The same view variable is reused for each clickable view, so its reference must be stored in
    // the matching field before the next lookup.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", SuperButton.class);
    btnReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btnOver' and method 'onClick'");
    target.btnOver = Utils.castView(view, R.id.btn_over, "field 'btnOver'", SuperButton.class);
    btnOverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RoadSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.txtBar = null;
    target.tvBackAddr = null;
    target.tvCurrentAddr = null;
    target.tvDistance = null;
    target.tvDesc = null;
    target.btnReturn = null;
    target.btnOver = null;
    target.tvStatus = null;

    // Removing the listeners stops stray clicks from reaching an activity whose fields are already
    // null.
    tvBackAddrClickView.setOnClickListener(null);
    tvBackAddrClickView = null;
    btnReturnClickView.setOnClickListener(null);
    btnReturnClickView = null;
    btnOverClickView.setOnClickListener(null);
    btnOverClickView = null;
  }
}
