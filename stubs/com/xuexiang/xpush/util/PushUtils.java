/** Stand-in for XPush's PushUtils: turns a push's JSON extras into a string map. */
package com.xuexiang.xpush.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PushUtils {

    private PushUtils() {
    }

    /**
     * Each value as its string form; null gives an empty map.
     */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
