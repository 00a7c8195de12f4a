/*
 * Serializable school site description that mixes public fields with accessors, and
 * SchoolInfo.toSiteInfo builds instances of it. getDomain extracts the host part from the host
 * URL. isEnable honours the stored flag only when a compatibility check passes.
 * isFillUserInfoAfterLogin turns a string flag into a boolean.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class SiteInfo implements Serializable {

    public String version;
    public String name;
    public String url;
    public String host;
    public String logo;
    public String[] splashs;
    public String enableCaptcha;
    private boolean enable;
    public String appDiscoveryVersion;
    public SchoolInfo.StudyCenterBean studyCenter;
    private String fillUserInfoAfterLogin;

    public SiteInfo() {

    }

    /**
     * Leaves splashs, enableCaptcha, appDiscoveryVersion, studyCenter and enable at their
     * defaults, so enable starts false.
     */
    public SiteInfo(String name, String url, String host, String logo, String version, String fillUserInfoAfterLogin) {
        this.name = name;
        this.url = url;
        this.host = host;
        this.logo = logo;
        this.version = version;
        this.fillUserInfoAfterLogin = fillUserInfoAfterLogin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        try {
            return new URL(host).getHost();
        } catch (MalformedURLException e) {
            return "";
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnable() {
        // When CompatibleUtils.isSupportVersion(6) is false, the site counts as enabled whatever
        // the stored flag says.
        if (CompatibleUtils.isSupportVersion(6)) {
            return enable;
        } else {
            return true;
        }
    }

    public String getVersion() {
        return version;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFillUserInfoAfterLogin(String fillUserInfoAfterLogin) {
        this.fillUserInfoAfterLogin = fillUserInfoAfterLogin;
    }

    public String getFillUserInfoAfterLogin() {
        return fillUserInfoAfterLogin;
    }

    /**
     * Only "1" counts as true; null or any other text is false.
     */
    public boolean isFillUserInfoAfterLogin() {
        return StringUtils.equals(fillUserInfoAfterLogin, "1");
    }
}
