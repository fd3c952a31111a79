/*
 * Binds SignActivity's title bar and signature pad from a root view and nulls both fields again on
 * unbind; no click listeners are attached, so there is nothing else to detach.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.common.view.LinePathView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    public SignActivity_ViewBinding(SignActivity target) {
        // Searches the activity's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.lpvSign = Utils.findRequiredViewAsType(source, R.id.lpv_sign, "field 'lpvSign'", LinePathView.class);
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // Calling unbind twice throws here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.lpvSign = null;
    }
}
