/** Stand-in for the Aliyun SDK's StringUtil: blank check. */
package com.alibaba.sdk.android.ams.common.util;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
