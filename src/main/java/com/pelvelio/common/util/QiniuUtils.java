package com.pelvelio.common.util;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;
import java.security.SecureRandom;
import java.util.Random;

/**
 * 七牛上传
 */
public class QiniuUtils {

    /**
     * JVM system property with the base URL of a local backend. When it is set, uploads go to
     * that host and port over http instead of the Qiniu upload hosts.
     */
    private static final String BACKEND_PROPERTY = "pelvelio.backend";

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Random RANDOM = new SecureRandom();

    private static UploadManager uploadManager;

    /** The backend property value the current manager was built for; null for Qiniu's hosts. */
    private static String builtFor;

    private QiniuUtils() {
    }

    /**
     * The shared UploadManager. It is rebuilt only when the backend property has changed since
     * it was made.
     */
    public static synchronized UploadManager getUploadManagerInstance() {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(backend)) {
            backend = null;
        }
        if (uploadManager == null || !TextUtils.equals(backend, builtFor)) {
            if (backend == null) {
                uploadManager = new UploadManager();
            } else {
                // FixedZone takes host[:port]; with useHttps false the SDK posts to http://host:port/.
                URI uri = URI.create(backend);
                String upHost = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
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
