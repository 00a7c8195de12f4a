/*
 * A server reply bundling the user, a token, site info, an error object and the token expiry. The
 * three-argument constructor sets only user, token and site, leaving error null and tokenExpire 0.
 */
package com.weldemex.zhixiang.core.bean.user;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;

import java.io.Serializable;

public class UserResult implements Serializable {
    public User user;
    public String token;
    public SiteInfo site;
    public com.weldemex.zhixiang.core.bean.app.http.Error error;
    //token过期时间
    public long tokenExpire;

    public UserResult() {

    }

    public UserResult(User user, String token, SiteInfo site) {
        this.user = user;
        this.token = token;
        this.site = site;
    }
}
