package com.pelvelio.assess.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;

/**
 * Binds one click listener on R.id.status_view to two activity handlers.
 */
public class AssessDetailActivity_ViewBinding implements Unbinder {
    private AssessDetailActivity target;

    private View view2131492945;

    public AssessDetailActivity_ViewBinding(AssessDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssessDetailActivity_ViewBinding(final AssessDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.status_view, "method 'onStatusViewClicked' and method 'onFabCmsClicked'");
        view2131492945 = view;
        // The debouncing listener drops rapid repeat clicks. Each accepted click calls
        // onStatusViewClicked first and then onFabCmsClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStatusViewClicked();
                target.onFabCmsClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The listener is cleared so the view no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131492945.setOnClickListener(null);
        view2131492945 = null;
    }
}
