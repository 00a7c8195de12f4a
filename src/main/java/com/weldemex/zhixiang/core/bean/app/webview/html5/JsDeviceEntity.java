/*
 * Collects platform, system version, device and app version as four strings. Only setters are
 * shown, so the values can leave the object only through its fields, for example by JSON
 * serialization.
 */
package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * The device facts handed to a page.
 */
public class JsDeviceEntity implements Serializable {

    private String platform;

    private String version;

    private String device;

    private String appVersion;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
