/*
 * Declares the operations on stored media download records: lookup by status or by media id,
 * single and bulk saves, field-level updates of status, progress and playlist, and deletions.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadDB;

import java.util.List;

public interface MediaDownloadDao {
    List<MediaDownloadDB> getByStatus(int status);

    /**
     * Takes several status values in one call, unlike getByStatus, which takes one.
     */
    List<MediaDownloadDB> getByStatusList(int[] status);

    MediaDownloadDB getByMediaId(int mediaId);

    long save(MediaDownloadDB downloadAudio);

    void save(List<MediaDownloadDB> downloadVideo);

    int update(MediaDownloadDB downloadAudio);

    int updateStatus(int mediaId, int status);

    int updateDownNum(int mediaId, int downNum);

    int updateDownNumAndStatus(int mediaId,int downNum, int status);

    int deleteByMediaId(int mediaId);

    int deleteAll();

    int updateDownPlaylist(String downPlaylist, int mediaId);

}
