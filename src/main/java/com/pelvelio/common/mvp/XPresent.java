package com.pelvelio.common.mvp;

import java.lang.ref.WeakReference;

/**
 * 控制器基类。The view base (XActivity, XFragment, XLazyFragment, CaptureActivity) attaches itself
 * when getP() first creates the presenter and detaches when it is destroyed.
 */
public class XPresent<V> {

    private WeakReference<V> v;

    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    /**
     * Throws IllegalStateException when no view is attached (before getP() or after the view was
     * destroyed); requests composed with bindToLifecycle() are dropped before that happens.
     */
    protected V getV() {
        if (v == null || v.get() == null) {
            throw new IllegalStateException("v can not be null");
        }
        return v.get();
    }
}
