/** Stand-in for XUI's DensityUtils: dp to px conversion. */
package com.xuexiang.xui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.xuexiang.xui.XUI;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Converts dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        DisplayMetrics metrics = XUI.getContext() != null
                ? XUI.getContext().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return (int) (dpValue * metrics.density + 0.5f);
    }
}
