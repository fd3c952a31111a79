/*
 * On construction, binds the layout_content frame into the activity's layoutContent field; unbind
 * sets that field back to null. A second unbind throws, because the target reference is cleared
 * first.
 */
package com.pelvelio.assess.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;

public class AssessFinishActivity_ViewBinding implements Unbinder {
    private AssessFinishActivity target;

    public AssessFinishActivity_ViewBinding(AssessFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssessFinishActivity_ViewBinding(AssessFinishActivity target, View source) {
        this.target = target;

        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable, so its field can still be cleared after
        // this.target is set to null.
        AssessFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
    }
}
