/*
 * Binds the settings screen's views to SettingActivity fields and sends clicks on three of them to
 * its onViewClicked method. The two-argument constructor looks up each view under the given root,
 * casts it and stores it on the activity. For each clickable view it also keeps its own reference,
 * so unbind can detach that listener later. unbind nulls all six fields it set, then clears the
 * three listeners, and may run only once per binding.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view7f09033e;

    private View view7f090341;

    private View view7f090373;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
        target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", SuperTextView.class);
        view7f09033e = view;
        // One forwarding listener shape is shared by all three views, so onViewClicked receives
        // the clicked view and has to tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'onViewClicked'");
        target.tvCheckUpdate = Utils.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'", SuperTextView.class);
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logoff, "field 'tvLogoff' and method 'onViewClicked'");
        target.tvLogoff = Utils.castView(view, R.id.tv_logoff, "field 'tvLogoff'", SuperTextView.class);
        view7f090373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get no click listener, so unbind has nothing to detach for them.
        target.tvNotifyOpen = Utils.findRequiredViewAsType(source, R.id.tv_notify_open, "field 'tvNotifyOpen'", SuperTextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChangePwd = null;
        target.tvCheckUpdate = null;
        target.tvLogoff = null;
        target.tvNotifyOpen = null;
        target.smartRefreshLayout = null;
        target.titleBar = null;

        // Listeners are cleared through the saved view references because the activity's fields
        // were already nulled above.
        view7f09033e.setOnClickListener(null);
        view7f09033e = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f090373.setOnClickListener(null);
        view7f090373 = null;
    }
}
