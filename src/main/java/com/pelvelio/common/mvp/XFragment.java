package com.pelvelio.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.kit.KnifeKit;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.common.util.LoadingUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment 基类。onCreateView inflates getLayoutId() and binds the views (ButterKnife); once the
 * activity is created, bindEvent() and initData() run. The presenter is made by newP() on the
 * first getP().
 */
public abstract class XFragment<P> extends RxFragment {

    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() <= 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewReady(savedInstanceState);
    }

    /**
     * Runs bindEvent() and initData() for the new view; XLazyFragment defers this until it is
     * first visible.
     */
    void onViewReady(Bundle savedInstanceState) {
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions owned by this fragment (subscribe/subscribeSticky with this) end with it.
        BusProvider.getBus().unregister(this);
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    /**
     * Called before initData; fragments subscribe to events here.
     */
    public void bindEvent() {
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

    /**
     * Does nothing while the fragment is not attached.
     */
    public void showLoading(String msg) {
        if (getActivity() != null) {
            LoadingUtil.getInstance(getActivity()).showLoading(msg);
        }
    }

    public void dismissLoading() {
        if (getActivity() != null) {
            LoadingUtil.getInstance(getActivity()).dismissLoading();
        }
    }

    /**
     * Shows the error's message as a toast, or the text for its type when it has none.
     */
    public void showError(NetError error) {
        if (error != null && getActivity() != null) {
            String msg = TextUtils.isEmpty(error.getMessage()) ? ErrorUtil.getErrorText(error) : error.getMessage();
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
