/*
 * Holds a url and its type; mediaId and lessonId stay zero until assigned.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

public class DownloadInfoDB {

    public int mediaId;
    public int lessonId;
    public String url;
    public String type;

    public DownloadInfoDB(String url, String type) {
        this.url = url;
        this.type = type;
    }
}
