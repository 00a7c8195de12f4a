/*
 * Banner entry holding a URL, an action and its parameters, all public strings.
 */
package com.weldemex.zhixiang.core.bean.school;

public class SchoolBanner {

    public String url;
    public String action;
    public String params;

}
