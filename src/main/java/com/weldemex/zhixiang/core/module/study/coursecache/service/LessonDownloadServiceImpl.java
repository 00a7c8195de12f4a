/*
 * Builds cache keys from ids and passes storage to a DAO created with each instance. Courses and
 * lessons are saved as JSON in the type/key string cache, with type course or lesson and a key
 * made of the same word, a dash and the id. Course item lists and the migration status pass
 * straight through to the DAO. Both save methods skip the write when a usable entry already
 * exists, so a later save does not refresh an entry that is already there.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.service;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.zhixiang.core.bean.study.course.Course;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.ILessonDownloadDao;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.LessonDownloadDaoImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LessonDownloadServiceImpl implements ILessonDownloadService {

    private ILessonDownloadDao mDownloadDao = new LessonDownloadDaoImpl();

    @Override
    public void saveCourseCache(Course item) {
        // Example: course id 7 is stored with type course and key course-7.
        final String ITEM_KEY = "course-" + item.id;
        final String TYPE = "course";
        Course courseItem = mDownloadDao.getDataCache(new TypeToken<Course>() {
        }, TYPE, ITEM_KEY);
        // An existing entry is kept only if its courseSetTitle is non-empty; an entry without that
        // title is overwritten by the new course.
        if (courseItem != null && !TextUtils.isEmpty(courseItem.courseSetTitle)) {
            return;
        }

        // Serialized with the utilcode GsonUtils, which is a different class from the commonlib
        // GsonUtils used by the preference store.
        String data = GsonUtils.toJson(item);
        mDownloadDao.saveCache(TYPE, ITEM_KEY, data);
    }

    @Override
    public Course getCourseCache(int courseId) {
        final String ITEM_KEY = "course-" + courseId;
        final String TYPE = "course";
        return mDownloadDao.getDataCache(new TypeToken<Course>() {
        }, TYPE, ITEM_KEY);
    }

    @Override
    public <T> T getCourseCache(TypeToken<T> token, int courseId) {
        // Reads the same course-id entry as getCourseCache, but returns it as the type named by
        // the caller's TypeToken.
        final String ITEM_KEY = "course-" + courseId;
        final String TYPE = "course";
        return mDownloadDao.getDataCache(token, TYPE, ITEM_KEY);
    }

    @Override
    public void saveLessonCache(LessonItemBean item) {
        final String ITEM_KEY = "lesson-" + item.id;
        final String TYPE = "lesson";
        // Unlike courses, any existing lesson entry blocks the write whatever its content.
        // Example: lesson 12 uses key lesson-12.
        boolean isExist = mDownloadDao.isDataCacheExist(TYPE, ITEM_KEY);
        if (!isExist) {
            String data = GsonUtils.toJson(item);
            mDownloadDao.saveCache(TYPE, ITEM_KEY, data);
        }
    }

    @Override
    public LessonItemBean getLessonCache(int lessonId) {
        final String ITEM_KEY = "lesson-" + lessonId;
        final String TYPE = "lesson";
        return mDownloadDao.getDataCache(new TypeToken<LessonItemBean>() {
        }, TYPE, ITEM_KEY);
    }

    @Override
    public void saveCourseCacheData(int courseId, List<CourseItemBean> items) {
        mDownloadDao.saveCourseCacheData(courseId, items);
    }

    @Override
    public List<CourseItemBean> getCourseCacheData(int courseId) {
        return mDownloadDao.getCourseCacheData(courseId);
    }

    @Override
    public void saveMigrationNotFoudHttpErrorStatus(int userId, int errorStatus) {
        mDownloadDao.saveMigrationNotFoudHttpErrorStatus(userId, errorStatus);
    }

    @Override
    public int getMigrationNotFoudHttpErrorStatus(int userId) {
        return mDownloadDao.getMigrationNotFoudHttpErrorStatus(userId);
    }

    @Override
    public void removeMigrationNotFoudHttpErrorStatus(int userId) {
        mDownloadDao.removeMigrationNotFoudHttpErrorStatus(userId);
    }
}
