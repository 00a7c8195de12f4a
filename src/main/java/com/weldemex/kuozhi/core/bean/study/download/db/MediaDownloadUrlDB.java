/*
 * Serializable record of a media item's url and finish status. It is created with the media id and
 * filled from a migration url bean.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

import com.weldemex.kuozhi.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationHelper;

import java.io.Serializable;

public class MediaDownloadUrlDB implements Serializable {
    public int mediaId;
    public int lessonId;
    public String url;
    public int status;//完成、未完成

    public MediaDownloadUrlDB(int mediaId) {
        this.mediaId = mediaId;
    }

    public MediaDownloadUrlDB from(CacheDataMigrationHelper.DataM3u8UrlBean m3u8UrlBean){
        this.url = m3u8UrlBean.url;
        // Normalizes finish: 1 stays 1 and every other value becomes 0. lessonId is left as it
        // was.
        this.status = m3u8UrlBean.finish == 1?1:0;
        return this;
    }
}
