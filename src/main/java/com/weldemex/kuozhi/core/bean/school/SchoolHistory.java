/*
 * Serializable record of one school entry: its name, label, entry time, host, login name and
 * version, each read and written through plain accessors. getDisplayName chooses which text
 * identifies the entry.
 */
package com.weldemex.kuozhi.core.bean.school;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class SchoolHistory implements Serializable {
    private String schoolname;
    private String lable;
    private String entertime;
    private String schoolhost;
    private String loginname;
    private String version;

    public SchoolHistory() {
    }

    /**
     * Arguments are assigned in declaration order. All six are strings, so swapping two of them
     * still compiles.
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
     * Falls back to the host when the name is null or empty, so an entry that knows only its host
     * still shows something. If both are missing, the host value is returned as is, which may be
     * null or empty.
     */
    public String getDisplayName() {
        if (StringUtils.isEmpty(schoolname)) {
            return schoolhost;
        } else {
            return schoolname;
        }
    }
}
