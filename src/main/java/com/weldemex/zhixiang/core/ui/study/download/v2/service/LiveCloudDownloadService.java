/*
 * Downloads live-class replays through LiveCloudSDK from an IntentService, one fetch request at a
 * time on a single-thread executor. start with three ids queues that one replay. start without
 * ids, run as a foreground service from Android O on, queues every stored replay whose status is
 * DOWNLOADING. Each LiveCloudRunnable asks the task service for the replay url and token, then
 * builds the SDK client with a LiveCloudListener. The listener writes progress and final status to
 * the live service's records and posts EventBus messages. When a replay finishes or fails, the
 * listener marks the next pending record DOWNLOADING and starts the service again for it.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.calnerio.eslivesdk.LiveCloudSDK;
import com.calnerio.eslivesdk.ReplayListener;
import com.calnerio.eslivesdk.bean.ReplayError;
import com.calnerio.eslivesdk.bean.ReplayInfo;
import com.calnerio.eslivesdk.bean.ReplayMetas;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.ILiveService;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

public class LiveCloudDownloadService extends IntentService {
    private static final String COURSE_ID = "course_id";
    private static final String TASK_ID = "task_id";
    private static final String LIVE_ID = "live_id";

    private final ITaskService           mTaskService = new TaskServiceImpl();
    private final IUserService           mUserService = new UserServiceImpl();
    private final ILiveService           mLiveService = new LiveServiceImpl();
    /**
     * Single worker thread, so fetch requests run one after another; it is created in onCreate and
     * shut down in onDestroy.
     */
    private       ScheduledThreadPoolExecutor mThreadPoolExecutor;

    public LiveCloudDownloadService() {
        super("LiveCloudDownloadService");
    }

    /**
     * The ids travel as extras, so onHandleIntent queues just this replay.
     */
    public static void start(int courseId, int taskId, int liveId) {
        Intent intent = new Intent(Utils.getApp(), LiveCloudDownloadService.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(TASK_ID, taskId);
        intent.putExtra(LIVE_ID, liveId);
        Utils.getApp().startService(intent);
    }

    /**
     * Without ids, onHandleIntent resumes every stored DOWNLOADING replay. startForegroundService
     * needs the service to call startForeground soon after, which onCreate and onStart do.
     */
    public static void start() {
        Intent intent = new Intent(Utils.getApp(), LiveCloudDownloadService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.getApp().startForegroundService(intent);
        } else {
            Utils.getApp().startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel and an empty notification are made once per service instance and reused by
        // onStart; both calls use notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = "channel_id_string";
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(channel, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            notification = new Notification.Builder(getApplicationContext(), channel).build();
            startForeground(1, notification);
        }

        mThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        mThreadPoolExecutor.setMaximumPoolSize(1);
    }

    @Override
    public void onDestroy() {
        // IntentService destroys itself once its intent queue is empty, which can be before the
        // runnables finish; shutdown still lets queued runnables run.
        mThreadPoolExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Built in onCreate only from Android O on. It stays null on older versions, where it is never
     * used.
     */
    private Notification notification;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every start, so each startForegroundService call is matched by a
            // startForeground call.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int taskId = 0;
        int courseId = 0;
        int liveId = 0;

        if (intent != null) {
            taskId = intent.getIntExtra(TASK_ID, 0);
            courseId = intent.getIntExtra(COURSE_ID, 0);
            liveId = intent.getIntExtra(LIVE_ID, 0);
        }

        // All three ids must be positive to queue one replay. Otherwise, for example from start()
        // with no extras, every record with status DOWNLOADING is queued, with the record's id
        // used as the task id.
        if (courseId > 0 && taskId > 0 && liveId > 0) {
            mThreadPoolExecutor.execute(new LiveCloudRunnable(courseId, taskId, liveId));
        } else {
            for (LiveCloudDownloadDB replay : mLiveService.getList(ReplayInfo.Status.DOWNLOADING.ordinal())) {
                mThreadPoolExecutor.execute(new LiveCloudRunnable(replay.courseId, replay.id, replay.liveId));
            }
        }
    }

    private void startDownloadTask(int courseId, int taskId, int liveId) {
        // The user is read once, before the asynchronous request; its id and nickname go to the
        // SDK builder.
        final User user = mUserService.getUserInfo();
        // Uses the app's global token; the result arrives in onNext or onError.
        mTaskService.getLiveCloudReplay(courseId, liveId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LiveCloudReplay>() {
                    @Override
                    public void onNext(LiveCloudReplay replay) {
                        LiveCloudSDK.Builder builder = new LiveCloudSDK.Builder();
                        // taskId as a string is the SDK key for this replay.
                        builder.setKey(taskId + "")
                                .setUserId(user.id + "")
                                .setUsername(user.nickname)
                                .setDownloadUrl(replay.getUrl())
                                .setToken(replay.getToken())
                                .setReplayListener(new LiveCloudListener(taskId, courseId, liveId))
                                .build()
                                .startFetchReplay();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // The replay could not be asked for, so it fails as a failed fetch does.
                        new LiveCloudListener(taskId, courseId, liveId).onError(new ReplayError(error.code, error.message));
                    }
                });
    }

    /**
     * Static, so it holds no reference to the service. It has its own live service and tracks one
     * replay's durations between callbacks.
     */
    private static class LiveCloudListener implements ReplayListener {
        private final ILiveService mLiveService = new LiveServiceImpl();
        /**
         * Two minutes in milliseconds: 1000 * 60 * 2 = 120000.
         */
        private static final long MAX_ERROR_INTERVAL = 1000 * 60 * 2;

        int     replayTotal;
        int     replayOffset;
        int     playerTotal;
        int     playerOffset;
        long    mLastRecordStamp;

        int     taskId;
        int     courseId;
        int     liveId;

        public LiveCloudListener(int taskId, int courseId, int liveId) {
            this.taskId = taskId;
            this.courseId = courseId;
            this.liveId = liveId;
        }

        @Override
        public void onStart(ReplayMetas replayMetas) {
        }

        @Override
        public void onReady(ReplayMetas replayMetas, long totalDuration) {
            // Stored so every later progress and status write carries the total.
            replayTotal = (int) totalDuration;
        }

        @Override
        public void onProgress(ReplayMetas replayMetas, long offsetDuratio, String url) {
            replayOffset = (int) offsetDuratio;
            // Each progress step writes total, offset and DOWNLOADING to the record, then posts
            // event 1005 carrying the task id.
            mLiveService.updateLiveCloud(taskId, courseId, liveId, replayTotal, replayOffset, ReplayInfo.Status.DOWNLOADING.ordinal());
            MessageEvent event = new MessageEvent(taskId, 1005);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onFinish(ReplayMetas replayMetas) {
            // Stores COMPLETED with the last known offset, starts the next pending replay, then
            // posts 1007 with the task id.
            mLiveService.updateLiveCloud(taskId, courseId, liveId, replayTotal, replayOffset, ReplayInfo.Status.COMPLETED.ordinal());
            startLatestTask();
            MessageEvent event = new MessageEvent(taskId, 1007);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(DownloadTask downloadTask, EndCause cause, Exception e) {
            // Only refreshes mLastRecordStamp, at most once every two minutes, and leaves the
            // stored status alone. With the stamp at 0 the first error sets it, an error 30 s
            // later leaves it, and one at 150 s sets it again.
            if (mLastRecordStamp + MAX_ERROR_INTERVAL < System.currentTimeMillis()) {
                mLastRecordStamp = System.currentTimeMillis();
            }
        }

        @Override
        public void onError(ReplayError replayError) {
            // A failed fetch is stored as ERROR, the next pending task is started and event 1005
            // redraws the row.
            mLiveService.updateLiveCloud(taskId, courseId, liveId, replayTotal, replayOffset, ReplayInfo.Status.ERROR.ordinal());
            startLatestTask();
            MessageEvent event = new MessageEvent(taskId, 1005);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onPlayerReady(ReplayMetas replayMetas, long totalDuration) {
            // Player events carry a duration rather than the task id as the event's first
            // argument: 1001 carries the total, 1002 the position, and 1003 carries 0 at the end.
            playerTotal = (int) totalDuration;
            MessageEvent event = new MessageEvent(playerTotal, 1001);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onPlayerProgress(ReplayMetas replayMetas, long currentDuration, String currentChatMessage) {
            playerOffset = (int) currentDuration;
            MessageEvent event = new MessageEvent(playerOffset, 1002);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onPlayerFinish(ReplayMetas replayMetas) {
            MessageEvent event = new MessageEvent(0, 1003);
            EventBus.getDefault().post(event);
        }

        /**
         * Chains to the next replay through a new service intent, so onHandleIntent queues it. The
         * record's id serves as the task id, as in onHandleIntent. Nothing happens when no pending
         * record exists.
         */
        private void startLatestTask() {
            //1.从数据库读取待下载的任务
            LiveCloudDownloadDB replay = mLiveService.getLatestPendingTask();
            if (replay != null) {
                //2.更新状态为下载中
                mLiveService.updateLiveCloud(replay.id, replay.courseId, replay.liveId, 0, 0, ReplayInfo.Status.DOWNLOADING.ordinal());
                LiveCloudDownloadDB liveCloud = mLiveService.getLiveCloud(replay.id);
                //3.开始下载
                start(liveCloud.courseId, liveCloud.id, liveCloud.liveId);
            }
        }
    }

    /**
     * Inner class, so run can call the service's startDownloadTask; it carries the three ids to
     * the executor thread.
     */
    private class LiveCloudRunnable implements Runnable {
        private final int courseId;
        private final int taskId;
        private final int liveId;

        public LiveCloudRunnable(int courseId, int taskId, int liveId) {
            this.courseId = courseId;
            this.taskId = taskId;
            this.liveId = liveId;
        }

        @Override
        public void run() {
            startDownloadTask(courseId, taskId, liveId);
        }
    }
}
