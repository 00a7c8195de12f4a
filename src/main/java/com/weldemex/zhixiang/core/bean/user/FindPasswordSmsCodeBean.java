package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

/**
 * A public-field reply to a password-recovery SMS request: a status, a verified token, the mobile
 * number, an error object and the image captcha id.
 */
public class FindPasswordSmsCodeBean implements Serializable {

    public String status;
    public String verified_token;
    public String mobile;
    public com.weldemex.zhixiang.core.bean.app.http.Error error;

    public String img_code; //图形验证码的Id
}
