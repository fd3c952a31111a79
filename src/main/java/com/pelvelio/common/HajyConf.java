package com.pelvelio.common;

import android.text.TextUtils;

import com.pelvelio.common.db.entity.ConfAll;
import com.pelvelio.common.db.manager.DaoManager;

import okhttp3.HttpUrl;

/**
 * 应用配置：本地缓存名，以及服务端下发并存入数据库的系统配置（ConfAll）
 */
public class HajyConf {

    /**
     * SharedPreferences 缓存文件名
     */
    public static final String CACHE_SP_NAME = "config";

    /**
     * JVM system property with the base URL of the backend on this machine. When it is set, the
     * API, the uploads, the update checks and the authorised images go there instead of the hosts
     * named in the code.
     */
    public static final String BACKEND_PROPERTY = "pelvelio.backend";

    /**
     * The backend's base URL from {@link #BACKEND_PROPERTY}, or null when it is not set.
     */
    public static HttpUrl getBackendUrl() {
        String backend = System.getProperty(BACKEND_PROPERTY);
        return TextUtils.isEmpty(backend) ? null : HttpUrl.parse(backend);
    }

    /**
     * The URL with its scheme, host and port moved to the backend's when the setting is set;
     * otherwise (or for a URL that doesn't parse) the URL as given.
     */
    public static String onBackend(String url) {
        HttpUrl backend = getBackendUrl();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (backend == null || httpUrl == null) {
            return url;
        }
        return httpUrl.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }

    /**
     * The stored system config, or an empty one (all fields null) before the first download.
     */
    public static ConfAll getConfAll() {
        ConfAll confAll = DaoManager.getInstance().getConfAll();
        return confAll == null ? new ConfAll() : confAll;
    }

    /**
     * 上传图片时是否校验拍摄时间不早于订单创建时间（appCheckDate 为 1）
     */
    public static boolean isCheckTime() {
        Integer appCheckDate = getConfAll().getAppCheckDate();
        return appCheckDate != null && appCheckDate == 1;
    }

    /**
     * 指定客户的图片压缩配置，JSON 数组
     */
    public static String getCustomerCompress() {
        return getConfAll().getCustomerCompress();
    }

    /**
     * 客户水印配置（noWatermarkCustomer），JSON 数组
     */
    public static String getWatermarkConfig() {
        return getConfAll().getNoWatermarkCustomer();
    }

    /**
     * 到达推介文章id；未配置时为 0
     */
    public static Long getPaicArriveArticle() {
        Long articleId = getConfAll().getPaicArriveArticle();
        return articleId == null ? 0L : articleId;
    }

    /**
     * 允许抵达现场的最大距离（米）；未配置时不限制
     */
    public static Integer getAllowReachDistance() {
        Integer distance = getConfAll().getAllowReachDistance();
        return distance == null ? Integer.MAX_VALUE : distance;
    }
}
