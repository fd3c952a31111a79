/** Stand-in for XUI's TabControlView: a segmented control of text options, each with a value. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class TabControlView extends RadioGroup {

    private String[] mItems = new String[0];
    private String[] mValues = new String[0];
    private int mColor = Color.BLUE;
    private OnTabSelectionChangedListener mListener;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        // The attrs go only to RadioGroup and the colour comes only from the theme's colorPrimary,
        // unlike XUI's TabControlView, which reads its items, values, colours and default
        // selection from its layout attributes; in this stub, items appear only through setItems.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            mColor = value.data;
        }
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = indexOfChild(findViewById(checkedId));
                if (mListener != null && index >= 0 && index < mItems.length) {
                    mListener.newSelection(mItems[index], mValues[index]);
                }
            }
        });
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * One option per label; values[i] is the value of items[i].
     */
    public void setItems(String[] items, String[] values) {
        mItems = items != null ? items : new String[0];
        mValues = values != null ? values : mItems;
        OnTabSelectionChangedListener listener = mListener;
        mListener = null;
        removeAllViews();
        for (String item : mItems) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId());
            button.setText(item);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(8), dp(6), dp(8), dp(6));
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, mColor}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, shape(true));
            background.addState(new int[]{}, shape(false));
            button.setBackground(background);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        mListener = listener;
    }

    private GradientDrawable shape(boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(dp(1), mColor);
        drawable.setColor(checked ? mColor : Color.TRANSPARENT);
        return drawable;
    }

    /**
     * Checks the option at the index.
     */
    public void setDefaultSelection(int index) {
        if (index >= 0 && index < getChildCount()) {
            check(getChildAt(index).getId());
        }
    }

    public void setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectionChangedListener {
        void newSelection(String identifier, String value);
    }
}
