/*
 * Checked exception with a message; the photo actions raise it for sizes under 100.
 */
package com.weldemex.zhixiang.core.util.webview.html5.exception;

public class PhotoParamsErrorException extends Exception {

    public PhotoParamsErrorException(String message) {
        super(message);
    }
}
