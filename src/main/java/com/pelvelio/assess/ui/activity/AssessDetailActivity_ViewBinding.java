/*
 * The constructor looks up two views and keeps them in fields, so that unbind can later remove
 * their listeners. unbind can run only once: a second call finds target already null and throws.
 */
package com.pelvelio.assess.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;

/**
 * Binds the clicks of R.id.status_view and R.id.fab_cms to their activity handlers.
 */
public class AssessDetailActivity_ViewBinding implements Unbinder {
    private AssessDetailActivity target;

    private View view2131492945;

    private View fabCmsView;

    public AssessDetailActivity_ViewBinding(AssessDetailActivity target) {
        // Without an explicit root, the search runs over the activity's decor view, which holds
        // the whole window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public AssessDetailActivity_ViewBinding(final AssessDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the handler in the error that is raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.status_view, "method 'onStatusViewClicked'");
        view2131492945 = view;
        // The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStatusViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_cms, "method 'onFabCmsClicked'");
        fabCmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the status view handler, this one receives the clicked view.
                target.onFabCmsClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail with the exception above.
        target = null;

        view2131492945.setOnClickListener(null);
        view2131492945 = null;
        fabCmsView.setOnClickListener(null);
        fabCmsView = null;
    }
}
