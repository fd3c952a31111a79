package com.pelvelio.common.util;

import android.text.TextUtils;

import com.pelvelio.common.net.NetError;

/**
 * 网络错误提示文字
 */
public class ErrorUtil {

    /**
     * Text for a NetError by type: 0 parse, 1 no network, 2 auth, 3 no data, 4 business (the
     * server's message), 5 and anything else other (its message when there is one).
     */
    public static String getErrorText(NetError error) {
        if (error == null) {
            return "其他异常";
        }
        switch (error.getType()) {
            case NetError.PARSE_ERROR:
                return "数据解析异常";
            case NetError.NO_CONNECT_ERROR:
                return "网络无连接";
            case NetError.AUTH_ERROR:
                return "身份验证异常";
            case NetError.NO_DATA_ERROR:
                return "数据为空";
            case NetError.BUSINESS_ERROR:
                return TextUtils.isEmpty(error.getMessage()) ? "业务异常" : error.getMessage();
            default:
                return TextUtils.isEmpty(error.getMessage()) ? "其他异常" : error.getMessage();
        }
    }
}
