/*
 * Gathers shared cache keys, request codes, notification ids and numeric type codes as the
 * implicit public static final fields of an interface, so any class can read them by name.
 */
package com.pelvelio.common.constant;

/**
 * 类功能描述:
 * 全局静态常量
 */
public interface Constant {
    String IS_ALLOW_CHANGE = "is_allow_change";

    String IS_ALLOW_ACCEPT = "is_allow_accept";

    String BASE_QINIU_ORDER_URL = "http://orderfile.example/";

    String CACHE_TRAIN = "cache_train";

    int REQUEST_SIGN_CODE = 102;

    String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    String KEEPLIVE_CHANNEL_NAME = "BackgroundKeeplive";

    String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    /**
     * These ids are boxed Integer, so comparing with == against another Integer tests identity;
     * use equals or unbox.
     */
    Integer NOTIFICATION_SERVICE_ID = 2101;

    Integer NOTIFICATION_SERVICE_ID2 = 2102;

    // 请求录视频码
    Integer REQUEST_RECORD_VIDEO = 101;

    String CACHE_COMPRESS = "cache_compress";

    /**
     * File type codes run 0, 1, 2 for image, audio and video.
     */
    Integer FILE_TYPE_IMAGE = 0;

    Integer FILE_TYPE_AUDIO = 1;

    Integer FILE_TYPE_VIDEO = 2;

    String PAIC_FINISH_ARTICLE = "paic_finish_article";

    Integer ARTICLE_OPERAT_DESC = 0;
    Integer ARTICLE_SERVICE_STANDARD = 1;
    Integer ARTICLE_TRUCK = 2;
    Integer ARTICLE_ABOUT = 3;
    Integer ARTICLE_PRIVACY = 4;

    /**
     * The two article ids are Long while the article codes above are Integer, so equals between
     * them never matches.
     */
    Long ARTICLE_USER_AGREEMENT = 7L;

    Long ARTICLE_PRIVACY_POLICY = 61L;

    String XM_PUSH = "xiaomi_push";
    String HUAWEI_PUSH = "huawei_push";
    String OPPO_PUSH = "oppo_push";
    String VIVO_PUSH = "vivo_push";

    String USE_TRUCK_DISTANCE = "use_truck_distance";
}
