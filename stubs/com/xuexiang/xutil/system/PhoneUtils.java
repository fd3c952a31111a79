/** Stand-in for XUtil's PhoneUtils: opens the dialer with a number filled in. */
package com.xuexiang.xutil.system;

import android.content.Intent;
import android.net.Uri;

import com.xuexiang.xutil.XUtil;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }
}
