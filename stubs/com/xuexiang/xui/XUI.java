/** Stand-in for XUI's XUI entry class: keeps the application context and the default typeface. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public class XUI {

    private static Application sContext;

    private XUI() {
    }

    /**
     * Initialises the library with the application.
     */
    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * No custom font is configured, so this is the system default typeface.
     */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
