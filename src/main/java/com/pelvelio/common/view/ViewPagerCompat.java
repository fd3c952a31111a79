/*
 * ViewPager subclass whose canScroll override answers true for every child, direction and touch
 * point. The pager therefore treats any horizontal drag as scrollable by the child under it and
 * does not intercept it to change pages.
 */
package com.pelvelio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(@NonNull Context context) {
        super(context);
    }

    public ViewPagerCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 始终认为子View可以滚动，交由子View处理滑动
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return true;
    }
}
