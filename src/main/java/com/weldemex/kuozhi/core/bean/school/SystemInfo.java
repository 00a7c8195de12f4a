/*
 * Public fields for a system's name, version, mobile API version and mobile API URL.
 */
package com.weldemex.kuozhi.core.bean.school;

public class SystemInfo {

    public String name;
    public String version;
    public String mobileApiVersion;
    public String mobileApiUrl;
}
