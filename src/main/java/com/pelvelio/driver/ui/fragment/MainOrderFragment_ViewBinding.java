/*
 * Connects MainOrderFragment's title bar, tab segment, view pager, status view and root layout
 * fields to the views with the matching ids, and nulls all five in unbind. A missing id or a view
 * of another type makes the constructor throw, so the fragment's layout has to contain each of
 * these views. The target reference is dropped before the fields are cleared, so calling unbind
 * twice throws IllegalStateException instead of clearing again.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class MainOrderFragment_ViewBinding implements Unbinder {
  private MainOrderFragment target;

  public MainOrderFragment_ViewBinding(MainOrderFragment target, View source) {
    this.target = target;

    target.titlebarOrder = Utils.findRequiredViewAsType(source, R.id.titlebar_order, "field 'titlebarOrder'", TitleBar.class);
    target.tabMainOrder = Utils.findRequiredViewAsType(source, R.id.tab_main_order, "field 'tabMainOrder'", TabSegment.class);
    target.contentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'contentPage'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarOrder = null;
    target.tabMainOrder = null;
    target.contentPage = null;
    target.statusView = null;
    target.rootView = null;
  }
}
