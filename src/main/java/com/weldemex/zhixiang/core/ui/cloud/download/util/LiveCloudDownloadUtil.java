/*
 * Prepares the database for caching a live replay lesson, and can remove that lesson record again.
 * saveDownloadTaskModel updates or creates the user's lesson row with the course and an empty
 * resource number. It adds a LiveCloud media row with id 0 only when the lesson has no positive
 * media id. It then clears the user's empty-course record and returns a model holding the course,
 * lesson, user and empty resource number.
 */
package com.weldemex.zhixiang.core.ui.cloud.download.util;

import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;

/**
 * 直播回放缓存
 */
public class LiveCloudDownloadUtil {

    private static final String TAG = "LiveCloudDownloadUtil";

    public static DownloadTaskDbModel saveDownloadTaskModel(int lessonId, int userId, int courseId) {
        RoomDatabase instance = RoomDatabase.getInstance();
        LessonDownloadDB lessonDownloadDB = instance.getLessonDownloadDao()
                .getByUserIdAndLessonId(userId, lessonId);
        if (lessonDownloadDB != null) {
            lessonDownloadDB.courseId = courseId;
            lessonDownloadDB.resNo = "";
            instance.getLessonDownloadDao().update(lessonDownloadDB);
        } else {
            lessonDownloadDB = new LessonDownloadDB().from(userId, courseId, lessonId);
            lessonDownloadDB.resNo = "";
            instance.getLessonDownloadDao().save(lessonDownloadDB);
        }

        // When the lesson already has a positive media id, its media row is left untouched.
        if (lessonDownloadDB.mediaId <= 0) {
            MediaDownloadDB mediaDownloadDB = new MediaDownloadDB(0, MediaType.LiveCloud);
            mediaDownloadDB.resNo = "";
            instance.getMediaDownloadDao().save(mediaDownloadDB);
        }
        instance.getCourseEmptyDao().deleteByUserIdAndCourseId(userId, courseId);
        DownloadTaskDbModel downloadTaskDbModel = new DownloadTaskDbModel();
        downloadTaskDbModel.courseId = courseId;
        downloadTaskDbModel.lessonId = lessonId;
        downloadTaskDbModel.userId = userId;
        downloadTaskDbModel.resNo = "";
        return downloadTaskDbModel;
    }

    /**
     * Deletes only this user's lesson row; media rows are not touched here.
     */
    public static void deleteDownloadLesson(int userId, int lessonId) {
        RoomDatabase.getInstance().getLessonDownloadDao()
                .deleteByUserIdAndLessonId(userId, lessonId);
    }

}
