/*
 * Gives requests to the order-closing endpoint 30-second connect and read timeouts for that call
 * only. It does this by matching a path fragment against the full URL. Every other request
 * proceeds with the chain's existing timeouts.
 */
package com.pelvelio.common.net.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态设置超时时间的拦截器
 */
public class DynamicTimeoutInterceptor implements Interceptor {

    private static final String API_CLOSEORDER = "servicepay/micro-order/pay-order";//关单接口
    private static final int CLOSE_CONNECT = 30;
    private static final int CLOSE_READ = 30;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // This is a plain substring test on the whole URL string, query included, so any URL
        // containing the fragment also gets the longer timeouts.
        if (request.url().toString().contains(API_CLOSEORDER)) {
            return chain
                    .withConnectTimeout(CLOSE_CONNECT, TimeUnit.SECONDS)
                    .withReadTimeout(CLOSE_READ, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
