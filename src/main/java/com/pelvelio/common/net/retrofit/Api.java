/*
 * Holds the backend URLs and lazily builds one shared Retrofit proxy per service interface. Each
 * getter creates its proxy from XApi's Retrofit for API_BASE_URL, passing true as the second
 * argument. Creation is guarded by double-checked locking on the Api class.
 */
package com.pelvelio.common.net.retrofit;

import com.pelvelio.common.net.XApi;

/**
 * @desc: 此类用于定义api的相关配置信息
 */
public class Api {

    public static final String API_BASE_URL = "https://app.backend.example/"; //基地址
    /**
     * Image paths are appended to this prefix on the same host as API_BASE_URL.
     */
    public final static String IMAGE_BASE = "https://app.backend.example/admin/sys-file/";//图片基地址
    /**
     * A complete URL in its own right, not a path resolved against API_BASE_URL.
     */
    public final static String API_UPDATE_URL = "https://app.backend.example/admin/app-upgrade/check-upgrade";//更新列表

    private static AuthService authService;
    private static HajyService hajyService;
    private static AssessService assessService;

    public static HajyService getHajyService() {
        // The outer check skips the lock once the proxy exists. The inner check stops two threads
        // that both saw null from each creating a proxy. The other getters repeat this pattern.
        if (hajyService == null) {
            synchronized (Api.class) {
                if (hajyService == null) {
                    hajyService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(HajyService.class);
                }
            }
        }
        return hajyService;
    }

    public static AssessService getAssessService() {
        if (assessService == null) {
            synchronized (Api.class) {
                if (assessService == null) {
                    assessService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(AssessService.class);
                }
            }
        }
        return assessService;
    }

    public static AuthService getAuthService() {
        if (authService == null) {
            synchronized (Api.class) {
                if (authService == null) {
                    authService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(AuthService.class);
                }
            }
        }
        return authService;
    }
}
