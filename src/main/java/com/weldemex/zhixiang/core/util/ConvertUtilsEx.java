package com.weldemex.zhixiang.core.util;

import java.util.Locale;

public class ConvertUtilsEx {

    /**
     * A byte count as B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5KB".
     */
    public static String convertFromBytes(long bytes) {
        if (bytes < 0) bytes = 0;
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", bytes / 1024f);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.ROOT, "%.1fGB", bytes / (1024f * 1024 * 1024));
    }
}
