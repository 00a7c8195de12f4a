package com.weldemex.zhixiang.commonlib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for server text.
 */
public final class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILL_BLANK = Pattern.compile("(\\[\\[[^\\[\\]]+\\]\\])", Pattern.DOTALL);

    private StringUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return com.blankj.utilcode.util.StringUtils.equals(a, b);
    }

    /**
     * "" for null, the string itself otherwise.
     */
    public static String isCheckNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Removes every &lt;img&gt; tag, so a list row shows the text of an HTML stem only.
     */
    public static String removeImgSpan(String html) {
        if (html == null) {
            return "";
        }
        return IMG_TAG.matcher(html).replaceAll("");
    }

    /**
     * Replaces each fill-in blank [[answer]] with a numbered underlined gap, so the answers stay
     * hidden: "1+1=[[2]]" becomes "1+1=&lt;u&gt;（1）&lt;/u&gt;".
     */
    public static StringBuffer parseStem(String stem) {
        StringBuffer buffer = new StringBuffer();
        if (stem == null) {
            return buffer;
        }
        Matcher m = FILL_BLANK.matcher(stem);
        int count = 0;
        while (m.find()) {
            count++;
            m.appendReplacement(buffer, "<u>（" + count + "）</u>");
        }
        m.appendTail(buffer);
        return buffer;
    }
}
