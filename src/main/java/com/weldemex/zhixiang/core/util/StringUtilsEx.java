/*
 * Formats values for display: joins list items or map values with a separator, renders durations
 * as clock-style or compact text, and maps a video definition code to a localized label from
 * Android string resources. secondToString scales seconds to milliseconds and passes them to
 * millisToString, which splits them into hours, minutes and seconds.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;

import com.weldemex.zhixiang.core.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StringUtilsEx {
    /**
     * Each item is followed by the separator and then one trailing character is removed. The
     * trailing separator disappears only when it is one character long, and the list must hold at
     * least one item.
     */
    public static String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(o).append(separator);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static String mapToString(Map<Object, Object> map, String separator, boolean orderByKey) {
        Map<Object, Object> source;

        // Only values reach the output and keys only set the order. Copying into a TreeMap sorts
        // by natural key order without touching the caller's map, so the keys must be mutually
        // comparable.
        if (orderByKey) {
            source = new TreeMap<>(map);
        } else {
            source = map;
        }

        StringBuilder sb = new StringBuilder();
        for (Object o : source.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sb.append(entry.getValue()).append(separator);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 90 seconds becomes 90000 ms and is rendered as "1:30".
     */
    public static String secondToString(long seconds) {
        return millisToString(seconds * 1000L, false);
    }

    static String millisToString(long timeMills, boolean hide0SecondOverOneMins) {
        boolean isNegative = timeMills < 0L;
        timeMills = Math.abs(timeMills);

        int seconds = (int) ((timeMills / 1000L) % 60L);
        int minutes = (int) ((timeMills / 1000L / 60L) % 60L);
        // Hours are not wrapped into days, so 3725000 ms splits into 1 h, 2 min and 5 s.
        int hours = (int) (timeMills / 1000L / 60L / 60L);

        // Locale.US with the pattern "00" zero-pads to two ASCII digits whatever the device locale
        // is.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df.applyPattern("00");

        // In compact mode 3725000 ms gives "1h02min" and 125000 ms gives "2min", dropping the
        // seconds. Clock mode gives "1:02:05" and "2:05", and a negative input puts "-" before the
        // leading unit.
        return hide0SecondOverOneMins ? (hours > 0L ? (isNegative ? "-" : "") + hours + "h" + df.format(minutes) + "min" : minutes > 0 ? (isNegative ? "-" : "") + minutes + "min" : (isNegative ? "-" : "") + seconds + "s") : (hours > 0L ? (isNegative ? "-" : "") + hours + ":" + df.format(minutes) + ":" + df
                .format(seconds) : (isNegative ? "-" : "") + minutes + ":" + df.format(seconds));
    }

    public static String getDefinitionStringName(Context context, String name) {
        String res;
        // A String switch needs a non-null name, and any unknown code falls through to the default
        // and yields an empty string.
        switch (name) {
            case "VIDEO_4K":
                res = context.getResources().getString(R.string.video_4k_text);
                break;
            case "VIDEO_2K":
                res = context.getResources().getString(R.string.video_2k_text);
                break;
            case "SHD":
                res = context.getResources().getString(R.string.video_shd);
                break;
            case "HD":
                res = context.getResources().getString(R.string.video_hd);
                break;
            case "SD":
                res = context.getResources().getString(R.string.video_sd);
                break;
            default:
                res = "";
                break;
        }
        return res;
    }
}
