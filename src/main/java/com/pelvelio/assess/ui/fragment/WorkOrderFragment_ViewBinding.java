/*
 * Wires WorkOrderFragment's finish button to onViewClicked through a debouncing click listener.
 * unbind releases the target and the listener.
 */
package com.pelvelio.assess.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;

public class WorkOrderFragment_ViewBinding implements Unbinder {
    private WorkOrderFragment target;

    private View btnFinishView;

    public WorkOrderFragment_ViewBinding(final WorkOrderFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_finish,"method 'onViewClicked'");
        btnFinishView = view;
        // The debouncing listener ignores clicks that follow one another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
