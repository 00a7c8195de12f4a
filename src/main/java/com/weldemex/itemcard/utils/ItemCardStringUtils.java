/*
 * String helpers for item cards: a null-or-empty check, joining numeric strings in ascending order
 * with commas, and formatting durations as m:ss or h:mm:ss, or as a compact h/min/s text.
 */
package com.weldemex.itemcard.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ItemCardStringUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static String listToStr(List<String> numbers) {
        StringBuilder stringBuilder = new StringBuilder();
        // Sorts the caller's own list in place by the value DigitalUtils.parseInt gives each
        // entry, so "10" comes after "9" rather than before it.
        Collections.sort(numbers, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return DigitalUtils.parseInt(o1) - DigitalUtils.parseInt(o2);
            }
        });

        for (String number : numbers) {
            // Null and empty entries are skipped so no empty slots appear between commas.
            if (TextUtils.isEmpty(number)) {
                continue;
            }
            stringBuilder.append(number);
            stringBuilder.append(",");
        }
        int len = stringBuilder.length();
        // Drops the trailing comma, e.g. ["3","1"] becomes "1,3"; if nothing was appended the
        // result is "".
        if (len > 0) {
            stringBuilder.delete(len - 1, len);
        }

        return stringBuilder.toString();
    }

    public static String secondToString(long seconds) {
        return millisToString(seconds * 1000L, false);
    }

    /**
     * Works on the absolute value, truncates sub-second millis and prefixes "-" for negatives. For
     * example, 3725000 ms is 3725 s, giving sec 5, min 2 and hours 1, which formats as "1:02:05";
     * 65000 ms gives "1:05".
     */
    static String millisToString(long millis, boolean text) {
        boolean negative = millis < 0;
        millis = java.lang.Math.abs(millis);

        millis /= 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        // Hours are not wrapped at 24, so long durations show e.g. "25:00:00".
        int hours = (int) millis;

        String time;
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern("00");
        if (text) {
            // millis now holds whole hours, so this tests hours > 0. The text form keeps only the
            // largest units, e.g. "1h02min", "2min" or "45s".
            if (millis > 0) {
                time = (negative ? "-" : "") + hours + "h" + format.format(min) + "min";
            } else if (min > 0) {
                time = (negative ? "-" : "") + min + "min";
            } else {
                time = (negative ? "-" : "") + sec + "s";
            }
        } else {
            if (millis > 0) {
                format.applyPattern("00");
                time = (negative ? "-" : "") + hours + ":" + format.format(min) + ":" + format.format(sec);
            } else {
                time = (negative ? "-" : "") + min + ":" + format.format(sec);
            }
        }
        return time;
    }
}
