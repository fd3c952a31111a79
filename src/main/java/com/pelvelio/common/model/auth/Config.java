/*
 * Keeps face-capture settings as public static fields shared across the whole process; none is
 * final, so any code may reassign them.
 */
package com.pelvelio.common.model.auth;

public class Config {

    // 设置APPID/AK/SK
    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String licenseID = "YOUR_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";

    // 设置数据采集是否需要提示音（正常采集时的声音）
    public static Boolean isOpenSound = false;


}
