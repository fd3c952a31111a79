/** Stand-in for XUI's StatusView: a strip that shows a loading, complete or error view; complete can hide itself. */
package com.xuexiang.xui.widget.popupwindow.status;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusView extends FrameLayout {

    private static final long HIDE_DELAY_MILLIS = 1000;

    private final View mLoadingView;
    private final View mCompleteView;
    private final LinearLayout mErrorView;
    private boolean mHideOnComplete;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public StatusView(Context context) {
        this(context, null);
    }

    /**
     * The error view holds a TextView whose id is the resource id named txt_error.
     */
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));

        LinearLayout loading = row(pad);
        ProgressBar progressBar = new ProgressBar(context);
        int size = pad * 3;
        loading.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        loading.addView(label("加载中...", pad));
        mLoadingView = loading;

        LinearLayout complete = row(pad);
        complete.addView(label("完成", pad));
        mCompleteView = complete;

        mErrorView = row(pad);
        TextView errorText = label("出错了", pad);
        errorText.setTextColor(Color.RED);
        int errorId = getResources().getIdentifier("txt_error", "id", context.getPackageName());
        if (errorId != 0) {
            errorText.setId(errorId);
        }
        mErrorView.addView(errorText);

        addView(mLoadingView);
        addView(mCompleteView);
        addView(mErrorView);
        showOnly(null);
    }

    private LinearLayout row(int pad) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView label(String text, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private void showOnly(View view) {
        mLoadingView.setVisibility(view == mLoadingView ? VISIBLE : GONE);
        mCompleteView.setVisibility(view == mCompleteView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
    }

    /**
     * Shows the view of the status (and this view). With hide-on-complete, COMPLETE disappears
     * after a second.
     */
    public void setStatus(Status status) {
        removeCallbacks(mHideRunnable);
        setVisibility(VISIBLE);
        if (status == Status.LOADING) {
            showOnly(mLoadingView);
        } else if (status == Status.ERROR) {
            showOnly(mErrorView);
        } else {
            showOnly(mCompleteView);
            if (mHideOnComplete) {
                postDelayed(mHideRunnable, HIDE_DELAY_MILLIS);
            }
        }
    }

    /**
     * Hides every status view.
     */
    public void dismiss() {
        removeCallbacks(mHideRunnable);
        showOnly(null);
    }

    public void setHideOnComplete(boolean hideOnComplete) {
        mHideOnComplete = hideOnComplete;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public void setOnErrorClickListener(OnClickListener listener) {
        mErrorView.setOnClickListener(listener);
    }
}
