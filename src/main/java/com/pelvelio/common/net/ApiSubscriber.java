package com.pelvelio.common.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.text.ParseException;
import java.util.NoSuchElementException;

import io.reactivex.subscribers.ResourceSubscriber;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 接口订阅者。Subclasses handle the result in onNext (checking the result's code themselves) and
 * every failure in onFail, which receives the error as a NetError of one of NetError's types.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            int type = (code == 401 || code == 403) ? NetError.AUTH_ERROR : NetError.OTHER_ERROR;
            String msg = readErrorMsg(httpException);
            error = msg == null ? new NetError(e, type) : new NetError(msg, type);
        } else if (e instanceof JsonParseException
                || e instanceof MalformedJsonException
                || e instanceof org.json.JSONException
                || e instanceof com.alibaba.fastjson.JSONException
                || e instanceof ParseException) {
            error = new NetError(e, NetError.PARSE_ERROR);
        } else if (e instanceof IOException) {
            // UnknownHostException, ConnectException, SocketTimeoutException and the like.
            error = new NetError(e, NetError.NO_CONNECT_ERROR);
        } else if (e instanceof NoSuchElementException || e instanceof NullPointerException) {
            error = new NetError(e, NetError.NO_DATA_ERROR);
        } else {
            error = new NetError(e, NetError.OTHER_ERROR);
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);

    /**
     * The backend answers HTTP errors with {"code":1,"msg":"..."}; returns that msg, or null when
     * the body has none.
     */
    private static String readErrorMsg(HttpException e) {
        try {
            if (e.response() == null) {
                return null;
            }
            ResponseBody body = e.response().errorBody();
            if (body == null) {
                return null;
            }
            JsonElement json = JsonParser.parseString(body.string());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("msg") && !object.get("msg").isJsonNull()) {
                    return object.get("msg").getAsString();
                }
            }
        } catch (Exception ignored) {
            // not JSON: fall back to the exception's message
        }
        return null;
    }
}
