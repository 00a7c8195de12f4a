/*
 * Keeps one shared download manager. It builds okdownload tasks, enqueues every task with one
 * shared listener, and passes the start, progress and end events on to every registered updater.
 * The updater list is the only shared state. Updaters are kept without duplicates, and each
 * broadcast loops over a shallow clone of the list, so an updater can add or remove itself inside
 * a callback without breaking the loop. Of the listener callbacks, only taskStart, progress and
 * taskEnd are passed on; the rest are empty.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.download.helper;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单一实例，管理所有的下载数据
 */
public class MaterialDownloadManager {


    /** 下载状态的更新类 */
    public interface DownloadStatusUpdater {
        /**
         * Called once a task has begun, before any progress call for it.
         */
        void downloadStart(DownloadTask task);

        /**
         * currentOffset is the total number of bytes downloaded so far for the whole task, not for
         * a single block.
         */
        void downloadProgress(DownloadTask task, long currentOffset);

        /**
         * Receives only the EndCause; the underlying exception and the speed data are not passed
         * on.
         */
        void downloadEnd(DownloadTask task, EndCause cause);
    }

    /**
     * The holder is loaded on the first getImpl call, so the instance is created lazily, and the
     * JVM's class initialization makes that creation happen exactly once.
     */
    private static final class HolderClass {
        private static final MaterialDownloadManager INSTANCE = new MaterialDownloadManager();
    }

    /** 获取单一实例 */
    public static MaterialDownloadManager getImpl() {

        return HolderClass.INSTANCE;
    }

    /**
     * Builds a task that saves to parentFolder/filename and enqueues it asynchronously. Space is
     * not pre-allocated, and progress arrives at most every 500 ms. The task is returned so the
     * caller can keep it and later pass it to the other overload.
     */
    public DownloadTask startDownload(String url, String parentFolder, String filename) {
        DownloadTask task = new DownloadTask.Builder(url, new File(parentFolder))
                .setFilename(filename)
                .setPreAllocateLength(false)
                .setPassIfAlreadyCompleted(true)//断点下载时，如果疑似已经完整下载完成，则不再重新下载
                .setMinIntervalMillisCallbackProcess(500)/*设置每500ms回调一次下载进度*/
                .build();
        task.enqueue(downloadListener);
        return task;
    }

    /**
     * Re-enqueues an existing task through the shared listener, so its events reach the same
     * updaters; the builder settings stay as the task was built.
     */
    public void startDownload(DownloadTask task) {
        task.enqueue(downloadListener);
    }

    /** 状态更新者列表 */
    private ArrayList<DownloadStatusUpdater> updaterList = new ArrayList<>();

    /** 添加状态更新者 */
    public void addUpdater(DownloadStatusUpdater updater) {
        // contains compares with equals, so registering the same updater twice is ignored and it
        // still gets each event only once.
        if (!updaterList.contains(updater)) {
            updaterList.add(updater);
        }
    }

    /** 删除状态更新者 */
    public boolean removeUpdater(DownloadStatusUpdater updater) {
        // Returns false if the updater was never registered.
        return updaterList.remove(updater);
    }


    /** 下载监听器 */
    private com.liulishuo.okdownload.DownloadListener downloadListener = new DownloadListener4WithSpeed() {
        @Override
        public void taskStart(DownloadTask task) {
            downloadStart(task);
        }

        @Override
        public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {

        }


        @Override
        public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {

        }

        // Only whole-task progress is forwarded; per-block progress above is dropped.
        @Override
        public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
            downloadProgress(task, currentOffset);
        }

        @Override
        public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
            // realCause and taskSpeed are dropped here; updaters must judge success from the
            // EndCause alone.
            downloadEnd(task, cause);
        }
    };

    /*给每个更新者发送下载开始的信号量*/
    private void downloadStart(DownloadTask task) {
        // The clone means updaters added or removed during this loop only take effect from the
        // next event.
        for (DownloadStatusUpdater downloadStatusUpdater : (ArrayList<DownloadStatusUpdater>)updaterList.clone()) {
            downloadStatusUpdater.downloadStart(task);
        }
    }

    /*给每个更新者发送下载进度的信号量*/
    private void downloadProgress(DownloadTask task, long currentOffset) {
        for (DownloadStatusUpdater downloadStatusUpdater : (ArrayList<DownloadStatusUpdater>)updaterList.clone()) {
            downloadStatusUpdater.downloadProgress(task, currentOffset);
        }
    }

    /*给每个更新者发送下载结束的信号量*/
    private void downloadEnd(DownloadTask task, EndCause cause) {
        for (DownloadStatusUpdater downloadStatusUpdater : (ArrayList<DownloadStatusUpdater>)updaterList.clone()) {
            downloadStatusUpdater.downloadEnd(task, cause);
        }
    }

}
