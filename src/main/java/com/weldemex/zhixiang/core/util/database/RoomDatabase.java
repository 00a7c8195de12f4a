/*
 * One static database is shared by the whole process. Its file name comes from the school domain
 * read when init runs, and releaseDataBase sets it to null so that the next init reads the domain
 * again and may open another file.
 */
package com.weldemex.zhixiang.core.util.database;

import android.content.Context;

import androidx.room.Room;

import com.weldemex.zhixiang.core.module.database.coursecache.ClassRoomCoursesDao;
import com.weldemex.zhixiang.core.module.database.coursecache.ClassRoomDao;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseDao;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseEmptyDao;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseMemberExpiryDao;
import com.weldemex.zhixiang.core.module.database.coursecache.DownloadInfoDao;
import com.weldemex.zhixiang.core.module.database.coursecache.LessonDownloadDao;
import com.weldemex.zhixiang.core.module.database.coursecache.LiveCloudDownloadDao;
import com.weldemex.zhixiang.core.module.database.coursecache.MediaDownloadDao;
import com.weldemex.zhixiang.core.module.database.coursecache.MediaDownloadUrlDao;
import com.weldemex.zhixiang.core.module.study.common.dao.database.helper.TaskSignDao;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;

/**
 * The course cache database (downloads, cached courses and classrooms, task signs), one file per
 * school: init opens the database of the current school's domain, releaseDataBase closes it when
 * the school changes. RoomDatabase_Impl beside it is its Room implementation.
 */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    /**
     * Raising this without a migration makes Room drop and recreate every table, because init sets
     * fallbackToDestructiveMigration.
     */
    static final int VERSION = 1;
    private static volatile RoomDatabase sInstance;

    public static synchronized void init(Context context) {
        // While an instance exists, further calls keep it even if the domain has changed.
        if (sInstance == null) {
            String domain = WeldemexApp.app == null ? null : WeldemexApp.app.domain;
            // Characters other than letters, digits, dot, underscore and hyphen become
            // underscores: the domain "a/b:1" gives course_cache_a_b_1.db, and a null domain gives
            // course_cache_default.db.
            String name = "course_cache_" + (domain == null ? "default" : domain.replaceAll("[^A-Za-z0-9._-]", "_")) + ".db";
            // The database is built on the application context, and main-thread queries are
            // allowed, so DAO calls may run on the UI thread.
            sInstance = Room.databaseBuilder(context.getApplicationContext(), RoomDatabase.class, name)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    /**
     * Opens the database on first use if init has not run yet.
     */
    public static RoomDatabase getInstance() {
        // This read takes no lock; init checks again under the class lock, so callers that race
        // here still build only one database.
        if (sInstance == null) {
            init(WeldemexApp.app);
        }
        return sInstance;
    }

    public static synchronized void releaseDataBase() {
        if (sInstance != null) {
            // After this, getInstance builds a new database with new DAOs; any DAOs fetched
            // earlier belong to the closed database.
            sInstance.close();
            sInstance = null;
        }
    }

    public abstract CourseDao getCourseDao();

    public abstract ClassRoomDao getClassRoomDao();

    public abstract ClassRoomCoursesDao getClassRoomCoursesDao();

    public abstract CourseEmptyDao getCourseEmptyDao();

    public abstract CourseMemberExpiryDao getCourseMemberExpiryDao();

    public abstract DownloadInfoDao getDownloadInfoDao();

    public abstract LessonDownloadDao getLessonDownloadDao();

    public abstract LiveCloudDownloadDao getLiveCloudDownloadDao();

    public abstract MediaDownloadDao getMediaDownloadDao();

    public abstract MediaDownloadUrlDao getMediaDownloadUrlDao();

    public abstract TaskSignDao getTaskSignDao();
}
