/** Stand-in for XUI's BaseSplashActivity: shows a full-screen image, then calls onSplashFinished after the splash duration. */
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mSplashView;

    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            onSplashFinished();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSplashView = new ImageView(this);
        mSplashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(mSplashView);
        onCreateActivity();
    }

    /**
     * Sets up the splash screen; runs at the end of onCreate.
     */
    protected abstract void onCreateActivity();

    /**
     * How long the splash stays before {@link #onSplashFinished()}.
     */
    protected abstract long getSplashDurationMillis();

    protected abstract void onSplashFinished();

    /**
     * Shows the given drawable full screen.
     */
    protected void initSplashView(int splashImgResId) {
        mSplashView.setImageResource(splashImgResId);
    }

    /**
     * Waits the splash duration (fading the image in when enableAlphaAnim), then finishes.
     */
    protected void startSplash(boolean enableAlphaAnim) {
        long duration = getSplashDurationMillis();
        if (enableAlphaAnim) {
            AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
            animation.setDuration(duration);
            mSplashView.startAnimation(animation);
        }
        mHandler.postDelayed(mFinishRunnable, duration);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinishRunnable);
        super.onDestroy();
    }
}
