/*
 * Looks up the R.id.fl_my_container view in a given root and assigns it to PayOrderFragment's
 * flMyContainer. unbind clears it again and can run only once: target is set to null, so a second
 * call throws IllegalStateException.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class PayOrderFragment_ViewBinding implements Unbinder {
    private PayOrderFragment target;

    public PayOrderFragment_ViewBinding(PayOrderFragment target, View source) {
        this.target = target;

        target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PayOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMyContainer = null;
    }
}
