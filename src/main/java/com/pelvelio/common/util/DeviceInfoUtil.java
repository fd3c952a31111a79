package com.pelvelio.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备系统（ROM）判断，用于选择厂商推送
 */
public class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * 华为 EMUI: the ROM sets ro.build.version.emui.
     */
    public static boolean isEmuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * 鸿蒙: Huawei's BuildEx reports the OS brand "harmony". Other devices do not have that class.
     */
    public static boolean isHarmonyOS(Context context) {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 小米 MIUI: the ROM sets ro.miui.ui.version.name.
     */
    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Reads an Android system property; empty when it is not set or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
