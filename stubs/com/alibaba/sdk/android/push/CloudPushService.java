/** Stand-in for Aliyun push's CloudPushService: registration and account binding of this device. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    /**
     * Null before register.
     */
    String getDeviceId();
}
