package com.pelvelio.driver.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public final class ValidatorUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    private ValidatorUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否为有效的手机号
     *
     * @param phoneNumber 手机号
     * @return null or text with spaces counts as invalid
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }
}
