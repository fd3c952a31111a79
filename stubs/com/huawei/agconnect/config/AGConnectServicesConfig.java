/** Stand-in for Huawei AGConnect's AGConnectServicesConfig: reads values from assets/agconnect-services.json by "a/b" paths. */
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {

    private static final String FILE_NAME = "agconnect-services.json";

    private final JSONObject mConfig;

    private AGConnectServicesConfig(JSONObject config) {
        mConfig = config;
    }

    /**
     * An empty config when the app has no such asset.
     */
    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject config = new JSONObject();
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w("AGConnect", FILE_NAME + " not read: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new AGConnectServicesConfig(config);
    }

    /**
     * "client/app_id" reads {"client":{"app_id":...}}; null when a part is missing.
     */
    public String getString(String path) {
        String[] parts = path.split("/");
        JSONObject node = mConfig;
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        Object value = node.opt(parts[parts.length - 1]);
        return value == null ? null : String.valueOf(value);
    }
}
