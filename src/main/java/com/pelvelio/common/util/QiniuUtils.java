package com.pelvelio.common.util;

import com.pelvelio.common.HajyConf;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

import okhttp3.HttpUrl;

/**
 * 七牛上传
 */
public class QiniuUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Random RANDOM = new SecureRandom();

    private static UploadManager uploadManager;

    /** The backend the current manager was built for; null for Qiniu's hosts. */
    private static HttpUrl builtFor;

    private QiniuUtils() {
    }

    /**
     * The shared UploadManager. When the backend setting (HajyConf.BACKEND_PROPERTY) is set,
     * uploads go to that host and port over http instead of the Qiniu upload hosts; the manager is
     * rebuilt only when the setting has changed since it was made.
     */
    public static synchronized UploadManager getUploadManagerInstance() {
        HttpUrl backend = HajyConf.getBackendUrl();
        if (uploadManager == null || !Objects.equals(backend, builtFor)) {
            if (backend == null) {
                uploadManager = new UploadManager();
            } else {
                // FixedZone takes host[:port]; with useHttps false the SDK posts to http://host:port/.
                String upHost = backend.host() + ":" + backend.port();
                Configuration config = new Configuration.Builder()
                        .zone(new FixedZone(new String[]{upHost}))
                        .useHttps(false)
                        .build();
                uploadManager = new UploadManager(config);
            }
            builtFor = backend;
        }
        return uploadManager;
    }

    /**
     * Random letters and digits of the given length, used in upload keys.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
