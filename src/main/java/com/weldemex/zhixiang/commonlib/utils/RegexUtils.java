package com.weldemex.zhixiang.commonlib.utils;

import java.util.List;

/**
 * Input checks, backed by utilcode's RegexUtils.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileSimple(input);
    }

    public static boolean isEmail(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isEmail(input);
    }

    /**
     * Every match of regex in input, in order; empty when input is null.
     */
    public static List<String> getMatches(String regex, CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.getMatches(regex, input);
    }
}
