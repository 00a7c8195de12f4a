/*
 * Contract for lesson-download storage: string caches looked up by a type and key, per-course
 * lists of course items, and a per-user integer migration error status that can be saved, read and
 * cleared.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao;

import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public interface ILessonDownloadDao {

    boolean isDataCacheExist(String type, String key);

    void saveCache(String type, String id, String data);

    <T> T getDataCache(TypeToken<T> token, String type, String id);

    void saveCourseCacheData(int courseId, List<CourseItemBean> items);

    List<CourseItemBean> getCourseCacheData(int courseId);

    void saveMigrationNotFoudHttpErrorStatus(int userId, int errorStatus);

    int getMigrationNotFoudHttpErrorStatus(int userId);

    void removeMigrationNotFoudHttpErrorStatus(int userId);
}
