/*
 * Binds MainDispatchFragment's five @BindView fields to views looked up by id in the source view,
 * failing when one is missing or has the wrong type. unbind clears those fields and may be called
 * once.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class MainDispatchFragment_ViewBinding implements Unbinder {
  private MainDispatchFragment target;

  /**
   * Each lookup passes a field description that the failure message uses.
   */
  public MainDispatchFragment_ViewBinding(MainDispatchFragment target, View source) {
    this.target = target;

    target.titlebarOrder = Utils.findRequiredViewAsType(source, R.id.titlebar_order, "field 'titlebarOrder'", TitleBar.class);
    target.tabMainOrder = Utils.findRequiredViewAsType(source, R.id.tab_main_order, "field 'tabMainOrder'", TabSegment.class);
    target.contentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'contentPage'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tcvTime = Utils.findRequiredViewAsType(source, R.id.tcv_time, "field 'tcvTime'", TabControlView.class);
  }

  @Override
  public void unbind() {
    MainDispatchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call is rejected.
    this.target = null;

    target.titlebarOrder = null;
    target.tabMainOrder = null;
    target.contentPage = null;
    target.rootView = null;
    target.tcvTime = null;
  }
}
