/*
 * Binds DeptSearchActivity's search view and content layout by id, and nulls them on unbind.
 * titleBar is not handled here because the activity finds it itself. Each lookup is required and
 * typed, so a missing or mismatched view throws at bind time.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

public class DeptSearchActivity_ViewBinding implements Unbinder {
  private DeptSearchActivity target;

  @UiThread
  public DeptSearchActivity_ViewBinding(DeptSearchActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptSearchActivity_ViewBinding(DeptSearchActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptSearchActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.contentLayout = null;
  }
}
