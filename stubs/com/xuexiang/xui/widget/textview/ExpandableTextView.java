/** Stand-in for XUI's ExpandableTextView: text collapsed to a few lines, with a button that expands and collapses it. */
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 8;

    private TextView mTextView;
    private ImageButton mButton;
    private boolean mCollapsed = true;
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The layout may hold the text as a TextView with id expandable_text and the button as an
     * ImageButton with id expand_collapse; missing ones are made here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    private void ensureViews() {
        if (mTextView != null) {
            return;
        }
        String pkg = getContext().getPackageName();
        int textId = getResources().getIdentifier("expandable_text", "id", pkg);
        int buttonId = getResources().getIdentifier("expand_collapse", "id", pkg);
        View text = textId != 0 ? findViewById(textId) : null;
        View button = buttonId != 0 ? findViewById(buttonId) : null;
        if (text instanceof TextView) {
            mTextView = (TextView) text;
        } else {
            mTextView = new TextView(getContext());
            mTextView.setId(textId != 0 ? textId : View.NO_ID);
            addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (button instanceof ImageButton) {
            mButton = (ImageButton) button;
        } else {
            mButton = new ImageButton(getContext());
            mButton.setId(buttonId != 0 ? buttonId : View.NO_ID);
            mButton.setBackground(null);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END;
            addView(mButton, lp);
        }
        mButton.setImageResource(android.R.drawable.arrow_down_float);
        mButton.setOnClickListener(this);
        mButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        mCollapsed = !mCollapsed;
        mButton.setImageResource(mCollapsed ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
        mTextView.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measure the full text first; the button is needed only when it is longer than the limit.
        mButton.setVisibility(GONE);
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTextView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the text; the view hides itself when the text is empty.
     */
    public void setText(CharSequence text) {
        ensureViews();
        mRelayout = true;
        mTextView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        requestLayout();
    }
}
