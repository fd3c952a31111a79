/** Stand-in for XUtil's JsonUtil: Gson conversions that answer null on malformed JSON. */
package com.xuexiang.xutil.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class JsonUtil {

    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            Log.e(TAG, "fromJson", e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            Log.e(TAG, "fromJson", e);
            return null;
        }
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
