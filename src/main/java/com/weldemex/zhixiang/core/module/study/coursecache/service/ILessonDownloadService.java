/*
 * Service contract for caching courses and lessons by id, where a cached course can be read as a
 * Course or as any type given by a TypeToken. It also covers per-course item lists and a per-user
 * migration error status that can be saved, read and cleared.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.service;

import com.weldemex.zhixiang.core.bean.study.course.Course;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public interface ILessonDownloadService {

    void saveCourseCache(Course course);

    Course getCourseCache(int courseId);

    <T> T getCourseCache(TypeToken<T> token, int courseId);

    void saveLessonCache(LessonItemBean item);

    LessonItemBean getLessonCache(int lessonId);

    void saveCourseCacheData(int courseId, List<CourseItemBean> items);

    List<CourseItemBean> getCourseCacheData(int courseId);

    void saveMigrationNotFoudHttpErrorStatus(int userId, int errorStatus);

    int getMigrationNotFoudHttpErrorStatus(int userId);

    void removeMigrationNotFoudHttpErrorStatus(int userId);
}
