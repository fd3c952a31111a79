/** Stand-in for XUI's badge BadgeView: a small red label bound over a corner of a target view. */
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(pad * 3);
        background.setColor(Color.RED);
        setBackground(background);
    }

    /**
     * Lays the badge over the target (into its FrameLayout parent, or into a new FrameLayout put
     * in its place) and shows it.
     */
    public BadgeView bindTarget(View target) {
        setVisibility(VISIBLE);
        ViewParent parent = target.getParent();
        if (getParent() != null && getParent() == parent) {
            return this;
        }
        com.xuexiang.xui.widget.textview.BadgeView.layOver(this, target);
        return this;
    }

    public BadgeView setBadgeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
        return this;
    }

    /**
     * Text size in sp when isSpValue, else in px.
     */
    public BadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
    }
}
