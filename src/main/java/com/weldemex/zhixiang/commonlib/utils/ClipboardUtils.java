package com.weldemex.zhixiang.commonlib.utils;

/**
 * Clipboard helper.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Puts plain text on the system clipboard.
     */
    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
