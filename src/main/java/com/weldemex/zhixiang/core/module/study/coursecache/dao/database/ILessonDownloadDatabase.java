/*
 * Storage contract for string data keyed by a type and an id, which is read back into a type the
 * caller picks with a TypeToken.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao.database;

import com.google.gson.reflect.TypeToken;

public interface ILessonDownloadDatabase {
    boolean isDataCacheExist(String type, String id);

    void saveCache(String type, String id, String data);

    <T> T getDataCache(TypeToken<T> token, String type, String id);

}
