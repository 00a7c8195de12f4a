/*
 * Plain record of one download: its id, type, url, a reference number and the media and target ids
 * it belongs to.
 */
package com.weldemex.zhixiang.core.bean.study.download;

public class DownloadModel {

    public int id;
    public String type;
    public String url;
    public long reference;
    public int mediaId;
    public int targetId;
}
