/*
 * Connects MainHeatFragment's mapView field to the view with id map_view and clears it again in
 * unbind. A missing view or one of another type makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelvelio.driver.R;

public class MainHeatFragment_ViewBinding implements Unbinder {
  private MainHeatFragment target;

  public MainHeatFragment_ViewBinding(MainHeatFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MainHeatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
