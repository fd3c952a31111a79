/** Stand-in for XUI's SuperButton: a button whose rounded background (normal / pressed colours) is set in code. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private static final int DEFAULT_COLOR = 0x20000000;

    private float mCornersRadius;
    private int mNormalColor = DEFAULT_COLOR;
    private int mPressedColor = DEFAULT_COLOR;
    private boolean mUseSelector;

    public SuperButton(Context context) {
        super(context);
    }

    /**
     * The attrs only reach AppCompatButton. XUI's SuperButton reads its shape attributes (corner
     * radius, selector colours) from the layout, but this stub does not, so the shape comes only
     * from the setters followed by setUseShape.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner radius in dp.
     */
    public SuperButton setShapeCornersRadius(float radius) {
        mCornersRadius = radius * getResources().getDisplayMetrics().density;
        return this;
    }

    public SuperButton setShapeSelectorNormalColor(int color) {
        mNormalColor = color;
        return this;
    }

    public SuperButton setShapeSelectorPressedColor(int color) {
        mPressedColor = color;
        return this;
    }

    public SuperButton setShapeUseSelector(boolean useSelector) {
        mUseSelector = useSelector;
        return this;
    }

    /**
     * Applies the shape settings as the background (call it last). A disabled button shows the
     * default translucent grey.
     */
    public void setUseShape() {
        if (mUseSelector) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(DEFAULT_COLOR));
            states.addState(new int[]{android.R.attr.state_pressed}, shape(mPressedColor));
            states.addState(new int[]{}, shape(mNormalColor));
            setBackground(states);
        } else {
            setBackground(shape(mNormalColor));
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mCornersRadius);
        drawable.setColor(color);
        return drawable;
    }
}
