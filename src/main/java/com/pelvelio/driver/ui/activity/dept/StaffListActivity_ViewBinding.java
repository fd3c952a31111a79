/*
 * Fills StaffListActivity's view fields by looking up each id in a source view and casting it to
 * the field's type, and clears them again on unbind. The one-argument constructor takes the
 * activity window's decor view as the source, so the layout must already be set. A missing id or a
 * view of another type fails during construction instead of leaving a null field. unbind can run
 * once; a second call throws because target is already null.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class StaffListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and also serves as the already-cleared flag.
   */
  private StaffListActivity target;

  public StaffListActivity_ViewBinding(StaffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffListActivity_ViewBinding(StaffListActivity target, View source) {
    this.target = target;

    target.tbStaff = Utils.findRequiredViewAsType(source, R.id.tb_staff, "field 'tbStaff'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbStaff = null;
    target.recyclerView = null;
    target.llStateful = null;
    target.refreshLayout = null;
    target.mSearchView = null;
  }
}
