/*
 * Turns lists, map values and durations into display strings, and maps video definition codes to
 * localized labels. The join helpers append the separator after every element and then drop the
 * last character. The duration helpers split an absolute millisecond count into hours, minutes and
 * seconds, and zero-pad the lower parts.
 */
package com.weldemex.kuozhi.core.util;

import android.content.Context;

import com.weldemex.kuozhi.core.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StringUtilsEx {
    /**
     * Joins the items with sign, using each item's toString. Only one trailing character is
     * removed, so a sign longer than one character leaves its leading part at the end. An empty
     * list makes deleteCharAt(-1) throw StringIndexOutOfBoundsException.
     */
    public static String listToString(List list, String sign) {
        StringBuilder buffer = new StringBuilder();
        for (Object item : list) {
            buffer.append(item).append(sign);
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * Joins only the values, never the keys. With isSort, a TreeMap copy orders the entries by
     * natural key order, so the keys must be mutually Comparable. Otherwise the map's own
     * iteration order is used.
     */
    public static String mapToString(Map<Object, Object> params, String sign, boolean isSort) {
        Map<Object, Object> useParams;
        if (isSort) {
            useParams = new TreeMap<>(params);
        } else {
            useParams = params;
        }
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<Object, Object> entry : useParams.entrySet()) {
            buffer.append(entry.getValue()).append(sign);
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    public static String secondToString(long second) {
        return millisToString(second * 1000L, false);
    }

    /**
     * For 3725000 ms the long form gives 1:02:05 and the short form gives 1h02min. For -65000 ms
     * they give -1:05 and -1min.
     */
    static String millisToString(long duration, boolean shortForm) {
        int seconds, minutes;
        long hours;
        boolean negative = duration < 0;

        duration = Math.abs(duration);
        seconds = (int) ((duration / 1000) % 60);
        minutes = (int) ((duration / (1000 * 60)) % 60);
        hours = duration / (1000 * 60 * 60);
        // Locale.US with the pattern 00 pads to two ASCII digits, so 5 becomes 05.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("00");

        if (shortForm) {
            if (hours > 0) {
                return (negative ? "-" : "") + (int) hours + "h" + decimalFormat.format(minutes) + "min";
            } else if (minutes > 0) {
                return (negative ? "-" : "") + minutes + "min";
            } else {
                return (negative ? "-" : "") + seconds + "s";
            }
        } else {
            if (hours > 0) {
                return (negative ? "-" : "") + (int) hours + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds);
            } else {
                return (negative ? "-" : "") + minutes + ":" + decimalFormat.format(seconds);
            }
        }
    }

    public static String getDefinitionStringName(Context context, String type) {
        String typeName;
        // An unknown code throws IllegalStateException, and a null type throws
        // NullPointerException from the string switch.
        switch (type) {
            case "SD": {
                typeName = context.getResources().getString(R.string.video_sd);
                break;
            }
            case "HD": {
                typeName = context.getResources().getString(R.string.video_hd);
                break;
            }
            case "SHD": {
                typeName = context.getResources().getString(R.string.video_shd);
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
        return typeName;
    }
}
