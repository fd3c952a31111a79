/*
 * Attaches PickAddressActivity's three view fields to views found in its layout, and detaches them
 * again. The one-argument constructor searches the window's decor view, and each lookup throws if
 * the id is missing or the view has another type. unbind nulls the fields and may run only once.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

public class PickAddressActivity_ViewBinding implements Unbinder {
  private PickAddressActivity target;

  @UiThread
  public PickAddressActivity_ViewBinding(PickAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickAddressActivity_ViewBinding(PickAddressActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview_pick, "field 'mapView'", MapView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.txt_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mSearchView = null;
    target.titleBar = null;
  }
}
