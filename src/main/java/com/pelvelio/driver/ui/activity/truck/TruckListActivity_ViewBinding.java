/*
 * Assigns TruckListActivity's five @BindView fields from the view tree and sets them back to null
 * in unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. A view that is missing or of another type makes
 * binding throw instead of leaving a field null.
 */
package com.pelvelio.driver.ui.activity.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TruckListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private TruckListActivity target;

  @UiThread
  public TruckListActivity_ViewBinding(TruckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckListActivity_ViewBinding(TruckListActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the view cannot be found or
    // cast.
    target.tbTruck = Utils.findRequiredViewAsType(source, R.id.tb_truck, "field 'tbTruck'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckListActivity target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tbTruck = null;
    target.recyclerView = null;
    target.llStateful = null;
    target.refreshLayout = null;
    target.mSearchView = null;
  }
}
