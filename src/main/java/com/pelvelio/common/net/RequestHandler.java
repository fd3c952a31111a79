package com.pelvelio.common.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求前后的处理，由 XApi 的拦截器调用（见 XApi.setRequestHandler）
 */
public interface RequestHandler {

    /**
     * Returns the request to send in place of the given one.
     */
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    /**
     * Returns the response handed on to the caller.
     */
    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
