package com.weldemex.zhixiang.core.ui.study.download.v2.helper;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.weldemex.zhixiang.commonlib.utils.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.DownloadInfoDB;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the files of one lesson's media (m3u8 segments, PPT images…) for offline use and keeps
 * the lesson_download / media_download / media_download_url rows up to date.
 * <p>
 * Download status (broadcast as android.intent.action.DOWNLOAD_STATUS with "lessonId" and
 * "status"): 0 added, 1 finished, 2 starting, 3 downloading, 4 failed, 5 paused, 6 waiting for a
 * free slot. Each finished or failed file is broadcast as android.intent.action.DOWNLOAD_COMPLETE
 * with "download_complete_url" and "download_status" (1 ok, 4 failed); LessonDownloadService
 * hands it back to updateDownloadStatus.
 * <p>
 * Subclasses name the sources: initDownloadSource saves the rows, addDownloadSourceToQueue fills
 * mDownloadQueue, addUnFinishSourceToQueue resumes from a stored play list. Files are stored as
 * md5(url) under createLocalSourcePath().
 */
public abstract class DownloadTaskUtil {
    private static final String TAG = "DownloadTaskUtil";
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String ACTION_DOWNLOAD_STATUS = "android.intent.action.DOWNLOAD_STATUS";

    protected Context mContext = WeldemexApp.app;
    protected LessonItemBean mLessonItemBean;
    protected MediaType mMediaType;
    protected int mCourseId;
    protected int mLessonId;
    protected int mUserId;
    protected int mMediaId;
    protected String mLessonTitle;
    protected String mTargetHost;
    public volatile boolean isCancel;
    protected boolean mDownloadTokenInvalid;
    protected ThreadPoolExecutor mThreadPoolExecutor;
    protected final Queue<DownloadItem> mDownloadQueue = new ConcurrentLinkedQueue<>();
    private volatile int mDownloadStatus;

    /**
     * One file to fetch: its kind (e.g. "url", "key", "ts") and address.
     */
    public static class DownloadItem {
        public String type;
        public String url;

        public DownloadItem(String type, String url) {
            this.type = type;
            this.url = url;
        }
    }

