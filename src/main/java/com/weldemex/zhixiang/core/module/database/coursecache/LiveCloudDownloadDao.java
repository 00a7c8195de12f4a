package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;

import java.util.List;

public interface LiveCloudDownloadDao {
    void save(LiveCloudDownloadDB liveCloudDownload);

    void update(LiveCloudDownloadDB liveCloudDownload);

    void deleteById(int id);

    LiveCloudDownloadDB getLiveCloudDownloadInfo(int id);

    List<LiveCloudDownloadDB> getLiveCloudDownloadInfoList(int status);

    /**
     * Takes only a status and no user id, as the list lookup does.
     */
    int getCountByStatus(int status);
}
