/*
 * Serializable history entry for a school, holding its name, label, entry time, host, login name,
 * version and tenant id as strings with getters and setters. getDisplayName chooses the text to
 * show and falls back to the host when the name is empty.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class SchoolHistory implements Serializable {

    private String schoolname;
    private String lable;
    private String entertime;
    private String schoolhost;
    private String loginname;
    private String version;
    private String tenantId;

    public SchoolHistory() {
    }

    /**
     * Fills every field except tenantId, which stays null until setTenantId is called.
     */
    public SchoolHistory(String schoolname, String lable, String entertime, String schoolhost, String loginname, String version) {
        this.schoolname = schoolname;
        this.lable = lable;
        this.entertime = entertime;
        this.schoolhost = schoolhost;
        this.loginname = loginname;
        this.version = version;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getEntertime() {
        return entertime;
    }

    public void setEntertime(String entertime) {
        this.entertime = entertime;
    }

    public String getSchoolhost() {
        return schoolhost;
    }

    public void setSchoolhost(String schoolhost) {
        this.schoolhost = schoolhost;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * StringUtils.isEmpty is true for null or "", so either case returns schoolhost, which may
     * itself be null. A name of " " is not empty and is returned unchanged.
     */
    public String getDisplayName() {
        if (StringUtils.isEmpty(schoolname)) {
            return schoolhost;
        }
        return schoolname;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
