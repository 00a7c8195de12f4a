package com.weldemex.itemcard.utils;

import java.math.BigDecimal;

public class DigitalUtils {

    private DigitalUtils() {
    }

    /**
     * A number without trailing zeros: "2.50" gives "2.5", "3.0" gives "3"; text that is no number
     * comes back as it is.
     */
    public static String removeZero(Object number) {
        if (number == null) {
            return "0";
        }
        try {
            return new BigDecimal(number.toString().trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number.toString();
        }
    }

    /**
     * The int value of the text, or 0 when it is no whole number.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
