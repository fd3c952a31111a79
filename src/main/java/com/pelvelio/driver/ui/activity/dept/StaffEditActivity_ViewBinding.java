/*
 * Binds StaffEditActivity's title bar, tab segment and view pager by id, and clears them on
 * unbind. Each view is required and type-checked when binding, so the bound layout must contain
 * all three ids with matching view classes. Otherwise binding throws rather than leaving a field
 * null.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class StaffEditActivity_ViewBinding implements Unbinder {
  private StaffEditActivity target;

  @UiThread
  public StaffEditActivity_ViewBinding(StaffEditActivity target) {
    // Looks the views up across the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffEditActivity_ViewBinding(StaffEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabStaffInfo = Utils.findRequiredViewAsType(source, R.id.tab_staff_info, "field 'tabStaffInfo'", TabSegment.class);
    target.contentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'contentPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffEditActivity target = this.target;
    // Only the first unbind succeeds. Later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer holds them after unbinding.
    target.titleBar = null;
    target.tabStaffInfo = null;
    target.contentPage = null;
  }
}
