/** Stand-in for Huawei HMS's HmsInstanceId: hands out a push token made on this device (no HMS service behind it). */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {

    private static final int ERROR_ARGUMENTS_INVALID = 907135000;
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static HmsInstanceId sInstance;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmsInstanceId();
        }
        return sInstance;
    }

    /**
     * The same token for an app id until deleteToken; fails without an app id.
     */
    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.length() == 0) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID, "app id is empty");
        }
        synchronized (TOKENS) {
            String token = TOKENS.get(appId);
            if (token == null) {
                token = "hms-" + UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(appId, token);
            }
            return token;
        }
    }

    public void deleteToken(String appId) throws ApiException {
        if (appId == null || appId.length() == 0) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID, "app id is empty");
        }
        synchronized (TOKENS) {
            TOKENS.remove(appId);
        }
    }
}
