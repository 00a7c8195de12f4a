/*
 * LiveCloudSDK's fetch reports every failure with code -1 and the exception's message.
 */
package com.calnerio.eslivesdk.bean;

public class ReplayError {
    public int code;
    public String message;

    public ReplayError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
