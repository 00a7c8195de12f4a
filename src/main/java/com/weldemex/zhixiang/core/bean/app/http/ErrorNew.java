package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * Error object of the newer API replies, e.g. the school info.
 */
public class ErrorNew implements Serializable {

    private int code;

    private String message;

    private String traceId;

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
