/*
 * Looks up four required views of a TruckFuelPageActivity by resource id and stores them in the
 * activity's fields, then clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view, so the content view must be set before it runs.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TruckFuelPageActivity_ViewBinding implements Unbinder {
  private TruckFuelPageActivity target;

  @UiThread
  public TruckFuelPageActivity_ViewBinding(TruckFuelPageActivity target) {
    // The decor view is the root of the whole window, so every view in the inflated layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckFuelPageActivity_ViewBinding(TruckFuelPageActivity target, View source) {
    this.target = target;

    target.tbArticle = Utils.findRequiredViewAsType(source, R.id.tb_article, "field 'tbArticle'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckFuelPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind fails the null check above instead
    // of running twice.
    this.target = null;

    target.tbArticle = null;
    target.recyclerView = null;
    target.llStateful = null;
    target.refreshLayout = null;
  }
}
