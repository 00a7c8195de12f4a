package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.text.format.Formatter;

public class FormatFileSizeUtils {

    /**
     * The size in the device's units and locale, e.g. "2.5 MB".
     */
    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
