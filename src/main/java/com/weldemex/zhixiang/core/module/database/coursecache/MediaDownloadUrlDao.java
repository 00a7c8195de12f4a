/*
 * Declares the operations on stored media download URL records: single and bulk saves, a status
 * change keyed by URL, and lookups by URL, media id, media id with status, and lesson id.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;

import java.util.List;

public interface MediaDownloadUrlDao {
    long save(MediaDownloadUrlDB model);

    void save(List<MediaDownloadUrlDB> model);

    int updateStatus(int status, String url);

    MediaDownloadUrlDB getByUrl(String url);

    List<MediaDownloadUrlDB> getByMediaId(final int mediaId);

    List<MediaDownloadUrlDB> getByMediaIdAndStatus(final int mediaId,final int status);

    List<MediaDownloadUrlDB> getM3U8DbModelByUserIdAndLessonId(String lessonId);
}
