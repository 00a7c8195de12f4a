package com.weldemex.zhixiang.commonlib.utils;

import java.math.BigDecimal;

/**
 * Number formatting.
 */
public final class DigitalUtils {

    private DigitalUtils() {
    }

    /**
     * Drops trailing zeros after the decimal point: 10.0 gives "10", 2.50 gives "2.5".
     */
    public static String removeZero(double value) {
        return removeZero(String.valueOf(value));
    }

    public static String removeZero(String value) {
        if (value == null || value.isEmpty()) {
            return "0";
        }
        try {
            return new BigDecimal(value).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
