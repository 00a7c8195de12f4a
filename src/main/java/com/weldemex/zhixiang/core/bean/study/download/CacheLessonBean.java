/*
 * Plain record of one cached lesson: its ids, the download task row, the media urls belonging to
 * it, and size and creation time.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;

import java.util.List;

public class CacheLessonBean {

    public int lessonId;
    public int courseId;
    public DownloadTaskDbModel downloadTaskDbModel;
    public List<MediaDownloadUrlDB> mediaDownloadUrlDBList;
    public long cacheSize;
    public long createTime;
}
