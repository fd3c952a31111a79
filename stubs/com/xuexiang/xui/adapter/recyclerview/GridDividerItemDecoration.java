/** Stand-in for XUI's GridDividerItemDecoration: thin lines between the cells of a grid. */
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mDividerWidth;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount) {
        this(context, spanCount, Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
    }

    public GridDividerItemDecoration(Context context, int spanCount, int dividerWidth) {
        mSpanCount = Math.max(1, spanCount);
        mDividerWidth = dividerWidth;
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // Every cell but the last column gets a right line, every cell a bottom line.
        outRect.set(0, 0, column == mSpanCount - 1 ? 0 : mDividerWidth, mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDividerWidth <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(left, bottom, right + mDividerWidth, bottom + mDividerWidth, mPaint);
            c.drawRect(right, top, right + mDividerWidth, bottom, mPaint);
        }
    }
}
