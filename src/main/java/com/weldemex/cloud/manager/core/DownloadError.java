/*
 * Holds the numeric code and message of a failed download. Both fields are public and mutable as
 * well as exposed through getters.
 */
package com.weldemex.cloud.manager.core;

public class DownloadError {
    public int code;
    public String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
