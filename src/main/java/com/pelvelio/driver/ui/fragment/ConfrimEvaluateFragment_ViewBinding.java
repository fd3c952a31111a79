/*
 * Sets the fragment's three view fields from its inflated layout when constructed, and nulls them
 * and drops the fragment reference on unbind, which may run once.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Binds the title bar, tab bar and page container. The pages themselves are inflated in initData
 * and bound through the fragment's ViewHolder.
 */
public class ConfrimEvaluateFragment_ViewBinding implements Unbinder {
    private ConfrimEvaluateFragment target;

    public ConfrimEvaluateFragment_ViewBinding(ConfrimEvaluateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the layout has no view with
        // this id or that view is not of the given type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tabReceive = Utils.findRequiredViewAsType(source, R.id.tab_receive, "field 'tabReceive'", TabSegment.class);
        target.contentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'contentPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ConfrimEvaluateFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabReceive = null;
        target.contentPage = null;
    }
}
