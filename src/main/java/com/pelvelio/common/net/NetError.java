/*
 * Exception with a type code for a failed request; ApiSubscriber.onError turns any thrown error
 * into one of these types before onFail.
 */
package com.pelvelio.common.net;

/**
 * 网络请求错误。type 说明错误种类，见下面的常量。
 */
public class NetError extends Exception {

    /**
     * 数据解析异常
     */
    public static final int PARSE_ERROR = 0;
    /**
     * 网络无连接（无法解析主机、连接失败、超时等）
     */
    public static final int NO_CONNECT_ERROR = 1;
    /**
     * 身份验证异常（HTTP 401/403）
     */
    public static final int AUTH_ERROR = 2;
    /**
     * 数据为空
     */
    public static final int NO_DATA_ERROR = 3;
    /**
     * 业务异常（返回码非 0）
     */
    public static final int BUSINESS_ERROR = 4;
    /**
     * 其他异常
     */
    public static final int OTHER_ERROR = 5;

    /**
     * One of the constants above; the constructors take any int without checking it.
     */
    private final int type;

    public NetError(String msg, int type) {
        super(msg);
        this.type = type;
    }

    /**
     * The message is the cause's own message.
     */
    public NetError(Throwable exception, int type) {
        // A null cause gives a null message, which showError replaces with the text for the type.
        super(exception == null ? null : exception.getMessage(), exception);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
