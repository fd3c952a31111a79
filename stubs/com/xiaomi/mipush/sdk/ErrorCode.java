/** Stand-in for MiPush's ErrorCode: result codes of push commands. */
package com.xiaomi.mipush.sdk;

public final class ErrorCode {

    public static final int SUCCESS = 0;
    public static final int ERROR_INVALID_PAYLOAD = 70000002;

    private ErrorCode() {
    }
}
