/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.weldemex.zhixiang.core.util.webview.html5.exception;

public class NotLoginException extends Exception {

    public NotLoginException(String message) {
        super(message);
    }
}
