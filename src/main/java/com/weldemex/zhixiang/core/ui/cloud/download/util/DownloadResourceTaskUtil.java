/*
 * Downloads one lesson's cloud resource through Downloader and mirrors its progress into the Room
 * lesson and media download tables. download asks CourseServiceImpl for the lesson's resource
 * number and token, then builds a ResourceTask from them and the chosen definition. startDownload
 * enqueues that task with mResourceListener. The listener saves the total length and writes each
 * progress offset to the media row. It updates the notification, and once the offset reaches the
 * total it marks the media row and the download status as complete. Static helpers create the
 * lesson and media rows before a download and read them back for display.
 */
package com.weldemex.zhixiang.core.ui.cloud.download.util;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.manager.DownloadInfo;
import com.weldemex.cloud.manager.DownloadStatusUtils;
import com.weldemex.cloud.manager.Downloader;
import com.weldemex.cloud.manager.ResourceTask;
import com.weldemex.cloud.manager.core.DownloadError;
import com.weldemex.cloud.manager.core.listener.ResourceListener;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.helper.NotificationDownloadUtils;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.CacheHelper;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadResourceTaskUtil extends DownloadTaskUtil {
    private static final String TAG = "DownloadResourceTaskUtil";
    /**
     * The quality definition given to the ResourceTask this instance builds; it is fixed at
     * construction.
     */
    private final ResourceDefinition mDefinition;
    /**
     * Set only when the token request succeeds; until then cancelDownload and removeDownload do
     * nothing and startDownload returns early.
     */
    private ResourceTask mResourceTask;

    /**
     * The total and downloaded byte counts and the last error-log time are fields of this
     * listener, shared by all of its callbacks.
     */
    ResourceListener mResourceListener = new ResourceListener() {
        // Two minutes in milliseconds (2 × 60 × 1000 = 120000); the error handling below runs at
        // most once per interval.
        private static final long MAX_ERROR_INTERVAL = 2 * 60 * 1000;
        private long mTotalNum;
        private long mDownNun;
        private long mLastRecordStamp;

        @Override
        public void beforeStart(Map<String, String> map) {

        }

        @Override
        public void taskStart(ResourceTask resourceTask) {
            LogUtils.d(TAG, toString());
        }

        @Override
        public void infoReady(ResourceTask task, long totalLength) {
            // Stores the total so progress can detect completion, then saves the media row with
            // status 0 and this total. It then sets download status 3, the same value set while
            // progress arrives.
            mTotalNum = totalLength;
            LogUtils.d(TAG, "infoReady:" + task.getNo() + "totalLength" + totalLength);
            saveMediaData((int) totalLength, task.getNo());
            setDownloadStatus(3);
        }

        @Override
        public void progress(ResourceTask task, long num, String speed) {
            mDownNun = num;
            LogUtils.d(TAG, "progress no:" + task.getNo() + "speed" + speed);
            // The offset is written before the cancel check, so even after cancelDownload the
            // media row keeps the last reported byte count.
            RoomDatabase.getInstance().getMediaDownloadDao()
                    .updateDownNum((int) mDownNun, mMediaId);
            if (isCancel) {
                return;
            }
            setDownloadStatus(3);
            // When the total equals the current count, this call returns before touching the
            // notification.
            updateNotifyAndCheckDownloadWaitTask((int) mTotalNum, (int) mDownNun);
            // Completion requires the offset to equal the total exactly. The media row then gets
            // status 1 and the download status becomes 1. syncDownloadInfo re-reads the final
            // state, and CacheHelper is asked for the downloaded lesson size.
            if (mTotalNum == mDownNun) {
                RoomDatabase.getInstance().getMediaDownloadDao()
                        .updateDownNumAndStatus((int) mDownNun, 1, mMediaId);
                setDownloadStatus(1);
                syncDownloadInfo(mResourceTask);
                new CacheHelper()
                        .getDownloadedLessonSize(mMediaId, MediaType.PaaS, task.getNo());
            }
        }

        @Override
        public void taskEnd(ResourceTask task) {
            LogUtils.d(TAG, "taskEnd");
        }

        @Override
        public void onError(DownloadTask downloadTask, EndCause cause, Exception error) {
            // The stamp starts at 0, so the first error is always logged. For example, errors at
            // t, t + 60 s and t + 130 s log only the first and the third.
            if (mLastRecordStamp + MAX_ERROR_INTERVAL < System.currentTimeMillis()) {
                mLastRecordStamp = System.currentTimeMillis();
                LogUtils.d(TAG, "taskEnd:" + error.getMessage());
            }
        }

        @Override
        public void onError(DownloadError downloadError) {
            // Uses the same two-minute throttle, shared with the other onError. A DownloadError
            // that passes the throttle also re-reads the download info, so the media row matches
            // what DownloadStatusUtils reports.
            if (mLastRecordStamp + MAX_ERROR_INTERVAL < System.currentTimeMillis()) {
                mLastRecordStamp = System.currentTimeMillis();
                String message = downloadError.getCode() + "message" + downloadError.getMessage();
                LogUtils.d(TAG, "onError:" + message);
                syncDownloadInfo(mResourceTask);
            }
        }
    };

    public DownloadResourceTaskUtil(ResourceDefinition definition) {
        mDefinition = definition;
    }

    /**
     * A null task counts as nothing removed and returns 0; otherwise the result of
     * Downloader.delete is returned as is.
     */
    public static int removeDownload(ResourceTask resourceTask) {
        LogUtils.d(TAG, "removeDownload");
        if (resourceTask == null) {
            return 0;
        }
        return Downloader.delete(resourceTask);
    }

    /**
     * Prepares the database before a download. It updates or creates the user's lesson row with
     * the course, resource number and media id, then saves a media row and removes the user's
     * empty-course record for this course. It broadcasts status 0 for the lesson and returns a
     * model of the pending task with status 0.
     */
    public static DownloadTaskDbModel saveDownloadTaskModel(Context context, int lessonId, int userId,
                                                            int courseId, MediaType mediaType,
                                                            String resNo, int mediaId) {
        RoomDatabase instance = RoomDatabase.getInstance();
        LessonDownloadDB lessonDownloadDB = instance.getLessonDownloadDao()
                .getByUserIdAndLessonId(userId, lessonId);
        if (lessonDownloadDB != null) {
            lessonDownloadDB.courseId = courseId;
            lessonDownloadDB.resNo = resNo;
            lessonDownloadDB.mediaId = mediaId;
            instance.getLessonDownloadDao().update(lessonDownloadDB);
        } else {
            lessonDownloadDB = new LessonDownloadDB().from(userId, courseId, lessonId);
            lessonDownloadDB.resNo = resNo;
            lessonDownloadDB.mediaId = mediaId;
            instance.getLessonDownloadDao().save(lessonDownloadDB);
        }

        MediaDownloadDB mediaDownloadDB;
        // A media id of 0 or less is saved as 0 in the media row, so a lesson without an id yet
        // still gets a media row.
        if (lessonDownloadDB.mediaId <= 0) {
            mediaDownloadDB = new MediaDownloadDB(0, mediaType);
        } else {
            mediaDownloadDB = new MediaDownloadDB(lessonDownloadDB.mediaId, mediaType);
        }

        mediaDownloadDB.resNo = resNo;
        instance.getMediaDownloadDao().save(mediaDownloadDB);
        instance.getCourseEmptyDao().deleteByUserIdAndCourseId(userId, courseId);
        DownloadTaskDbModel downloadTaskDbModel = new DownloadTaskDbModel();
        downloadTaskDbModel.status = 0;
        downloadTaskDbModel.courseId = courseId;
        downloadTaskDbModel.lessonId = lessonId;
        downloadTaskDbModel.userId = userId;
        downloadTaskDbModel.resNo = resNo;
        downloadTaskDbModel.mediaId = mediaId;
        sendBroadcast(context, lessonId, 0);
        return downloadTaskDbModel;
    }

    /**
     * Returns null when no task row exists, or when status is not -1 and differs from the stored
     * status; -1 accepts any status. For example, asking for status 1 on a row with status 0
     * returns null.
     */
    public static DownloadTaskDbModel queryM3U8Model(int userId, int lessonId, int status) {
        DownloadTaskDbModel taskDBModel = RoomDatabase.getInstance().getLessonDownloadDao()
                .getDownloadTaskModelByUserIdAndLessonId(userId, lessonId);
        if (taskDBModel == null) {
            return null;
        }
        if (status != -1 && taskDBModel.status != status) {
            return null;
        } else {
            MediaDownloadDB mediaDownloadDB = RoomDatabase.getInstance().getMediaDownloadDao()
                    .getByMediaId(taskDBModel.mediaId);
            // For old M3U8 caches, downNum is the number of finished source entries in the map;
            // other downloads take downNum from the media row. Both fall back to 0 when the data
            // is missing.
            if (CloudSupportHelper.isDownloadOldM3U8CacheResource(userId, lessonId)) {
                LinkedHashMap<String, Integer> downloadFinishSourceMap =
                        getDownloadFinishSourceMap(userId, lessonId);
                taskDBModel.downNum = downloadFinishSourceMap != null ? downloadFinishSourceMap
                        .size() : 0;
            } else {
                taskDBModel.downNum = mediaDownloadDB != null ? mediaDownloadDB.downNum : 0;
            }
            return taskDBModel;
        }
    }

    @Override
    protected void initDownloadSource() {

    }

    @Override
    public void download() {
        mLessonTitle = mLessonItemBean.title;
        // The flag is cleared before the request, so a cancel made after this call still stops the
        // task once the token arrives.
        isCancel = false;
        new CourseServiceImpl()
                .getTaskResource(mCourseId, mLessonItemBean.id, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<CloudTaskResourceBean>() {
                    @Override
                    public void onSuccess(CloudTaskResourceBean cloudTaskResourceBean) {
                        mLessonItemBean.cacheResNo = cloudTaskResourceBean.getResNo();
                        mLessonItemBean.cacheResToken = cloudTaskResourceBean.getToken();

                        ResourceTask task = new ResourceTask.Builder()
                                .setNo(mLessonItemBean.cacheResNo)
                                .setToken(mLessonItemBean.cacheResToken)
                                .setDefinition(mDefinition)
                                .setSSL("1")
                                .build();
                        // The task is stored before the cancel check, so cancelDownload and
                        // removeDownload can reach it even when the download was cancelled while
                        // the request was in flight.
                        mResourceTask = task;
                        if (isCancel) {
                            return;
                        }
                        DownloadResourceTaskUtil.this.startDownload();
                        isCancel = false;
                    }
                });
    }

    @Override
    public void cancelDownload() {
        // The flag is set first, so a token reply arriving after this call skips startDownload,
        // even when no task exists yet to cancel.
        isCancel = true;
        LogUtils.d(TAG, "cancelDownload");
        if (mResourceTask == null) {
            return;
        }
        Downloader.cancel(mResourceTask);
    }

    @Override
    public int removeDownload() {
        LogUtils.d(TAG, "removeDownload");
        if (mResourceTask == null) {
            return 0;
        }
        return removeDownload(mResourceTask);
    }

    @Override
    protected void addDownloadSourceToQueue() {
    }

    @Override
    public void addUnFinishSourceToQueue(String lastM3U8Path) {

    }

    @Override
    public String createLocalPlayList(DownloadTaskDbModel taskDBModel) throws FileNotFoundException {
        return null;
    }

    @Override
    protected void startDownload() {
        // The base-class check runs first and can stop the enqueue; a task that is still null also
        // stops it.
        if (checkUnFinishMedia()) {
            return;
        }
        if (mResourceTask == null) {
            return;
        }
        Downloader.enqueue(mResourceTask, mResourceListener);
    }

    @Override
    protected void saveMediaData(int totalLength, String no) {
        // Links the lesson row to mMediaId, then saves a new media row with status 0, the total
        // length and the resource number.
        RoomDatabase.getInstance().getLessonDownloadDao()
                .updateMediaId(mUserId, mLessonId, mMediaId);
        MediaDownloadDB mediaDownloadDB = new MediaDownloadDB(mMediaId, mMediaType);
        mediaDownloadDB.status = 0;
        mediaDownloadDB.totalNum = totalLength;
        mediaDownloadDB.resNo = no;
        RoomDatabase.getInstance().getMediaDownloadDao().save(mediaDownloadDB);
    }

    @Override
    public File createLocalSourcePath() {
        return null;
    }


    private void syncDownloadInfo(ResourceTask resourceTask) {
        if (mResourceTask == null) {
            return;
        }
        // Reads the download status on the io scheduler and applies the result to the database and
        // status on the main thread; errors are ignored.
        Observable.create(new Observable.OnSubscribe<DownloadInfo>() {
            @Override
            public void call(Subscriber<? super DownloadInfo> subscriber) {
                DownloadInfo status = DownloadStatusUtils.getStatus(resourceTask);
                subscriber.onNext(status);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        RoomDatabase.getInstance().getMediaDownloadDao()
                                .updateDownNum((int) downloadInfo.getCurrentOffset(), mMediaId);
                        // IDLE and RUNNING both set status 3. A total of 0 is never treated as
                        // complete, because the check below needs a positive total equal to the
                        // offset.
                        if (downloadInfo.getStatus() == DownloadInfo.Status.IDLE
                                || downloadInfo.getStatus() == DownloadInfo.Status.RUNNING) {
                            setDownloadStatus(3);
                        }

                        if (downloadInfo.getTotalLength() > 0
                                && downloadInfo.getTotalLength() == downloadInfo.getCurrentOffset()) {
                            RoomDatabase.getInstance().getMediaDownloadDao()
                                    .updateDownNumAndStatus((int) downloadInfo.getTotalLength(),
                                            1, mMediaId);
                            setDownloadStatus(1);
                            clearDownloadEnv();
                        }
                    }
                });
    }

    /**
     * Logs on every call, then skips the notification when the download is finished (total equals
     * current) or when the lesson has neither an id nor a title.
     */
    private void updateNotifyAndCheckDownloadWaitTask(final int totalNum, final int currentNum) {
        LogUtils.d(TAG, "showNotification " + mLessonId);
        if (totalNum == currentNum) {
            return;
        }
        if (mLessonId == 0 && mLessonItemBean.title == null) {
            return;
        }
        NotificationDownloadUtils
                .showNotification(WeldemexApp.app, mLessonId, mLessonItemBean.title, totalNum, currentNum);
    }

}
