/*
 * Binds TargetConfirmActivity's five view fields from a root view and sends clicks on the navigate
 * and finish buttons to its onClick. Each button is also kept in a field of this binding, so
 * unbind can remove its listener after nulling the activity's fields; the other three views get no
 * listener.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TargetConfirmActivity_ViewBinding implements Unbinder {
    private TargetConfirmActivity target;

    private View view7f0900c0;

    private View view7f0900bc;

    public TargetConfirmActivity_ViewBinding(TargetConfirmActivity target) {
        // Uses the decor view as the lookup root; the content view must already exist, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public TargetConfirmActivity_ViewBinding(final TargetConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvTargetAddress = Utils.findRequiredViewAsType(source, R.id.tv_target_address, "field 'tvTargetAddress'", TextView.class);
        // The view is looked up once, cast for the activity field and stored here, so the field
        // and the listener owner are the same object.
        view = Utils.findRequiredView(source, R.id.btn_navi, "field 'btnNavi' and method 'onClick'");
        target.btnNavi = Utils.castView(view, R.id.btn_navi, "field 'btnNavi'", SuperButton.class);
        view7f0900c0 = view;
        // Both buttons forward to the same onClick, which switches on the view id; the debouncing
        // listener drops a second click that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", SuperButton.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    }

    @Override
    public void unbind() {
        TargetConfirmActivity target = this.target;
        // A second unbind throws here since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTargetAddress = null;
        target.btnNavi = null;
        target.btnFinish = null;
        target.llStateful = null;

        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
    }
}
