/*
 * The static start methods pack the lesson, course, title, definition and media type into the
 * intent, and onStartCommand turns it into a LessonDownloadService download. The instance is kept
 * in sService between onCreate and onDestroy. The status receiver is registered for that same
 * span, so the data_m3u8 row follows progress only while this service is alive.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.download.receiver.DownloadStatusReceiver;
import com.weldemex.zhixiang.core.ui.study.download.v1.helper.M3U8Util;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;

/**
 * Old (v1) entry for lesson downloads, used by DownloadSelectActivity. It reads the lesson the
 * caller cached with saveLessonCache, has LessonDownloadService download it (m3u8 or ppt), and
 * mirrors the progress into the lesson's data_m3u8 row (finish 1 when done) that the v1 screens
 * read.
 */
public class M3U8DownService extends Service {
    /**
     * The keys are only written by start and read back in onStartCommand.
     */
    private static final String EXTRA_LESSON_ID = "lessonId";
    private static final String EXTRA_COURSE_ID = "courseId";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DEFINITION = "definition";
    private static final String EXTRA_MEDIA_TYPE = "mediaType";

    /**
     * Set in onCreate and cleared in onDestroy, so getService returns null whenever the service is
     * not running.
     */
    private static M3U8DownService sService;

    private final DownloadStatusReceiver mStatusReceiver = new DownloadStatusReceiver(intent -> {
        int lessonId = intent.getIntExtra("lessonId", 0);
        if (lessonId == 0 || ApiTokenUtils.getUserInfo() == null) {
            return;
        }
        int userId = ApiTokenUtils.getUserInfo().id;
        DownloadTaskDbModel model = DownloadTaskUtil.queryM3U8Model(userId, lessonId, -1);
        // The receiver only updates a data_m3u8 row; it never creates one, so a lesson without
        // both records is left alone.
        if (model == null || M3U8Util.queryM3U8Model(this, userId, lessonId, WeldemexApp.app.domain, M3U8Util.ALL) == null) {
            return;
        }
        // For example, with totalNum 40, downNum 12 and status 3, the row gets 40 and 12 and is
        // not finished; with status 1 it gets 40, 40 and finished.
        boolean finish = intent.getIntExtra("status", 0) == 1 || model.isDownloadFinish();
        M3U8Util.updateM3U8Model(this, userId, lessonId, WeldemexApp.app.domain, model.totalNum,
                finish ? model.totalNum : model.downNum, finish);
    });

    public static void startDown(Context context, int lessonId, int courseId, String title, int definition) {
        start(context, lessonId, courseId, title, definition, MediaType.m3u8);
    }

    public static void start(Context context, int lessonId, int courseId, String title, int definition, MediaType mediaType) {
        Intent intent = new Intent(context, M3U8DownService.class);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEFINITION, definition);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType);
        context.startService(intent);
    }

    /**
     * The running service, or null.
     */
    public static M3U8DownService getService() {
        return sService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sService = this;
        IntentFilter filter = new IntentFilter(DownloadTaskUtil.ACTION_DOWNLOAD_STATUS);
        // The not-exported flag can be passed from API 33; DownloadTaskUtil.sendBroadcast targets
        // this app's own package, so its broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mStatusReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate.
        unregisterReceiver(mStatusReceiver);
        sService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        int lessonId = intent.getIntExtra(EXTRA_LESSON_ID, 0);
        MediaType mediaType = (MediaType) intent.getSerializableExtra(EXTRA_MEDIA_TYPE);
        // The lesson comes from the cache filled by saveLessonCache; if it is missing, or no user
        // is logged in, nothing is downloaded.
        LessonItemBean<Object> lesson = new LessonDownloadServiceImpl().getLessonCache(lessonId);
        if (lesson == null || ApiTokenUtils.getUserInfo() == null) {
            return START_NOT_STICKY;
        }
        // Cached values win, and the extras only fill gaps; PPTDownloadService passes 0 and null,
        // so its lesson relies on the cache.
        if (lesson.courseId == 0) {
            lesson.courseId = intent.getIntExtra(EXTRA_COURSE_ID, 0);
        }
        if (lesson.title == null) {
            lesson.title = intent.getStringExtra(EXTRA_TITLE);
        }
        // A missing media type falls back to m3u8, as startDown would pass.
        MediaType type = mediaType == null ? MediaType.m3u8 : mediaType;
        // This creates the lesson record and broadcasts status 0 before the download starts, so
        // the receiver's queryM3U8Model can find the record.
        DownloadTaskUtil.saveDownloadTaskModel(this, lesson.id, ApiTokenUtils.getUserInfo().id, lesson.courseId, type);
        LessonDownloadService.startDown(this, lesson, type, intent.getIntExtra(EXTRA_DEFINITION, 0));
        return START_NOT_STICKY;
    }

    /**
     * Stops every running lesson download.
     */
    public void cancelAllDownloadTask() {
        // This does nothing when LessonDownloadService is not running.
        LessonDownloadService service = LessonDownloadService.getService();
        if (service != null) {
            service.cancelAllDownloadTask();
        }
    }
}
