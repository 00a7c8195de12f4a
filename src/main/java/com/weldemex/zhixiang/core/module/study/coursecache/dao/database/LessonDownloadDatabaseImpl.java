/*
 * Stores and reads cached strings through the app-wide SqliteUtil instance, selecting rows by
 * their type and key columns.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao.database;

import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.database.SqliteUtil;
import com.google.gson.reflect.TypeToken;

public class LessonDownloadDatabaseImpl implements ILessonDownloadDatabase {
    @Override
    public boolean isDataCacheExist(String type, String id) {
        // Existence is tested by running the same lookup as getDataCache with an Object token and
        // checking for a non-null result.
        return getDataCache(new TypeToken<Object>() {
        }, type, id) != null;
    }

    @Override
    public void saveCache(String type, String id, String data) {
        SqliteUtil.getUtil(WeldemexApp.app).saveLocalCache(type, id, data);
    }

    @Override
    public <T> T getDataCache(TypeToken<T> token, String type, String id) {
        // The id argument is bound to the key column; the two values bind in order, type first and
        // then key.
        return SqliteUtil.getUtil(WeldemexApp.app).queryForObj(token, "where type=? and key=?", type, id);
    }
}
