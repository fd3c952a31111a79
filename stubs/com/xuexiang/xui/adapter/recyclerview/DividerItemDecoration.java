/** Stand-in for XUI's DividerItemDecoration: list dividers (the AndroidX decoration does the drawing). */
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    /**
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
