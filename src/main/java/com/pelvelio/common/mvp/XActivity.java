package com.pelvelio.common.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.kit.KnifeKit;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.LoadingUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity 基类。onCreate sets the layout from getLayoutId(), binds the views (ButterKnife), then
 * calls bindEvent() and initData(). The presenter is made by newP() on the first getP().
 */
public abstract class XActivity<P> extends RxAppCompatActivity {

    /**
     * The XActivity last resumed and not yet destroyed.
     */
    private static Activity currentActivity;

    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this);
        }
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        LoadingUtil.getInstance(this).dismissLoading();
        super.onDestroy();
        // Subscriptions owned by this screen (subscribe/subscribeSticky with this) end with it.
        BusProvider.getBus().unregister(this);
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    /**
     * Called before initData; screens subscribe to events here.
     */
    public void bindEvent() {
    }

    /**
     * true registers this screen on the event bus while it is started.
     */
    public boolean useEventBus() {
        return false;
    }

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

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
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

    /**
     * Shows the error's message as a toast, or the text for its type when it has none.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = TextUtils.isEmpty(error.getMessage()) ? ErrorUtil.getErrorText(error) : error.getMessage();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
