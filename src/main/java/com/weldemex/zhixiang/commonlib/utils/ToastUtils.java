/*
 * Forwards short and long toasts, given as text or as a string resource id, to utilcode's class of
 * the same simple name, which is why each call spells out its full package.
 */
package com.weldemex.zhixiang.commonlib.utils;

/**
 * Toasts, shown through utilcode's ToastUtils on the main thread.
 */
public final class ToastUtils {

    /**
     * Only static forwarding methods exist; the private constructor keeps the class from being
     * instantiated.
     */
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }

    public static void showLong(int resId) {
        com.blankj.utilcode.util.ToastUtils.showLong(resId);
    }
}
