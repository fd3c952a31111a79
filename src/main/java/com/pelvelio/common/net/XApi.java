package com.pelvelio.common.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.net.interceptor.DynamicTimeoutInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit 实例、OkHttp 客户端和 Rx 变换
 */
public class XApi {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long CONNECT_TIMEOUT_SECONDS = 10;
    private static final long READ_TIMEOUT_SECONDS = 10;
    private static final long WRITE_TIMEOUT_SECONDS = 10;

    private static volatile XApi instance;
    private static volatile RequestHandler requestHandler;
    private static OkHttpClient client;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    private XApi() {
    }

    public static XApi getInstance() {
        if (instance == null) {
            synchronized (XApi.class) {
                if (instance == null) {
                    instance = new XApi();
                }
            }
        }
        return instance;
    }

    /**
     * Read on every request, so it may be set after the client is built.
     */
    public static void setRequestHandler(RequestHandler handler) {
        requestHandler = handler;
    }

    /**
     * The shared client. Interceptors run in this order: DynamicTimeoutInterceptor, then the
     * RequestHandler (before the request and after the response), which alone adds the auth and
     * tenant headers.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new DynamicTimeoutInterceptor())
                    .addInterceptor(chain -> {
                        RequestHandler handler = requestHandler;
                        if (handler == null) {
                            return chain.proceed(chain.request());
                        }
                        Request request = handler.onBeforeRequest(chain.request(), chain);
                        Response response = chain.proceed(request);
                        return handler.onAfterRequest(response, chain);
                    })
                    .build();
        }
        return client;
    }

    /**
     * One Retrofit per base URL and call-adapter choice; the backend setting
     * (HajyConf.BACKEND_PROPERTY), when set, replaces the base URL given. Dates in the JSON are
     * parsed as "yyyy-MM-dd HH:mm:ss".
     */
    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        HttpUrl backend = HajyConf.getBackendUrl();
        String url = backend == null ? baseUrl : backend.toString();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        String key = url + "|" + useRx;
        synchronized (retrofitMap) {
            Retrofit retrofit = retrofitMap.get(key);
            if (retrofit == null) {
                Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(getClient())
                        .addConverterFactory(GsonConverterFactory.create(gson));
                if (useRx) {
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                }
                retrofit = builder.build();
                retrofitMap.put(key, retrofit);
            }
            return retrofit;
        }
    }

    /**
     * Passes results through unchanged: a non-zero code is not an error here, the subscriber
     * checks getCode() itself. Transport and parse failures reach ApiSubscriber.onError.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream;
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
