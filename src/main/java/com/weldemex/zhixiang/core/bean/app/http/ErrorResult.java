package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * The server's error reply, {"error":{"code":...,"message":"...","traceId":"..."}}. Some
 * endpoints answer a check with {"success":true} in the same shape.
 */
public class ErrorResult implements Serializable {

    public boolean success;

    public Error error;

    public static class Error implements Serializable {

        public int code;

        public String message;

        public String traceId;

        /**
         * Whether BaseSubscriber shows the message as a toast; not sent by the server.
         */
        public transient boolean isShowToast = true;

        public Error() {
        }

        public Error(String message) {
            this.message = message;
        }

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
