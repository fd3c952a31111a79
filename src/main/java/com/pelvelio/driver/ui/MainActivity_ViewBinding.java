/*
 * Finds the view pager and tab bar by id in a root view and assigns them to MainActivity's fields,
 * then nulls them again on unbind. The one-argument constructor uses the activity's decor view as
 * that root, and findRequiredViewAsType fails when a view is missing or of the wrong type.
 */
package com.pelvelio.driver.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.common.view.ViewPagerCompat;
import com.pelvelio.driver.R;
import com.jpeng.jptabbar.JPTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerCompat.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabbar = null;
  }
}
