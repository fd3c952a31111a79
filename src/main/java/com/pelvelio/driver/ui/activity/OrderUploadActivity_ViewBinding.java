/*
 * Binds the five annotated view fields of OrderUploadActivity to their layout ids and clears them
 * again on unbind.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.common.view.ViewPagerCompat;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time with the
 * field name in the message.
 */
public class OrderUploadActivity_ViewBinding implements Unbinder {
  private OrderUploadActivity target;

  @UiThread
  public OrderUploadActivity_ViewBinding(OrderUploadActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUploadActivity_ViewBinding(OrderUploadActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabUpload = Utils.findRequiredViewAsType(source, R.id.tab_upload, "field 'tabUpload'", TabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerCompat.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUploadActivity target = this.target;
    // A second unbind throws because target was already cleared; nulling the fields drops the
    // activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabUpload = null;
    target.viewPager = null;
    target.llStateful = null;
    target.videoFullContainer = null;
  }
}
