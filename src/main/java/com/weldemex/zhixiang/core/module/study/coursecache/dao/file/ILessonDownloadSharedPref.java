/*
 * Preference-backed storage contract for course item lists keyed by course id, and for an integer
 * migration error status keyed by user id that can also be cleared.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao.file;

import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;

import java.util.List;

public interface ILessonDownloadSharedPref {
    void saveCourseCacheData(int courseId, List<CourseItemBean> items);

    List<CourseItemBean> getCourseCacheData(int courseId);

    void saveMigrationNotFoudHttpErrorStatus(int userId, int errorStatus);

    int getMigrationNotFoudHttpErrorStatus(int userId);

    void removeMigrationNotFoudHttpErrorStatus(int userId);
}
