/*
 * Binds the content text view and title bar of ImageTemplateActivity's layout into its @BindView
 * fields and sets them back to null on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class ImageTemplateActivity_ViewBinding implements Unbinder {
    private ImageTemplateActivity target;

    public ImageTemplateActivity_ViewBinding(ImageTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageTemplateActivity_ViewBinding(ImageTemplateActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or belongs to a view of a different type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        ImageTemplateActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.titleBar = null;
    }
}
