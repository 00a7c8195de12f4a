/*
 * Serializable response holding an error, a status, a mobile number, and the img_code and
 * verified_token strings.
 */
package com.weldemex.kuozhi.core.bean.user;

import com.weldemex.kuozhi.core.bean.app.http.Error;

import java.io.Serializable;

public class FindPasswordSmsCodeBean implements Serializable{

    public Error error;
    public String status;
    public String mobile;
    public String img_code;
    public String verified_token;
}
