/*
 * Connects four view fields of MainNotificationFragment (title bar, list, state layout and refresh
 * layout) to their views by id when it is constructed, and sets them back to null in unbind. Each
 * lookup throws if the id is absent from the layout or the view has another type, so the layout
 * must contain all four. The target is cleared first in unbind, so a second call throws
 * IllegalStateException.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class MainNotificationFragment_ViewBinding implements Unbinder {
  private MainNotificationFragment target;

  public MainNotificationFragment_ViewBinding(MainNotificationFragment target, View source) {
    this.target = target;

    target.tbNotification = Utils.findRequiredViewAsType(source, R.id.tb_notification, "field 'tbNotification'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNotification = null;
    target.recyclerView = null;
    target.llStateful = null;
    target.refreshLayout = null;
  }
}
