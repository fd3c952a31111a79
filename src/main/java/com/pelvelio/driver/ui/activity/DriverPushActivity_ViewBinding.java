/*
 * Binds the tab layout, view pager and title bar of DriverPushActivity's layout into the
 * activity's fields, and sets them back to null on unbind.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class DriverPushActivity_ViewBinding implements Unbinder {
    private DriverPushActivity target;

    public DriverPushActivity_ViewBinding(DriverPushActivity target) {
        // Looks the views up under the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DriverPushActivity_ViewBinding(DriverPushActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // string names the field in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.tbPush = Utils.findRequiredViewAsType(source, R.id.tb_push, "field 'tbPush'", TitleBar.class);
    }

    @Override
    public void unbind() {
        DriverPushActivity target = this.target;
        // Because target is cleared first, a second unbind fails at this check instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.tbPush = null;
    }
}
