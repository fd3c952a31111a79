package com.pelvelio.common;

import com.pelvelio.common.db.entity.ConfAll;
import com.pelvelio.common.db.manager.DaoManager;

/**
 * 应用配置：本地缓存名，以及服务端下发并存入数据库的系统配置（ConfAll）
 */
public class HajyConf {

    /**
     * SharedPreferences 缓存文件名
     */
    public static final String CACHE_SP_NAME = "config";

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
