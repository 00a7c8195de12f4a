/*
 * Download url and type for a media item; lessonId and mediaId are not set by the constructor and
 * start at 0.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

public class DownloadInfoDB {

    public int lessonId;
    public int mediaId;
    public String url;
    public String type;

    public DownloadInfoDB(String url, String type) {
        this.url = url;
        this.type = type;
    }
}
