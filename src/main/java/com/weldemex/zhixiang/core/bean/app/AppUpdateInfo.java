package com.weldemex.zhixiang.core.bean.app;

import java.io.Serializable;

/**
 * The newest app release as answered by the upgrade check.
 */
public class AppUpdateInfo implements Serializable {

    private String version;

    private int versionCode;

    /**
     * "beta" for a beta release.
     */
    private String versionType;

    /**
     * "1" when the update must be installed.
     */
    private String forcedUpdate;

    private String updateInfo;

    private String url;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionType() {
        return versionType;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUrl() {
        return url;
    }
}
