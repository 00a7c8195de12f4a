/*
 * Runs lesson downloads one at a time inside a started service, keeping one DownloadTaskUtil per
 * lesson id in a SparseArray that is guarded by mLock. startDown packs a lesson and media type
 * into an intent, and onStartCommand passes them to startTask. startTask creates the per-lesson
 * util and starts it if no other task has status 2 or 3; otherwise it marks the util 6. Two in-app
 * broadcasts drive the rest: DOWNLOAD_COMPLETE reports a finished url, which a single-thread
 * executor turns into a status update and a progress notification. DOWNLOAD_STATUS reports a
 * lesson's new status and, on 1, 4 or 5, calls startDownloadLatestTask to start the next queued
 * lesson. Other code reaches the running instance through the static getService.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.SparseArray;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.cloud.manager.ResourceTask;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.DownloadInfoDB;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.helper.NotificationDownloadUtils;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.cloud.download.util.PPTDownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.download.receiver.DownloadStatusReceiver;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.M3u8DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.PPTDownloadTaskUtil;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class LessonDownloadService extends Service
{
    private static final String TAG = "LessonDownloadService";

    /**
     * Single worker thread, so the UpdateRunnables submitted by the complete receiver run one
     * after another in submit order; it is created in onCreate and shut down in onDestroy.
     */
    private ScheduledThreadPoolExecutor mThreadPoolExecutor;
    /**
     * Set in onCreate and cleared in onDestroy, so getService returns null whenever the service is
     * not running.
     */
    private static LessonDownloadService mService;
    private Context mContext;
    /**
     * Guards every access to mM3U8UtilList except hasDownloadingTask, whose caller must already
     * hold it. Java monitors are reentrant, so startDownloadLatestTask can call startTask, which
     * locks again, while it holds this lock.
     */
    private final Object mLock = new Object();
    private final IAppService mAppService = new AppServiceImpl();

    /**
     * Running and queued tasks keyed by lesson id. SparseArray keeps its keys sorted, so index
     * order is ascending lesson id. Entries leave on completion or removal, not on pause.
     */
    private SparseArray<DownloadTaskUtil> mM3U8UtilList = new SparseArray<>();

    /**
     * Each lesson is queued by starting the service again with a new intent; onStartCommand reads
     * the lesson and media type extras back.
     */
    public static void startDown(Context mContext, LessonItemBean item, MediaType mediaType, int definition)
    {
        Intent intent = new Intent();
        intent.putExtra("lessonItemBean", item);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("video_definition", definition);
        intent.setClass(mContext, LessonDownloadService.class);
        mContext.startService(intent);

    }

    /**
     * Returns the instance set in onCreate, or null before creation and after onDestroy, so
     * callers must check for null.
     */
    public static LessonDownloadService getService()
    {
        return mService;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        mService = this;
        mContext = this;
        mThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        mThreadPoolExecutor.setMaximumPoolSize(1);
        // Both receivers are unregistered in onDestroy, so each register needs a matching
        // unregister there.
        // The download broadcasts come from this app only, so the receivers are not exported
        // (required from Android 13 on).
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mDownLoadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDownLoadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mDownLoadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"), android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDownLoadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"));
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Shutdown lets the UpdateRunnables already queued finish but accepts no new ones.
        cancelUpdateRun();
        unregisterReceiver(mDownLoadCompleteReceiver);
        unregisterReceiver(mDownLoadStatusReceiver);
        mService = null;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Started-only service: binding is not supported, and callers use getService instead.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent == null)
        {
            // A null intent can arrive when the system restarts the service. 0 is
            // START_STICKY_COMPATIBILITY, and no task is started.
            return 0;
        }
        LessonItemBean lessonItemBean = (LessonItemBean) IntentUtilsEx.getSerializableExtra(intent, "lessonItemBean");
        MediaType mediaType = (MediaType) IntentUtilsEx.getSerializableExtra(intent, "mediaType");
        startTask(lessonItemBean, mediaType);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 取消M3U8状态
     *
     * @param downloadTaskUtil
     */
    public void cancelDownloadTask(DownloadTaskUtil downloadTaskUtil)
    {
        if (downloadTaskUtil == null)
        {
            LogUtils.d(TAG, "updateDownloadTaskStatus fail ");
            return;
        }
        // Stops the util's transfer and removes the lesson's notification, but leaves the entry in
        // the map. Pause and remove set the status or drop the entry themselves.
        downloadTaskUtil.cancelDownload();
        //删除通知
        NotificationDownloadUtils.cancelById(downloadTaskUtil.getLessonId());
    }


    /**
     * 取消M3U8状态,删除数据库
     *
     * @param downloadTaskUtil
     */
    private int removeDownloadTask(DownloadTaskUtil downloadTaskUtil)
    {
        if (downloadTaskUtil == null)
        {
            LogUtils.d(TAG, "updateDownloadTaskStatus fail ");
            return 0;
        }
        //删除通知
        NotificationDownloadUtils.cancelById(downloadTaskUtil.getLessonId());

        // Returns the util's removeDownload result. removeDownloadTask(int) treats a value above 0
        // as success and keeps the map entry otherwise.
        return downloadTaskUtil.removeDownload();
    }


    /**
     * 暂停下载
     *
     * @param lessonId
     */
    public boolean pauseDownloadTask(int lessonId)
    {
        DownloadTaskUtil downloadTaskUtil = getDownloadTask(lessonId);
        try
        {
            // Pauses only when the util reports a pausable status: the transfer is cancelled
            // first, then status 5 is set. A lesson with no util returns false. If either step
            // throws, the task is marked 4 and true is still returned, so the caller sees the task
            // as stopped.
            if (isCanPauseTask(downloadTaskUtil))
            {
                cancelDownloadTask(downloadTaskUtil);
                downloadTaskUtil.setDownloadStatus(5);
                return true;
            }
            return false;
        } catch (Exception e)
        {
            e.printStackTrace();
            downloadTaskUtil.setDownloadStatus(4);
            return true;
        }
    }

    private void cancelUpdateRun()
    {
        try
        {
            if (mThreadPoolExecutor != null)
            {
                mThreadPoolExecutor.shutdown();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * False when the lesson has no util; otherwise the util's own isCanPauseDownloadStatus answer.
     */
    public boolean isCanPauseTask(DownloadTaskUtil taskUtil)
    {
        if (taskUtil == null)
        {
            return false;
        }
        if (taskUtil.isCanPauseDownloadStatus())
        {
            return true;
        }
        return false;
    }

    /**
     * 移除下载
     *
     * @param lessonId
     */
    public int removeDownloadTask(int lessonId)
    {
        DownloadTaskUtil downloadTaskUtil = getDownloadTask(lessonId);
        if (downloadTaskUtil == null)
        {
            // No util in memory, as for a finished lesson or after the service is recreated. With
            // the PaaS player the stored resource is removed by its resNo; otherwise 1 is returned
            // as success.
            if (CloudSupportHelper.isSupportPasSCloudPlayer())
            {
                return removeDownload(lessonId);
            } else
            {
                return 1;
            }
        }
        // Handles statuses 0 to 3. A PaaS removal that returns 0 keeps the entry in the map. The
        // entry is dropped before the next waiting task is started.
        if (downloadTaskUtil.getDownloadStatus() <= 3)
        {
            int result = 1;
            if (CloudSupportHelper.isSupportPasSCloudPlayer())
            {
                result = removeDownloadTask(downloadTaskUtil);
            }
            // The cancel runs even when PaaS removal returned 0, so the transfer stops either way.
            cancelDownloadTask(downloadTaskUtil);
            if (result > 0)
            {
                synchronized (mLock)
                {
                    mM3U8UtilList.remove(downloadTaskUtil.getLessonId());
                }
            }
            // Runs after this lesson's entry is gone, so the lesson is not picked again; only
            // statuses 0, 2 and 6 qualify.
            startDownloadLatestTask();
            return result;
        } else
        {
            // Statuses above 3 are dropped from the map. With the PaaS player the stored resource
            // is removed too, except for ppt, which returns 1.
            synchronized (mLock)
            {
                mM3U8UtilList.remove(downloadTaskUtil.getLessonId());
            }
            if (downloadTaskUtil instanceof PPTDownloadResourceTaskUtil)
            {
                return 1;
            }
            return CloudSupportHelper.isSupportPasSCloudPlayer() ? removeDownloadTask(downloadTaskUtil) : 1;
        }
    }


    /**
     * 移除下载
     * @param lessonId
     * @return
     */
    public int removeDownload(int lessonId)
    {
        // Returns 0 when no user is logged in. Otherwise it loads the stored lesson row for this
        // user and lesson, asks the resource layer to delete the task named by the row's resNo,
        // and returns that call's result.
        User user = mUserService.getUserInfo();
        if (user == null)
        {
            return 0;
        }
        LessonDownloadDB lesson = RoomDatabase.getInstance().getLessonDownloadDao().getByUserIdAndLessonId(user.id, lessonId);
        ResourceTask.Builder builder = new ResourceTask.Builder();
        builder.setNo(lesson.resNo);
        return DownloadResourceTaskUtil.removeDownload(builder.build());
    }

    /**
     * 取消所有下载任务
     */
    public void cancelAllDownloadTask()
    {
        // Cancels every util under mLock, waiting ones included. The entries stay in the map, so
        // startDownloadLatestTask can still pick them later.
        DownloadTaskUtil taskUtil = null;
        synchronized (mLock)
        {
            for (int i = 0, size = mM3U8UtilList.size(); i < size; i++)
            {
                taskUtil = mM3U8UtilList.valueAt(i);
                cancelDownloadTask(taskUtil);
            }
        }
    }

    /**
     * Turns one DOWNLOAD_COMPLETE broadcast into a status update on the executor thread. The url
     * finds a stored DownloadInfoDB row, and that row's lessonId finds the in-memory util.
     */
    class UpdateRunnable implements Runnable
    {
        private int status;
        private String url;

        public UpdateRunnable(int status, String url)
        {
            this.status = status;
            this.url = url;
        }

        @Override
        public void run()
        {
            LogUtils.d(TAG, "run UpdateRunnable");
            DownloadInfoDB downloadInfoDB = getDownloadModel(url);
            LogUtils.d(TAG, "m3u8 url download complete: " + status + " =>" + url);
            if (downloadInfoDB == null)
            {
                LogUtils.d(TAG, "downloadModel is null");
                return;
            }
            DownloadTaskUtil downloadTaskUtil = getDownloadTask(downloadInfoDB.lessonId);
            if (downloadTaskUtil == null)
            {
                return;
            }
            // A cancelled util ignores late completions, so a paused or removed lesson does not
            // get its status or notification back.
            if (downloadTaskUtil.isCancel)
            {
                return;
            }

            // The util records this url's status first, so the notification that follows shows the
            // lesson's new counts.
            downloadTaskUtil.updateDownloadStatus(downloadInfoDB, status);
            updateNotifyAndCheckDownloadWaitTask(downloadTaskUtil, downloadInfoDB.lessonId);
        }
    }

    private DownloadInfoDB getDownloadModel(String url)
    {
        // Room lookup by url. It returns null when no row matches, and run then only logs.
        return RoomDatabase.getInstance().getDownloadInfoDao().getByUrl(url);
    }

    public void startTask(LessonItemBean lessonItemBean, MediaType mediaType)
    {
        // When no user is logged in, nothing is created or started.
        if (!UserHelper.isLogin())
        {
            return;
        }
        int lessonId = lessonItemBean.id;
        LogUtils.d(TAG, "m3u8 download_service onStartCommand =>" + lessonId);
        DownloadTaskUtil downloadTaskUtil = getDownloadTask(lessonId);
        //判断utils是否存在
        if (downloadTaskUtil == null)
        {
            // First request for this lesson: the util for its media type is built and registered
            // under the lesson id before any status checks.
            downloadTaskUtil = getDownloadTaskUtil(lessonId, mediaType);
            downloadTaskUtil.initData(lessonItemBean, mediaType);
            synchronized (mLock)
            {
                mM3U8UtilList.put(lessonId, downloadTaskUtil);
            }
            LogUtils.d(TAG, "add m3u8 download");
        }

        // Statuses 1, 2 and 3 mean the lesson is finished or already running, so a repeated
        // request does nothing.
        if (downloadTaskUtil.getDownloadStatus() == 2 ||
                downloadTaskUtil.getDownloadStatus() == 3 ||
                downloadTaskUtil.getDownloadStatus() == 1)
        {
            LogUtils.d(TAG, "m3u8 is start or finish");
            return;
        }

        synchronized (mLock)
        {
            // With another task at status 2 or 3, this lesson is parked at 6 until
            // startDownloadLatestTask picks it up.
            if (hasDownloadingTask())
            {
                LogUtils.d(TAG, "has download");
                downloadTaskUtil.setDownloadStatus(6);
                return;
            }
        }

        // Status 2 is set before the download begins, so hasDownloadingTask already counts this
        // lesson.
        downloadTaskUtil.setDownloadStatus(2);
        NotificationDownloadUtils.createNotification(mContext, lessonItemBean.courseId, lessonId);
        downloadTaskUtil.download();
    }

    /**
     * Chooses the util by media type. m3u8, or PaaS with an old m3u8 cache for this user and
     * lesson, gets M3u8DownloadTaskUtil. Other PaaS gets DownloadResourceTaskUtil with the app's
     * stored definition converted. ppt depends on PaaS player support. Any other type gives null.
     */
    private DownloadTaskUtil getDownloadTaskUtil(int lessonId, MediaType mediaType)
    {
        String definition = mAppService.getDownloadVideoDefinition();
        if (mediaType == MediaType.m3u8 || (mediaType == MediaType.PaaS && CloudSupportHelper.isDownloadOldM3U8CacheResource(mUserService.getUserInfo().id, lessonId)))
        {
            return new M3u8DownloadTaskUtil();
        } else if (mediaType == MediaType.PaaS)
        {
            return new DownloadResourceTaskUtil(CloudSupportHelper.convertDefinition(definition));
        } else if (mediaType == MediaType.ppt)
        {
            if (CloudSupportHelper.isSupportPasSCloudPlayer())
            {
                return new PPTDownloadResourceTaskUtil();
            } else
            {
                return new PPTDownloadTaskUtil();
            }
        }
        return null;
    }


    //判断下载队列是否有下载中的任务
    private boolean hasDownloadingTask()
    {
        // The caller must hold mLock. The scan stops at the first entry with status 2 or 3, and an
        // empty map gives false.
        boolean hasDownloading = false;
        DownloadTaskUtil taskUtil = null;
        for (int i = 0, size = mM3U8UtilList.size(); i < size; i++)
        {
            taskUtil = mM3U8UtilList.valueAt(i);
            if (taskUtil.getDownloadStatus() == 2 || taskUtil.getDownloadStatus() == 3)
            {
                hasDownloading = true;
                break;
            }
        }
        return hasDownloading;
    }


    public DownloadTaskUtil getDownloadTask(int lessonId)
    {
        synchronized (mLock)
        {
            // An empty map returns null, the same result as a missing key.
            if (mM3U8UtilList == null || mM3U8UtilList.size() == 0)
            {
                return null;
            }
            return mM3U8UtilList.get(lessonId);
        }
    }

    public int getTaskStatus(int lessonId)
    {
        DownloadTaskUtil downloadTaskUtil = getDownloadTask(lessonId);
        if (downloadTaskUtil == null)
        {
            // -1 means the lesson has no util in memory.
            return -1;
        }
        return downloadTaskUtil.getDownloadStatus();
    }

    /**
     * 通知栏更新 和 检查等待下载的任务
     */
    private void updateNotifyAndCheckDownloadWaitTask(DownloadTaskUtil downloadTaskUtil, int lessonId)
    {
        User user = mUserService.getUserInfo();
        if (user == null)
        {
            return;
        }
        String lessonTitle = downloadTaskUtil.getLessonTitle();
        // A null model means nothing is stored for this user and lesson, and no notification is
        // drawn.
        DownloadTaskDbModel downloadTaskDbModel = DownloadTaskUtil.queryM3U8Model(user.id, downloadTaskUtil.getLessonId(), -1);

        if (downloadTaskDbModel == null)
        {
            return;
        }
        // Shows progress only while downNum differs from totalNum. For example, 4 of 10 shows
        // 4/10, while 10 of 10 shows nothing here and completeDownTask draws the final
        // notification.
        if (downloadTaskDbModel.downNum != downloadTaskDbModel.totalNum)
        {
            LogUtils.d(TAG, "showNotification " + lessonId);
            NotificationDownloadUtils.showNotification(mContext, lessonId,
                    lessonTitle, downloadTaskDbModel.totalNum, downloadTaskDbModel.downNum);
        }
    }

    /**
     * 任务完成
     */
    private void completeDownTask(int lessonId)
    {
        LogUtils.d(TAG, "showCompleteNotification "+ lessonId);
        LogUtils.d(TAG, "======================================================================");
        DownloadTaskUtil downloadTaskUtil = getDownloadTask(lessonId);
        if (downloadTaskUtil == null)
        {
            return;
        }
        // Passing 1 of 1 shows full progress. Removing the entry afterwards means
        // hasDownloadingTask no longer counts this lesson.
        NotificationDownloadUtils.showNotification(mContext, lessonId, downloadTaskUtil.getLessonTitle(), 1, 1);
        synchronized (mLock)
        {
            mM3U8UtilList.remove(downloadTaskUtil.getLessonId());
        }
    }


    /**
     * 开启下次新的任务
     */
    public void startDownloadLatestTask()
    {
        synchronized (mLock)
        {
            // Collects tasks with status 0, 2 or 6 in ascending lesson-id order and starts only
            // the first one, because maxCount is 1. For example, with lesson 7 at 6 and lesson 12
            // at 0, lesson 7 starts and lesson 12 waits for the next call.
            SparseArray<DownloadTaskUtil> sparseArray = new SparseArray<>();

            int key;
            DownloadTaskUtil downloadTaskUtil;
            for (int i = 0, size = mM3U8UtilList.size(); i < size; i++)
            {
                key = mM3U8UtilList.keyAt(i);
                downloadTaskUtil = mM3U8UtilList.valueAt(i);
                if (downloadTaskUtil.getDownloadStatus() == 0 || downloadTaskUtil.getDownloadStatus() == 2 || downloadTaskUtil.getDownloadStatus() == 6)
                {
                    sparseArray.put(key, downloadTaskUtil);
                }
            }
            int maxCount = 1;
            int count = sparseArray.size();
            if (count == 0)
            {
                return;
            }
            // 最大个数为1
            count = Math.min(count, maxCount);
            for (int i = 0; i < count; i++)
            {
                DownloadTaskUtil wait = sparseArray.valueAt(i);
                if (wait != null)
                {
                    startTask(wait.getLessonItemBean(), wait.getMediaType());
                }
            }
        }
    }


    private final BroadcastReceiver mDownLoadCompleteReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String completeUrl = intent.getStringExtra("download_complete_url");
            // A missing status extra defaults to 4. The database work goes to the single executor
            // thread instead of the receiver's thread.
            int downloadStatus = intent.getIntExtra("download_status", 4);
            mThreadPoolExecutor.submit(new UpdateRunnable(downloadStatus, completeUrl));
        }
    };

    private IUserService mUserService = new UserServiceImpl();
    /**
     * Reacts to per-lesson status broadcasts. Status 4 cancels the util, 4 and 5 start the next
     * lesson, and 1 shows the completion notification, drops the entry and starts the next.
     * Missing extras give status 0 and lesson 0, which match none of these.
     */
    protected DownloadStatusReceiver mDownLoadStatusReceiver = new DownloadStatusReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            super.onReceive(context, intent);
            int downloadStatus = intent.getIntExtra("status", 0);
            int lessonId = intent.getIntExtra("lessonId", 0);
            if (downloadStatus == 4)
            {
                DownloadTaskUtil downloadTaskUtil = getDownloadTask(lessonId);
                // cancelDownloadTask logs and returns when the lesson has no util.
                cancelDownloadTask(downloadTaskUtil);
            }


            if (downloadStatus == 4 || downloadStatus == 5)
            {
                //暂停或者下载失败, 开启下一条视频
                startDownloadLatestTask();
            }

            if (downloadStatus == 1)
            {
                // completeDownTask removes the entry first, so startDownloadLatestTask cannot pick
                // this lesson again.
                completeDownTask(lessonId);
                //完成, 开启新的视频下载
                startDownloadLatestTask();
            }
        }
    };
}
