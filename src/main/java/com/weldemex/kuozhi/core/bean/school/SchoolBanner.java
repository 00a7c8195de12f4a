/*
 * Plain holder for a banner's action, URL and params strings.
 */
package com.weldemex.kuozhi.core.bean.school;

public class SchoolBanner {
    public String action;
    public String url;
    public String params;
}
