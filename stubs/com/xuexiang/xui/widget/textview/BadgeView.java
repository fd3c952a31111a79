/** Stand-in for XUI's (textview) BadgeView: a small rounded label laid over a corner of a target view. */
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding(dp(5), 0, dp(5), 0);
        setBackground(9, Color.RED);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Rounded background: corner radius in dp and fill colour.
     */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(dipRadius));
        drawable.setColor(badgeColor);
        setBackground(drawable);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Lays the badge over the target: into the target's FrameLayout parent, or into a new
     * FrameLayout put in the target's place.
     */
    public void setTargetView(android.view.View target) {
        layOver(this, target);
    }

    /**
     * Takes the badge out of its parent and, unless target is null, lays it over the target as
     * setTargetView says. The badge package's BadgeView binds its targets with it too.
     */
    public static void layOver(android.view.View badge, android.view.View target) {
        if (badge.getParent() instanceof ViewGroup) {
            ((ViewGroup) badge.getParent()).removeView(badge);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(badge);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(badge.getContext());
            group.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(badge);
        }
    }
}
