/** Stand-in for XUtil's ToastUtils: a short toast from any thread. */
package com.xuexiang.xutil.tip;

import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(final String msg) {
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
