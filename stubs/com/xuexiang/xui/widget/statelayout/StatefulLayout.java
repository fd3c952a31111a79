/** Stand-in for XUI's StatefulLayout: a LinearLayout that swaps its content for a loading, error or custom state view. */
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StatefulLayout extends LinearLayout {

    private LinearLayout mStateView;
    private ProgressBar mProgress;
    private ImageView mImage;
    private TextView mMessage;
    private Button mButton;
    private final List<View> mHiddenContent = new ArrayList<>();

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureStateView() {
        if (mStateView != null && mStateView.getParent() == this) {
            return;
        }
        Context context = getContext();
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        mStateView.addView(mProgress);
        mImage = new ImageView(context);
        mStateView.addView(mImage);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, pad, 0, pad);
        mStateView.addView(mMessage);
        mButton = new Button(context);
        mStateView.addView(mButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mStateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView && child.getVisibility() != GONE) {
                child.setVisibility(GONE);
                mHiddenContent.add(child);
            }
        }
    }

    /**
     * Shows the state view with the given parts; a null part is hidden.
     */
    private void showState(boolean loading, int imageRes, String message, String buttonText, OnClickListener listener) {
        ensureStateView();
        hideContent();
        mStateView.setVisibility(VISIBLE);
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        if (imageRes != 0) {
            mImage.setImageResource(imageRes);
            mImage.setVisibility(VISIBLE);
        } else {
            mImage.setVisibility(GONE);
        }
        mMessage.setText(message);
        mMessage.setVisibility(message == null ? GONE : VISIBLE);
        mButton.setText(buttonText);
        mButton.setOnClickListener(listener);
        mButton.setVisibility(buttonText == null ? GONE : VISIBLE);
    }

    /**
     * Hides the state view and shows the content again.
     */
    public void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
        for (View view : mHiddenContent) {
            view.setVisibility(VISIBLE);
        }
        mHiddenContent.clear();
    }

    public void showLoading() {
        showState(true, 0, "加载中...", null, null);
    }

    public void showError(String message, OnClickListener clickListener) {
        showError(message, "重试", clickListener);
    }

    public void showError(String message, String buttonText, OnClickListener clickListener) {
        showState(false, android.R.drawable.ic_dialog_alert, message, buttonText, clickListener);
    }

    public void showCustom(CustomStateOptions options) {
        showState(false, options.imageRes, options.message, options.buttonText, options.buttonClickListener);
    }
}
