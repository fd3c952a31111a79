/*
 * Connects TruckApplyListActivity's title bar, recycler view, stateful layout and refresh layout
 * fields to views found by id under a root view. unbind nulls all four fields and can run only
 * once.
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
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TruckApplyListActivity_ViewBinding implements Unbinder {
    private TruckApplyListActivity target;

    @UiThread
    public TruckApplyListActivity_ViewBinding(TruckApplyListActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TruckApplyListActivity_ViewBinding(TruckApplyListActivity target, View source) {
        this.target = target;

        // Each lookup fails when the view is missing or has another type, naming the field in the
        // message.
        target.tbApply = Utils.findRequiredViewAsType(source, R.id.tb_apply, "field 'tbApply'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TruckApplyListActivity target = this.target;
        // A second unbind throws IllegalStateException, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbApply = null;
        target.recyclerView = null;
        target.llStateful = null;
        target.refreshLayout = null;
    }
}
