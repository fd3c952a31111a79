/** Stand-in for XUtil's StringUtils: emptiness checks and two-decimal formatting. */
package com.xuexiang.xutil.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null or only whitespace counts as empty.
     */
    public static boolean isEmptyTrim(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 12.345 gives "12.35" (half up), 3 gives "3.00".
     */
    public static String format2Decimals(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
