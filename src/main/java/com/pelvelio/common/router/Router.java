package com.pelvelio.common.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * 页面跳转：Router.newIntent(activity).to(X.class).putString(k, v)...launch()
 */
public class Router {

    private final Intent intent = new Intent();
    private final Activity from;
    private Class<?> to;
    private Bundle data;
    private int requestCode = -1;
    private boolean destroy;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    /**
     * Extras already put are kept; the bundle's entries are added to them.
     */
    public Router data(Bundle data) {
        getBundleData().putAll(data);
        return this;
    }

    public Router addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public Router putString(String key, String value) {
        getBundleData().putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        getBundleData().putInt(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        getBundleData().putBoolean(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        getBundleData().putParcelable(key, value);
        return this;
    }

    /**
     * A code of 0 or more starts the activity for a result.
     */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * true finishes the calling activity after the launch.
     */
    public Router setDestroy(boolean destroy) {
        this.destroy = destroy;
        return this;
    }

    /**
     * Does nothing without a calling activity or a target class.
     */
    public void launch() {
        if (from == null || to == null) {
            return;
        }
        intent.setClass(from, to);
        if (data != null) {
            intent.putExtras(data);
        }
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
        if (destroy) {
            from.finish();
        }
    }

    private Bundle getBundleData() {
        if (data == null) {
            data = new Bundle();
        }
        return data;
    }
}
