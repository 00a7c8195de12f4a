/*
 * Implements the DAO by delegating every call to one of two stores created along with each
 * instance. The type/id string cache goes to the database layer, while course item lists and the
 * per-user migration status go to the shared-preferences layer. No state is held beyond those two
 * references, and no method checks or changes its arguments before passing them on, so null or
 * empty handling is whatever the store does.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao;

import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.database.ILessonDownloadDatabase;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.database.LessonDownloadDatabaseImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.file.ILessonDownloadSharedPref;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.file.LessonDownloadSharedPrefImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LessonDownloadDaoImpl implements ILessonDownloadDao {

    /**
     * Serves isDataCacheExist, saveCache and getDataCache; it is created eagerly with each DAO
     * instance.
     */
    private ILessonDownloadDatabase downloadDatabase = new LessonDownloadDatabaseImpl();
    /**
     * Serves the course item list methods and the three migration status methods.
     */
    private ILessonDownloadSharedPref mLessonDownloadSharedPref = new LessonDownloadSharedPrefImpl();

    @Override
    public boolean isDataCacheExist(String type, String id) {
        return downloadDatabase.isDataCacheExist(type, id);
    }

    @Override
    public void saveCache(String type, String id, String data) {
        downloadDatabase.saveCache(type, id, data);
    }

    @Override
    public <T> T getDataCache(TypeToken<T> token, String type, String id) {
        return downloadDatabase.getDataCache(token, type, id);
    }

    @Override
    public void saveCourseCacheData(int courseId, List<CourseItemBean> items) {
        mLessonDownloadSharedPref.saveCourseCacheData(courseId, items);
    }

    @Override
    public List<CourseItemBean> getCourseCacheData(int courseId) {
        return mLessonDownloadSharedPref.getCourseCacheData(courseId);
    }

    @Override
    public void saveMigrationNotFoudHttpErrorStatus(int userId, int errorStatus) {
        mLessonDownloadSharedPref.saveMigrationNotFoudHttpErrorStatus(userId, errorStatus);
    }

    @Override
    public int getMigrationNotFoudHttpErrorStatus(int userId) {
        return mLessonDownloadSharedPref.getMigrationNotFoudHttpErrorStatus(userId);
    }

    /**
     * Clearing is left to the preference layer, which writes 0 under the same key rather than
     * deleting it.
     */
    @Override
    public void removeMigrationNotFoudHttpErrorStatus(int userId) {
        mLessonDownloadSharedPref.removeMigrationNotFoudHttpErrorStatus(userId);
    }
}
