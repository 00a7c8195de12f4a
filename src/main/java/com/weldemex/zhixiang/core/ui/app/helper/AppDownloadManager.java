/*
 * Downloads an APK update with okdownload into the app's external cache directory and then starts
 * its installation. startDownload builds or reuses the single tracked DownloadTask, and the shared
 * downloadListener receives the library callbacks. The listener updates the APK notification
 * through NotificationDownloadUtils, records the total length, and passes each event on to the
 * registered DownloadStatusUpdater objects. The static totalLength, set when the download info is
 * ready, is what progress percentages and later startDownload calls compare against. Installation
 * starts either when a task ends with a file of the expected size or when startDownload finds such
 * a file already on disk.
 */
package com.weldemex.zhixiang.core.ui.app.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.FileUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppDownloadManager {
    /**
     * Directory for every APK; it is read when the singleton is created, so WeldemexApp.app must
     * already be set by the first getImpl call.
     */
    private File file = WeldemexApp.app.getExternalCacheDir();
    /**
     * The one task this manager tracks; null until the first startDownload, and replaced whenever
     * a download has to be restarted.
     */
    private DownloadTask task;
    private ArrayList<DownloadStatusUpdater> updaterList = new ArrayList<>();
    /**
     * Size in bytes reported by the most recent infoReady; it is 0 until then and is shared by
     * progress and startDownload.
     */
    public static long totalLength;

    /**
     * Holder idiom: INSTANCE is built on the first getImpl call, and JVM class initialization
     * makes sure this happens once.
     */
    private static final class HolderClass {
        private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    }

    public static AppDownloadManager getImpl() {
        return HolderClass.INSTANCE;
    }

    public void startDownload(String uri, String versionName) {
        // For an app name "X" and versionName "2.1" this gives "X2.1.apk"; later calls rebuild the
        // same name to find a finished file.
        String filename = WeldemexApp.app.getString(R.string.app_name) + versionName + ".apk";
        if (task == null) {
            // One connection and no preallocation; the task downloads again even if the library
            // holds it as completed, and progress callbacks come at most every 200 ms.
            task = new DownloadTask.Builder(uri, file)
                    .setFilename(filename)
                    .setPreAllocateLength(false)
                    .setPassIfAlreadyCompleted(false)
                    .setMinIntervalMillisCallbackProcess(200)
                    .setConnectionCount(1)
                    .build();
            task.enqueue(downloadListener);
        } else {
            // While the task is running, a repeated call does nothing, so two downloads never run
            // in parallel through this method.
            if (StatusUtil.getStatus(task) != StatusUtil.Status.RUNNING) {
                File apkFile = new File(file + "/" + filename);
                long localLength = FileUtils.getFileLength(apkFile);
                // The local file counts as complete when its length equals totalLength from the
                // last infoReady, and it is installed without downloading again.
                if (totalLength == localLength) {
                    FileUtils.installApk(apkFile);
                } else {
                    // Otherwise a fresh task replaces the old one and reports to the same
                    // listener.
                    task = new DownloadTask.Builder(uri, file)
                            .setFilename(filename)
                            .setPreAllocateLength(false)
                            .setPassIfAlreadyCompleted(false)
                            .setMinIntervalMillisCallbackProcess(200)
                            .setConnectionCount(1)
                            .build();
                    task.enqueue(downloadListener);
                }
            }
        }
    }

    public void addUpdater(DownloadStatusUpdater updater) {
        // Duplicates are ignored, so each updater gets each event once.
        if (!updaterList.contains(updater)) {
            updaterList.add(updater);
        }
    }

    public boolean removeUpdater(DownloadStatusUpdater updater) {
        // Returns false when the updater was not registered.
        return updaterList.remove(updater);
    }

    private void downloadReady(final DownloadTask task, BreakpointInfo info) {
        // Iterating over a clone lets an updater add or remove updaters inside its callback
        // without breaking this loop with a ConcurrentModificationException.
        for (DownloadStatusUpdater updater : (List<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadReady(task, info);
        }
    }

    private void downloadStart(final DownloadTask task) {
        for (DownloadStatusUpdater updater : (List<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadStart(task);
        }
    }

    private void downloadProgress(final DownloadTask task, long currentOffset) {
        for (DownloadStatusUpdater updater : (List<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadProgress(task, currentOffset);
        }
    }

    private void downloadSuccess(final DownloadTask task, EndCause cause) {
        for (DownloadStatusUpdater updater : (List<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadSuccess(task, cause);
        }
    }

    private void downloadError(final DownloadTask task, EndCause cause) {
        for (DownloadStatusUpdater updater : (List<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadError(task, cause);
        }
    }

    /**
     * A single listener shared by every task built in startDownload, so all of them update the
     * same notification and the same totalLength.
     */
    private DownloadListener downloadListener = new DownloadListener4WithSpeed() {
        @Override
        public void taskStart(DownloadTask task) {
            String filename = task.getFilename();
            // Posts a 0% notification before any bytes arrive.
            NotificationDownloadUtils.showApkNotification(filename, 0);
            downloadStart(task);
        }

        @Override
        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            totalLength = info.getTotalLength();
            downloadReady(task, info);
        }

        @Override
        public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            String filename = task.getFilename();
            // For 250 of 1000 bytes this gives 0.25, and 25 is passed to the notification; while
            // totalLength is 0 the percentage stays 0 rather than dividing by zero.
            double progress = totalLength > 0 ? currentOffset / (totalLength * 1.0) : 0;
            NotificationDownloadUtils.showApkNotification(filename, (int) (progress * 100));
            downloadProgress(task, currentOffset);
        }

        @Override
        public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            String filename = task.getFilename();
            File apkFile = task.getFile();
            long localLength = FileUtils.getFileLength(apkFile);
            // Success needs both the COMPLETED cause and a file length equal to the length in the
            // task's info; any other cause or a size mismatch takes the error path.
            if (cause == EndCause.COMPLETED && task.getInfo().getTotalLength() == localLength) {
                // The finished notification replaces the progress one before the installer is
                // launched and the updaters are told.
                NotificationDownloadUtils.showApkNotificationFinish(filename, apkFile);
                FileUtils.installApk(apkFile);
                downloadSuccess(task, cause);
            } else {
                // Error path: a failure notification, the file removed by name, and the updaters
                // told through downloadError.
                NotificationDownloadUtils.showApkNotificationError(filename);
                FileUtils.deleteFile(filename);
                downloadError(task, cause);
            }
        }
    };


    public interface DownloadStatusUpdater {
        void downloadReady(DownloadTask task, BreakpointInfo info);

        void downloadStart(DownloadTask task);

        void downloadProgress(DownloadTask task, long currentOffset);

        void downloadSuccess(DownloadTask task, EndCause cause);

        void downloadError(DownloadTask task, EndCause cause);
    }
}
