/*
 * Adds headers to every outgoing request and watches responses for 401 on authenticated calls.
 * onBeforeRequest reads the stored Auth and tenantId from SettingSPUtils on each call, so changes
 * apply to the next request. onAfterRequest either tries a token refresh or sends the user back to
 * login. refreshToken reads the same stored Auth and overwrites it on success, so the two methods
 * share that stored state.
 */
package com.pelvelio.driver.net;

import android.content.Intent;
import android.text.TextUtils;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.RequestHandler;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.net.token.TokenHead;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthRequestHandler implements RequestHandler {
    @Override
    public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
        String urlPath = request.url().encodedPath();
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        // Every branch below adds this value as the tenant header.
        String tenantId=SettingSPUtils.getInstance().get("tenantId").toString();
        // The token endpoint gets the fixed client authorization header and the IS_TOKEN marker
        // instead of a user token, even when one is stored.
        if (urlPath.contains("auth/oauth/token")) {
            Request yourRequest = request.newBuilder()
                    .addHeader(TokenHead.AUTHORIZATION.getHead(), TokenHead.AUTHORIZATION.getValue())
                    .addHeader(TokenHead.TENANT.getHead(),tenantId)
                    .addHeader(TokenHead.IS_TOKEN.getHead(), TokenHead.IS_TOKEN.getValue())
                    .method(request.method(), request.body())
                    .build();
            return yourRequest;
        } else if (auth != null) {
            String access_token = auth.getAccess_token();
            if (!TextUtils.isEmpty(access_token)) {
                // The header value is the TokenHead prefix followed directly by the token, with no
                // separator added here.
                String authorizationToken = TokenHead.AUTHORIZATION_TOKEN.getValue() + access_token;
                Request yourRequest = request.newBuilder()
                        .addHeader(TokenHead.AUTHORIZATION_TOKEN.getHead(), authorizationToken)
                        .addHeader(TokenHead.TENANT.getHead(),tenantId)
                        .method(request.method(), request.body())
                        .build();
                return yourRequest;
            }

            // Auth exists but has an empty access token, so only the tenant header is sent.
            Request yourRequest = request.newBuilder()
                    .addHeader(TokenHead.TENANT.getHead(),tenantId)
                    .method(request.method(), request.body())
                    .build();
            return yourRequest;
        } else {
            Request yourRequest = request.newBuilder()
                    .addHeader(TokenHead.TENANT.getHead(),tenantId)
                    .method(request.method(), request.body())
                    .build();

            return yourRequest;
        }
    }

    @Override
    public Response onAfterRequest(Response response, Interceptor.Chain chain) {
        // authHead is read from the request that was sent, so the 401 handling runs only for calls
        // that carried the AUTHORIZATION_TOKEN header.
        String authHead = response.request().header(TokenHead.AUTHORIZATION_TOKEN.getHead());
        // Heartbeat and phone GPS calls are passed through untouched, so a 401 on them never
        // triggers a refresh or logout.
        if (response.request().url().encodedPath().contains("heartbeat")||response.request().url().encodedPath().contains("gpsinfo/phone")) {
            return response;
        } else {
            if (!StringUtils.isEmptyTrim(authHead)) {
                // When the network is unavailable, the response is returned without any reaction.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (response.code() == 401) {
                        // A 401 from any call but the token endpoint reacts. On the login screen
                        // it tries a refresh. Elsewhere it clears stored auth and restarts the
                        // task at login. The response is still returned in every case.
                        if (!response.request().url().encodedPath().contains("auth/oauth/token")) {
                            if (XActivity.getCurrentActivity() instanceof LoginActivity) {
                                refreshToken();
                            } else {
                                // Stored auth is cleared before login is launched, so the next
                                // requests are built without a token.
                                SettingSPUtils.getInstance().setAuthInfo(null);
                                Router.newIntent(XActivity.getCurrentActivity())
                                        .to(com.pelvelio.driver.ui.activity.LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .launch();
                            }

                        }

                    } else {
                        return response;
                    }
                } else {
                    return response;
                }
            }
            return response;
        }


    }

    /**
     * 刷新令牌
     */
    public void refreshToken() {
        // The refresh is asynchronous: onAfterRequest returns the 401 response before the new
        // token is stored.
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        if (auth == null) {
            return;
        }
        String refreshToken = auth.getRefresh_token();
        // The stored refresh token is sent with the literal arguments refresh_token and server.
        Api.getHajyService().refreshToken(refreshToken, "refresh_token", "server")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Auth>() {
                    @Override
                    public void onNext(Auth t) {
                        // The whole stored Auth is replaced by the response, so later requests use
                        // the new access token.
                        SettingSPUtils.getInstance().setAuthInfo(t);
                    }

                    // Failures are ignored, which leaves the old stored auth in place.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
}
