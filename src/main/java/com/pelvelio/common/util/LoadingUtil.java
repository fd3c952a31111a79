package com.pelvelio.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载框：每个 Activity 一个
 */
public class LoadingUtil {

    private static final Map<Context, LoadingUtil> INSTANCES = new WeakHashMap<>();

    /**
     * Weak, so the map entry goes away with the activity; the dialog (which holds the activity)
     * exists only while it is shown.
     */
    private final WeakReference<Context> contextRef;
    private ProgressDialog dialog;

    private LoadingUtil(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static synchronized LoadingUtil getInstance(Context context) {
        LoadingUtil loadingUtil = INSTANCES.get(context);
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(context);
            INSTANCES.put(context, loadingUtil);
        }
        return loadingUtil;
    }

    /**
     * Shows the dialog with msg, or changes the message of the one showing. Nothing is shown for
     * a context that is not a live Activity.
     */
    public void showLoading(String msg) {
        Context context = contextRef.get();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            // Back closes it; a touch outside does not.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
