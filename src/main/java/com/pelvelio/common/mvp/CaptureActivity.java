/*
 * Adds presenter, loading-dialog and Rx lifecycle support to the QR scan screen. Each lifecycle
 * callback pushes its event into a BehaviorSubject, and bindToLifecycle turns that stream into a
 * transformer that ends a subscription. getP makes and attaches the presenter on first use, and
 * onDestroy closes the dialog and detaches the presenter.
 */
package com.pelvelio.common.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvelio.common.util.LoadingUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 扫码页基类：XQRCode's capture screen with a presenter (newP/getP), loading dialog and
 * bindToLifecycle(), which ends a request at the lifecycle event matching the one it started in
 * (as RxAppCompatActivity does).
 */
public abstract class CaptureActivity<P> extends com.xuexiang.xqrcode.ui.CaptureActivity {

    /**
     * A BehaviorSubject replays the latest event to a new subscriber, so a request bound partway
     * through the screen's life knows which event ends it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private P p;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pushed before super, so work bound after onResume is disposed before the screen pauses;
        // a request started in onResume, for example, ends here.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        LoadingUtil.getInstance(this).dismissLoading();
        super.onDestroy();
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs follow RxLifecycle's activity mapping: CREATE ends at DESTROY, START at STOP,
        // RESUME at PAUSE, PAUSE at STOP and STOP at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public abstract P newP();

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        LoadingUtil.getInstance(this).showLoading(msg);
    }

    public void dismissLoading() {
        LoadingUtil.getInstance(this).dismissLoading();
    }
}
