/*
 * Looks up the title bar, content layout and search view of a TruckSearchActivity by resource id
 * and stores them in its fields, then clears them on unbind. The one-argument constructor searches
 * the window decor view, so the layout must already be set. A view that is missing or has the
 * wrong type throws.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

public class TruckSearchActivity_ViewBinding implements Unbinder {
  private TruckSearchActivity target;

  @UiThread
  public TruckSearchActivity_ViewBinding(TruckSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckSearchActivity_ViewBinding(TruckSearchActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above rather than null the
    // fields twice.
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;
    target.mSearchView = null;
  }
}
