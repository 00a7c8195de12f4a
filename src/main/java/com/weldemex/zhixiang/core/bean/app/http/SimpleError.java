package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * A reply that may carry an error object instead of its data; beans read from such replies
 * extend it. Here the code stays text, e.g. "4040101".
 */
public class SimpleError implements Serializable {

    public Error error;

    public static class Error implements Serializable {

        public String code;

        public String message;
    }
}