    public void initData(LessonItemBean lessonItemBean, MediaType mediaType) {
        mLessonItemBean = lessonItemBean;
        mMediaType = mediaType;
        mLessonId = lessonItemBean.id;
        mCourseId = lessonItemBean.courseId;
        mLessonTitle = lessonItemBean.title;
        mMediaId = lessonItemBean.mediaId;
        mUserId = ApiTokenUtils.getUserInfo() == null ? 0 : ApiTokenUtils.getUserInfo().id;
        mTargetHost = WeldemexApp.app.domain;
        mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    // ---- subclass hooks -------------------------------------------------------------------

    protected abstract void initDownloadSource();

    protected abstract void addDownloadSourceToQueue();

    /**
     * Queues the sources of a stored play list that are not downloaded yet.
     */
    public abstract void addUnFinishSourceToQueue(String playList);

    /**
     * The play list to use offline, built from the stored record.
     */
    public abstract String createLocalPlayList(DownloadTaskDbModel taskDBModel) throws FileNotFoundException;

    /**
     * The folder the files go to.
     */
    public abstract File createLocalSourcePath();

    // ---- flow -----------------------------------------------------------------------------

    public void download() {
        isCancel = false;
        startDownload();
    }

    /**
     * Resumes unfinished media, or saves the sources, queues them and starts fetching.
     */
    protected void startDownload() {
        if (checkUnFinishMedia()) {
            return;
        }
        if (mThreadPoolExecutor == null) {
            return;
        }
        mThreadPoolExecutor.execute(() -> {
            initDownloadSource();
            addDownloadSourceToQueue();
            batchPrepareDownload();
        });
    }

    /**
     * True when the media was downloaded before: a complete one is reported finished, a partial
     * one resumes with the files still missing.
     */
    protected boolean checkUnFinishMedia() {
        MediaDownloadDB media = mMediaId > 0
                ? RoomDatabase.getInstance().getMediaDownloadDao().getByMediaId(mMediaId) : null;
        if (media == null || media.playList == null || media.totalNum <= 0) {
            return false;
        }
        List<MediaDownloadUrlDB> urls = RoomDatabase.getInstance().getMediaDownloadUrlDao().getByMediaId(mMediaId);
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        if (media.status == 1) {
            setDownloadStatus(1);
            return true;
        }
        if (mThreadPoolExecutor == null) {
            return false;
        }
        final String playList = media.playList;
        mThreadPoolExecutor.execute(() -> {
            mDownloadQueue.clear();
            addUnFinishSourceToQueue(playList);
            if (mDownloadQueue.isEmpty()) {
                onAllSourceFinished();
            } else {
                batchPrepareDownload();
            }
        });
        return true;
    }

    /**
     * Fetches the queued files one by one on the executor thread until the queue is empty or the
     * task is cancelled.
     */
    protected void batchPrepareDownload() {
        if (isCancel) {
            return;
        }
        setDownloadStatus(3);
        DownloadItem item;
        while (!isCancel && (item = mDownloadQueue.poll()) != null) {
            File target = new File(createLocalSourcePath(), EncryptUtils.md5(item.url));
            boolean ok = target.exists() && target.length() > 0 || fetch(item.url, target) || fetch(item.url, target);
            if (!ok && isCancel) {
                return;
            }
            sendCompleteBroadcast(item.url, ok ? 1 : 4);
            if (!ok) {
                mDownloadQueue.clear();
                return;
            }
        }
    }

    private boolean fetch(String url, File target) {
        if (isCancel) {
            return false;
        }
        HttpURLConnection connection = null;
        File temp = new File(target.getAbsolutePath() + ".tmp");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancel) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
            }
            return temp.renameTo(target);
        } catch (Exception e) {
            LogUtils.d(TAG, "download failed " + url + " " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    private void sendCompleteBroadcast(String url, int status) {
        Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETE);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("download_complete_url", url);
        intent.putExtra("download_status", status);
        mContext.sendBroadcast(intent);
    }

    /**
     * Records one file's result (from the DOWNLOAD_COMPLETE broadcast): counts it, and finishes the
     * media once every file is there; a failure sets status 4.
     */
    public void updateDownloadStatus(DownloadInfoDB downloadInfoDB, int status) {
        if (status != 1) {
            setDownloadStatus(4);
            return;
        }
        RoomDatabase.getInstance().getMediaDownloadUrlDao().updateStatus(1, downloadInfoDB.url);
        int mediaId = downloadInfoDB.mediaId != 0 ? downloadInfoDB.mediaId : mMediaId;
        List<MediaDownloadUrlDB> all = RoomDatabase.getInstance().getMediaDownloadUrlDao().getByMediaId(mediaId);
        List<MediaDownloadUrlDB> done = RoomDatabase.getInstance().getMediaDownloadUrlDao().getByMediaIdAndStatus(mediaId, 1);
        int total = all == null ? 0 : all.size();
        int finished = done == null ? 0 : done.size();
        RoomDatabase.getInstance().getMediaDownloadDao().updateDownNum(finished, mediaId);
        if (total > 0 && finished >= total) {
            onAllSourceFinished();
        } else {
            setDownloadStatus(3);
        }
    }

    /**
     * Marks the media complete (status 1) and writes the offline play list.
     */
    protected void onAllSourceFinished() {
        DownloadTaskDbModel model = RoomDatabase.getInstance().getLessonDownloadDao()
                .getDownloadTaskModelByUserIdAndLessonId(mUserId, mLessonId);
        if (model != null) {
            try {
                createLocalPlayList(model);
            } catch (FileNotFoundException e) {
                LogUtils.d(TAG, "local play list failed " + e.getMessage());
            }
        }
        MediaDownloadDB media = RoomDatabase.getInstance().getMediaDownloadDao().getByMediaId(mMediaId);
        int total = media == null ? 0 : media.totalNum;
        RoomDatabase.getInstance().getMediaDownloadDao().updateDownNumAndStatus(total, 1, mMediaId);
        setDownloadStatus(1);
        clearDownloadEnv();
    }

    public void cancelDownload() {
        isCancel = true;
        mDownloadQueue.clear();
    }

    /**
     * Cancels and deletes the lesson's download; 1 on success.
     */
    public int removeDownload() {
        cancelDownload();
        deleteDownloadLesson(mUserId, mLessonId, mMediaId, mMediaType,
                mLessonItemBean == null ? null : mLessonItemBean.cacheResNo);
        return 1;
    }

    /**
     * Stops the worker thread once the task is over.
     */
    protected void clearDownloadEnv() {
        mDownloadQueue.clear();
        if (mThreadPoolExecutor != null) {
            mThreadPoolExecutor.shutdown();
            mThreadPoolExecutor = null;
        }
    }

    // ---- rows -----------------------------------------------------------------------------

    /**
     * Saves the media row: number of files and the play list they come from.
     */
    protected void saveMediaData(int totalLength, String playList) {
        RoomDatabase.getInstance().getLessonDownloadDao().updateMediaId(mUserId, mLessonId, mMediaId);
        MediaDownloadDB media = new MediaDownloadDB(mMediaId, mMediaType);
        media.status = 0;
        media.totalNum = totalLength;
        media.playList = playList;
        media.resNo = mLessonItemBean == null ? null : mLessonItemBean.cacheResNo;
        RoomDatabase.getInstance().getMediaDownloadDao().save(media);
    }

    /**
     * Saves one source file row (kept as done if it was done before).
     */
    protected void saveMediaSourceData(int mediaId, String url) {
        MediaDownloadUrlDB old = RoomDatabase.getInstance().getMediaDownloadUrlDao().getByUrl(url);
        MediaDownloadUrlDB row = new MediaDownloadUrlDB(mediaId);
        row.lessonId = mLessonId;
        row.url = url;
        row.status = old != null && old.mediaId == mediaId ? old.status : 0;
        RoomDatabase.getInstance().getMediaDownloadUrlDao().save(row);
        DownloadInfoDB info = new DownloadInfoDB(url, mMediaType == null ? "" : mMediaType.name());
        info.lessonId = mLessonId;
        info.mediaId = mediaId;
        RoomDatabase.getInstance().getDownloadInfoDao().save(info);
    }

    // ---- status ---------------------------------------------------------------------------

    public void setDownloadStatus(int status) {
        mDownloadStatus = status;
        sendBroadcast(mContext, mLessonId, status);
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    /**
     * Added, starting, downloading and waiting tasks can be paused.
     */
    public boolean isCanPauseDownloadStatus() {
        return mDownloadStatus == 0 || mDownloadStatus == 2 || mDownloadStatus == 3 || mDownloadStatus == 6;
    }

    public int getLessonId() {
        return mLessonId;
    }

    public String getLessonTitle() {
        return mLessonTitle;
    }

    public LessonItemBean getLessonItemBean() {
        return mLessonItemBean;
    }

    public MediaType getMediaType() {
        return mMediaType;
    }

    // ---- statics --------------------------------------------------------------------------

    public static void sendBroadcast(Context context, int lessonId, int status) {
        Intent intent = new Intent(ACTION_DOWNLOAD_STATUS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("status", status);
        context.sendBroadcast(intent);
    }

    /**
     * md5(url) → 1 for every downloaded source of the user's lesson.
     */
    public static LinkedHashMap<String, Integer> getDownloadFinishSourceMap(int userId, int lessonId) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        List<MediaDownloadUrlDB> rows = RoomDatabase.getInstance().getLessonDownloadDao()
                .getM3U8DbModelByUserIdAndLessonId(userId, lessonId, 1);
        if (rows != null) {
            for (MediaDownloadUrlDB row : rows) {
                map.put(EncryptUtils.md5(row.url), 1);
            }
        }
        return map;
    }

    /**
     * The user's lesson record; status -1 matches any status, otherwise only that status.
     */
    public static DownloadTaskDbModel queryM3U8Model(int userId, int lessonId, int status) {
        DownloadTaskDbModel model = RoomDatabase.getInstance().getLessonDownloadDao()
                .getDownloadTaskModelByUserIdAndLessonId(userId, lessonId);
        if (model == null || status != -1 && model.status != status) {
            return null;
        }
        return model;
    }

    /**
     * Records of the given lessons by lesson id; status -1 matches any status.
     */
    public static SparseArray<DownloadTaskDbModel> getM3U8ModelList(int[] lessonIds, int userId, int status) {
        SparseArray<DownloadTaskDbModel> result = new SparseArray<>();
        List<DownloadTaskDbModel> models = status == -1
                ? RoomDatabase.getInstance().getLessonDownloadDao().getM3U8DbModelByUserIdAndLessonIds(userId, lessonIds)
                : RoomDatabase.getInstance().getLessonDownloadDao().getM3U8DbModelByUserIdAndLessonIdsAndStatus(userId, lessonIds, status);
        if (models != null) {
            for (DownloadTaskDbModel model : models) {
                result.put(model.lessonId, model);
            }
        }
        return result;
    }

    /**
     * Creates (or keeps) the lesson row and a placeholder media row, and broadcasts status 0.
     */
    public static DownloadTaskDbModel saveDownloadTaskModel(Context context, int lessonId, int userId,
                                                            int courseId, MediaType mediaType) {
        RoomDatabase db = RoomDatabase.getInstance();
        LessonDownloadDB lesson = db.getLessonDownloadDao().getByUserIdAndLessonId(userId, lessonId);
        if (lesson == null) {
            lesson = new LessonDownloadDB().from(userId, courseId, lessonId);
            db.getLessonDownloadDao().save(lesson);
        } else {
            lesson.courseId = courseId;
            db.getLessonDownloadDao().update(lesson);
        }
        if (db.getMediaDownloadDao().getByMediaId(lesson.mediaId) == null) {
            db.getMediaDownloadDao().save(new MediaDownloadDB(lesson.mediaId, mediaType));
        }
        db.getCourseEmptyDao().deleteByUserIdAndCourseId(userId, courseId);
        DownloadTaskDbModel model = new DownloadTaskDbModel();
        model.status = 0;
        model.courseId = courseId;
        model.lessonId = lessonId;
        model.userId = userId;
        model.mediaId = lesson.mediaId;
        model.mediaType = mediaType;
        sendBroadcast(context, lessonId, 0);
        return model;
    }

    /**
     * Deletes the user's lesson record; the media row and files go too when no other lesson uses
     * the media.
     */
    public static void deleteDownloadLesson(int userId, int lessonId, int mediaId, MediaType mediaType, String resNo) {
        RoomDatabase db = RoomDatabase.getInstance();
        db.getLessonDownloadDao().deleteByUserIdAndLessonId(userId, lessonId);
        List<LessonDownloadDB> others = db.getLessonDownloadDao().getByMediaId(mediaId);
        if (others != null && !others.isEmpty()) {
            return;
        }
        db.getMediaDownloadDao().deleteByMediaId(mediaId);
        if (mediaId <= 0) {
            return;
        }
        String host = WeldemexApp.app.domain;
        if (mediaType == MediaType.ppt) {
            FileUtils.delete(PathHelper.getPPTFilePath(host, mediaId));
        } else if (mediaType == MediaType.PaaS) {
            if (resNo != null) {
                com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil.removeDownload(
                        new com.weldemex.cloud.manager.ResourceTask.Builder().setNo(resNo).build());
            }
        } else {
            FileUtils.delete(PathHelper.getM3u8FilePath(host, mediaId));
        }
    }
}
