package com.gensee.utils;

/**
 * Stand-in for the Gensee SDK string helper.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
