/*
 * Decides per request which authorization headers to add, based on the encoded path and the auth
 * info read from SettingSPUtils. A path containing the login fragment always gets the fixed client
 * headers from TokenHead, whatever is stored. Any other request gets one header made from the
 * stored access token. When no auth info or no token is stored, the request is rebuilt without
 * extra headers and sent on.
 */
package com.pelvelio.common.net.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.net.token.TokenHead;
import com.pelvelio.common.util.SettingSPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口公共参数配置 header
 */
public class TokenInterceptor implements Interceptor {
    Context context;

    public TokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the encoded path is tested, so query parameters cannot trigger the login branch.
        String url = chain.request().url().encodedPath();
        Auth authInfo = SettingSPUtils.getInstance().getAuthInfo();

        //登录时需要使用的特殊请求头
        if (url.contains("auth/oauth/token")) {
            // addHeader appends rather than replaces, so a same-named header already on the
            // request stays next to these.
            Request newRequest = request.newBuilder()
                    .addHeader(TokenHead.AUTHORIZATION.getHead(), TokenHead.AUTHORIZATION.getValue())
                    .addHeader(TokenHead.TENANT.getHead(), TokenHead.TENANT.getValue())
                    .addHeader(TokenHead.IS_TOKEN.getHead(), TokenHead.IS_TOKEN.getValue())
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(newRequest);
        }

        String token;
        // A null Auth means no session is stored, and the request goes out with no authorization
        // header.
        if (authInfo != null) {
            token = authInfo.getAccess_token();
        } else {
            Request newRequest = request.newBuilder()
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(newRequest);
        }
        // A null or empty token also falls through to the unchanged request.
        if (!TextUtils.isEmpty(token)) {
            // The prefix from AUTHORIZATION_TOKEN's value is joined straight to the token, with no
            // separator added here.
            String tokenKey = TokenHead.AUTHORIZATION_TOKEN.getValue() + token;
            Request newRequest = request.newBuilder()
                    .addHeader(TokenHead.AUTHORIZATION_TOKEN.getHead(), tokenKey)
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(newRequest);
        } else {
            Request newRequest = request.newBuilder()
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(newRequest);
        }
    }
}
