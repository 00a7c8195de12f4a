/*
 * Serializable record of one url belonging to a media item, filled from a migration helper's url
 * bean by from, which returns this.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationHelper;

import java.io.Serializable;

public class MediaDownloadUrlDB implements Serializable{

    public int lessonId;
    public int mediaId;
    public String url;
    public int status; // 该媒体资源文件是否下载完成。0，1

    public MediaDownloadUrlDB(int mediaId) {
        this.mediaId = mediaId;
    }

    public MediaDownloadUrlDB from(CacheDataMigrationHelper.DataM3u8UrlBean m3u8UrlBean) {
        this.url = m3u8UrlBean.url;
        // Finish 1 stays 1 and any other value becomes 0; lessonId is not set by from.
        status = m3u8UrlBean.finish == 1 ? 1 : 0;
        return this;
    }
}
