/** Stand-in for XUI's CountDownButton: a click starts a 60-second countdown shown on the button, which stays disabled until it ends. */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CountDownButton extends AppCompatButton {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static final long INTERVAL_MILLIS = 1000L;

    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The countdown starts before the click listeners run.
        if (isEnabled() && mTimer == null) {
            startCountDown();
        }
        return super.performClick();
    }

    private void startCountDown() {
        mNormalText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + INTERVAL_MILLIS - 1) / INTERVAL_MILLIS + "s");
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        };
        mTimer.start();
    }

    /**
     * Stops the countdown and restores the button's text and enabled state.
     */
    public void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mNormalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
