/*
 * Plain record of one footprint entry, with every field, ids and times included, held as a string.
 */
package com.weldemex.zhixiang.core.bean.study.common;

public class FootPrintRes {

    public String id;
    public String userId;
    public String date;
    public String targetType;
    public String targetId;
    public String event;
    public String createdTime;
    public String updatedTime;

}
