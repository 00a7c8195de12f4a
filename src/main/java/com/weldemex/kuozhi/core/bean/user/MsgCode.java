/*
 * Carries a numeric code, a message and an optional error.
 */
package com.weldemex.kuozhi.core.bean.user;

import com.weldemex.kuozhi.core.bean.app.http.Error;

public class MsgCode {
    public int code;
    public String msg;
    public Error error;

}
