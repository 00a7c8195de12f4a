/*
 * A public-field reply to an SMS send request: a numeric code, a message and an optional error
 * object.
 */
package com.weldemex.zhixiang.core.bean.user;

public class MsgCode {
    /**
     * code : 0
     * msg : 短信发送成功
     */

    public int code;
    public String msg;
    public com.weldemex.zhixiang.core.bean.app.http.Error error;
}
