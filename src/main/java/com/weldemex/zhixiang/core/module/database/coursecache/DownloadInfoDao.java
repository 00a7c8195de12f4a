/*
 * Declares saving and deleting DownloadInfoDB records and lookups by url, optionally narrowed by
 * type; save returns a long.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.db.DownloadInfoDB;

public interface DownloadInfoDao {
    long save(DownloadInfoDB downloadInfoDB);

    int delete(DownloadInfoDB downloadInfoDB);

    DownloadInfoDB getByUrlAndType(String url, String type);

    DownloadInfoDB getByUrl(String url);
}
