/*
 * Looks up the title bar, tab segment, ViewPager and progress bar of a WorkOrderActivity by
 * resource id and stores them in its fields, then nulls them on unbind. The one-argument
 * constructor searches the activity's window decor view, so the content view must be set first. A
 * view that is missing or has the wrong type throws.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.common.view.PointProcessBar;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class WorkOrderActivity_ViewBinding implements Unbinder {
  private WorkOrderActivity target;

  @UiThread
  public WorkOrderActivity_ViewBinding(WorkOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderActivity_ViewBinding(WorkOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabWorkOrder = Utils.findRequiredViewAsType(source, R.id.tab_work_order, "field 'tabWorkOrder'", TabSegment.class);
    target.contentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'contentPage'", ViewPager.class);
    target.nodeProgress = Utils.findRequiredViewAsType(source, R.id.node_progress, "field 'nodeProgress'", PointProcessBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws instead of running again.
    this.target = null;

    target.titleBar = null;
    target.tabWorkOrder = null;
    target.contentPage = null;
    target.nodeProgress = null;
  }
}
