package com.weldemex.cloud.core.entity;

/**
 * An error of the play API or the player: a code, its message and the server's trace id.
 */
public class ResourceError {
    public int code;
    public String message;
    public String traceId;

    public ResourceError(int code, String message, String traceId) {
        this.code = code;
        this.message = message;
        this.traceId = traceId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTraceId() {
        return traceId;
    }
}
