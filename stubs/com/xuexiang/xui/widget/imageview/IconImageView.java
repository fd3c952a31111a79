/** Stand-in for XUI's IconImageView: an image view that can draw a play icon in its centre (marks videos). */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class IconImageView extends AppCompatImageView {

    private boolean mIsShowIcon;
    private Drawable mIcon;

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowIcon(boolean isShowIcon) {
        mIsShowIcon = isShowIcon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsShowIcon) {
            return;
        }
        if (mIcon == null) {
            mIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_media_play);
        }
        if (mIcon != null) {
            int size = Math.min(Math.min(getWidth(), getHeight()) / 3, mIcon.getIntrinsicWidth() * 2);
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            mIcon.setBounds(left, top, left + size, top + size);
            mIcon.draw(canvas);
        }
    }
}
