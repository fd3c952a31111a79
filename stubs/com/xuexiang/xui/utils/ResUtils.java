/** Stand-in for XUI's ResUtils: resource look-ups through the library context. */
package com.xuexiang.xui.utils;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUI.getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return XUI.getContext().getResources().getDimensionPixelSize(resId);
    }
}
