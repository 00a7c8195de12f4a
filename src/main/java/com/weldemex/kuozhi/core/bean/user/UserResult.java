/*
 * Response bundling the user, token, site info and error. The three-argument constructor sets the
 * user, token and site and leaves the error null.
 */
package com.weldemex.kuozhi.core.bean.user;

import com.weldemex.kuozhi.core.bean.app.http.Error;
import com.weldemex.kuozhi.core.bean.school.SiteInfo;

import java.io.Serializable;

public class UserResult implements Serializable {
    /**
     * 用户信息
     **/
    public User user;
    /**
     * 用户token
     **/
    public String token;
    /**
     * 网校信息
     **/
    public SiteInfo site;

    /**
     * 错误信息
     **/
    public Error error;

    public UserResult() {
    }

    public UserResult(User user, String token, SiteInfo site) {
        this.user = user;
        this.token = token;
        this.site = site;
    }
}
