/*
 * Public-field bean holding a name, a mobile API version and URL, and a version.
 */
package com.weldemex.zhixiang.core.bean.school;

public class SystemInfo {

    public String name; //学校的名称
    public String mobileApiVersion;
    public String mobileApiUrl;
    public String version;

}
