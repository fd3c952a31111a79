/** Stand-in for XUI's SuperTextView: a row with a left icon, left / centre / right text columns (each with top and bottom lines), a right icon and an optional switch. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends LinearLayout {

    private final ImageView mLeftIcon;
    private final TextView mLeftTop;
    private final TextView mLeft;
    private final TextView mLeftBottom;
    private final TextView mCenterTop;
    private final TextView mCenter;
    private final TextView mCenterBottom;
    private final TextView mRightTop;
    private final TextView mRight;
    private final TextView mRightBottom;
    private final ImageView mRightIcon;
    private final SwitchCompat mSwitch;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * From a layout: android:text is the left text, the app's sLeftBottomTextString the line under
     * it, android:drawableStart / drawableLeft the left icon, android:drawableEnd / drawableRight
     * the right icon, android:checkable="true" shows the switch and android:checked is its state.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLp.rightMargin = dp(10);
        addView(mLeftIcon, iconLp);

        LinearLayout left = column(Gravity.START);
        mLeftTop = text(left, 13, true);
        mLeft = text(left, 15, false);
        mLeftBottom = text(left, 13, true);
        addView(left, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout center = column(Gravity.CENTER_HORIZONTAL);
        mCenterTop = text(center, 13, true);
        mCenter = text(center, 15, false);
        mCenterBottom = text(center, 13, true);
        addView(center, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout right = column(Gravity.END);
        mRightTop = text(right, 13, true);
        mRight = text(right, 15, false);
        mRightBottom = text(right, 13, true);
        addView(right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        LayoutParams rightIconLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightIconLp.leftMargin = dp(10);
        addView(mRightIcon, rightIconLp);

        mSwitch = new SwitchCompat(context);
        mSwitch.setVisibility(GONE);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSwitchListener != null) {
                    mSwitchListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        LayoutParams switchLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchLp.leftMargin = dp(10);
        addView(mSwitch, switchLp);

        if (attrs != null) {
            // Only these platform attributes and sLeftBottomTextString below are read. XUI's
            // SuperTextView takes its texts, icons, colours and switch from its own s-prefixed
            // layout attributes, which this stub otherwise ignores.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text,
                    android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.checkable,
                    android.R.attr.checked, android.R.attr.drawableStart, android.R.attr.drawableEnd});
            mLeft.setText(a.getText(0));
            Drawable leftIcon = a.hasValue(5) ? a.getDrawable(5) : a.getDrawable(1);
            Drawable rightIcon = a.hasValue(6) ? a.getDrawable(6) : a.getDrawable(2);
            if (leftIcon != null) {
                mLeftIcon.setImageDrawable(leftIcon);
                mLeftIcon.setVisibility(VISIBLE);
            }
            if (rightIcon != null) {
                mRightIcon.setImageDrawable(rightIcon);
                mRightIcon.setVisibility(VISIBLE);
            }
            if (a.getBoolean(3, false)) {
                mSwitch.setVisibility(VISIBLE);
            }
            mSwitch.setChecked(a.getBoolean(4, false));
            a.recycle();
            int leftBottom = context.getResources().getIdentifier("sLeftBottomTextString", "attr", context.getPackageName());
            if (leftBottom != 0) {
                TypedArray b = context.obtainStyledAttributes(attrs, new int[]{leftBottom});
                setLine(mLeftBottom, b.getString(0));
                b.recycle();
            }
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private LinearLayout column(int gravity) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return column;
    }

    /**
     * Adds a text line to a column; the top and bottom lines stay hidden until they get text.
     */
    private TextView text(LinearLayout column, int sizeSp, boolean hideWhenEmpty) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (hideWhenEmpty) {
            view.setVisibility(GONE);
        }
        column.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void setLine(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeft.setText(text);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        setLine(mLeftTop, text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        setLine(mLeftBottom, text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenter.setText(text);
        return this;
    }

    public SuperTextView setCenterTopString(CharSequence text) {
        setLine(mCenterTop, text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRight.setText(text);
        return this;
    }

    public SuperTextView setRightTopString(CharSequence text) {
        setLine(mRightTop, text);
        return this;
    }

    public SuperTextView setRightBottomString(CharSequence text) {
        setLine(mRightBottom, text);
        return this;
    }

    public String getRightString() {
        return mRight.getText().toString();
    }

    public SuperTextView setLeftTopTextColor(int color) {
        mLeftTop.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        mRight.setTextColor(color);
        return this;
    }

    public TextView getLeftTopTextView() {
        mLeftTop.setVisibility(VISIBLE);
        return mLeftTop;
    }

    public TextView getRightTextView() {
        return mRight;
    }

    /**
     * The left icon; it is shown (48dp square unless it already has an image) once asked for.
     */
    public ImageView getLeftIconIV() {
        showIcon(mLeftIcon);
        return mLeftIcon;
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }

    private void showIcon(ImageView icon) {
        if (icon.getVisibility() != VISIBLE) {
            icon.setVisibility(VISIBLE);
            if (icon.getDrawable() == null) {
                ViewGroup.LayoutParams lp = icon.getLayoutParams();
                lp.width = dp(48);
                lp.height = dp(48);
                icon.setLayoutParams(lp);
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public SuperTextView setLeftTvClickListener(final OnLeftTvClickListener listener) {
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mLeft);
            }
        });
        return this;
    }

    public SuperTextView setLeftBottomTvClickListener(final OnLeftBottomTvClickListener listener) {
        mLeftBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mLeftBottom);
            }
        });
        return this;
    }

    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mRight);
            }
        });
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(final OnLeftImageViewClickListener listener) {
        mLeftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mLeftIcon);
            }
        });
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        mRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mRightIcon);
            }
        });
        return this;
    }

    /**
     * Shows the switch and sets its state; with notify false the change listener is not called.
     */
    public SuperTextView setSwitchIsChecked(boolean checked, boolean notify) {
        mSwitch.setVisibility(VISIBLE);
        if (notify) {
            mSwitch.setChecked(checked);
        } else {
            CompoundButton.OnCheckedChangeListener listener = mSwitchListener;
            mSwitchListener = null;
            mSwitch.setChecked(checked);
            mSwitchListener = listener;
        }
        return this;
    }

    public boolean getSwitchIsChecked() {
        return mSwitch.isChecked();
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setVisibility(VISIBLE);
        mSwitchListener = listener;
        return this;
    }

    public interface OnLeftTvClickListener {
        void onClick(TextView textView);
    }

    public interface OnLeftBottomTvClickListener {
        void onClick(TextView textView);
    }

    public interface OnRightTvClickListener {
        void onClick(TextView textView);
    }

    public interface OnLeftImageViewClickListener {
        void onClick(ImageView imageView);
    }

    public interface OnRightImageViewClickListener {
        void onClick(ImageView imageView);
    }
}
