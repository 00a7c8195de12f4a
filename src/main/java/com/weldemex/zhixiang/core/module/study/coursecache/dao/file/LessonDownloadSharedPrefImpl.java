/*
 * Keeps two kinds of data in shared preferences, in files named from the app domain. Course item
 * lists are stored as JSON in the domain_course_setting file, keyed by course id. The integer
 * migration status is stored in a separate file for each user, named domain_userId.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao.file;

import android.text.TextUtils;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LessonDownloadSharedPrefImpl implements ILessonDownloadSharedPref {
    @Override
    public void saveCourseCacheData(int courseId, List<CourseItemBean> items) {
        // A null or empty list is ignored, so saving an empty list leaves any earlier cached list
        // for that course in place.
        if (items == null || items.size() == 0) {
            return;
        }

        String cacheString = new Gson().toJson(items);
        // Example: with domain abc and course 42, the list is written under key course_data_42 in
        // file abc_course_setting.
        SharedPrefsUtils.getInstance(WeldemexApp.app.domain + "_course_setting")
                .edit().putString("course_data_" + courseId, cacheString).apply();
    }

    @Override
    public List<CourseItemBean> getCourseCacheData(int courseId) {
        String cacheString = SharedPrefsUtils.getInstance(WeldemexApp.app.domain + "_course_setting")
                .getString("course_data_" + courseId, "");
        // A missing key yields the empty default, and the method then returns null rather than an
        // empty list.
        if (TextUtils.isEmpty(cacheString)) {
            return null;
        }
        return GsonUtils.parseJson(cacheString, new TypeToken<List<CourseItemBean>>() {
        });
    }

    @Override
    public void saveMigrationNotFoudHttpErrorStatus(int userId, int errorStatus) {
        SharedPrefsUtils.getInstance(WeldemexApp.app.domain + "_" + userId)
                .edit()
                .putInt("migrationNotFoudHttpErrorStatus", errorStatus)
                .apply();
    }

    @Override
    public int getMigrationNotFoudHttpErrorStatus(int userId) {
        // When nothing was saved this returns the default 0, which is the same value removal
        // writes, so callers cannot tell a cleared status from one that was never set.
        return SharedPrefsUtils.getInstance(WeldemexApp.app.domain + "_" + userId)
                .getInt("migrationNotFoudHttpErrorStatus", 0);
    }

    @Override
    public void removeMigrationNotFoudHttpErrorStatus(int userId) {
        // Removal writes 0 instead of deleting the key.
        saveMigrationNotFoudHttpErrorStatus(userId, 0);
    }
}
