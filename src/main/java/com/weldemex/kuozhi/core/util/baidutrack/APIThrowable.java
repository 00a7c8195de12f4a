/*
 * Throwable whose message is a serialized APIError report.
 */
package com.weldemex.kuozhi.core.util.baidutrack;

public class APIThrowable extends Throwable {
    public APIThrowable(String message) {
        super(message);
    }
}
