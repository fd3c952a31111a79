package com.pelvelio.driver.utils;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.db.manager.DaoManager;
import com.pelvelio.common.net.XApi;
import com.pelvelio.driver.net.AuthRequestHandler;
import com.xuexiang.xui.XUI;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.XUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用启动时的基础库初始化: tool libraries, UI library, database, network headers, the update
 * checks' HTTP client and the location SDK's privacy consent. Runs from App.onCreate, before any
 * screen.
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        XUtil.init(application);
        XUI.init(application);
        DaoManager.getInstance().init(application);
        // Adds the tenant / token headers to every request and handles 401 replies.
        XApi.setRequestHandler(new AuthRequestHandler());
        XUpdate.get().setIUpdateHttpService(new OkHttpUpdateHttpService());
        // The screens declare the privacy consent to AMap's search SDK before they create a
        // location client; the location SDK keeps its own consent flags.
        AMapLocationClient.updatePrivacyShow(application, true, true);
        AMapLocationClient.updatePrivacyAgree(application, true);
    }

    /**
     * Fetches the update information through the app's OkHttp client. params become query
     * parameters; with the backend property set, the URL's scheme, host and port are replaced by
     * the backend's.
     */
    private static class OkHttpUpdateHttpService implements IUpdateHttpService {
        @Override
        public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
            HttpUrl httpUrl = HttpUrl.parse(HajyConf.onBackend(url));
            if (httpUrl == null) {
                callBack.onError(new IllegalArgumentException("bad update url: " + url));
                return;
            }
            HttpUrl.Builder builder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            Request request = new Request.Builder().url(builder.build()).get().build();
            XApi.getClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (ResponseBody body = response.body()) {
                        if (response.isSuccessful() && body != null) {
                            callBack.onSuccess(body.string());
                        } else {
                            callBack.onError(new IOException("update check failed: HTTP " + response.code()));
                        }
                    }
                }
            });
        }
    }
}
