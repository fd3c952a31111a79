package com.pelvelio.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、里程的两位小数转换
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * Input text to a number with two decimals, e.g. "12.345" gives 12.35. Empty or non-numeric
     * text gives null, so the field is left out of the request.
     */
    public static BigDecimal format2Decimals(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return null;
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A number as text with two decimals, e.g. 12.5 gives "12.50". Null gives "0.00".
     */
    public static String format2Decimals(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
