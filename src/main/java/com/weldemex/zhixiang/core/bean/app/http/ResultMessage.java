/*
 * Reply to a form post, held in two private fields with getters only: whether it succeeded and the
 * server's message.
 */
package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * {"result":true,"message":"..."} as answered to a form post.
 */
public class ResultMessage implements Serializable {

    private boolean result;

    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
