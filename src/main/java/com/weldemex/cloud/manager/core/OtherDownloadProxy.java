/*
 * Adapts resource tasks to OkDownload tasks that all write into one parent directory, and
 * implements cancel, enqueue and status queries through the library. It keeps no task state of its
 * own: every operation builds a new DownloadTask from the resource URL and that directory. It
 * relies on OkDownload matching such a task to an existing download with the same URL and
 * directory, so cancel, status and enqueue reach a download that is already under way. Progress
 * and errors reach the caller's ResourceListener through OtherResourceStatusListener for one task,
 * or through OtherResourcesStatusListener for a batch.
 */
package com.weldemex.cloud.manager.core;

import com.weldemex.cloud.core.utils.FileUtils;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.manager.DownloadInfo;
import com.weldemex.cloud.manager.OtherResourceStatusListener;
import com.weldemex.cloud.manager.OtherResourcesStatusListener;
import com.weldemex.cloud.manager.ResourceTask;
import com.weldemex.cloud.manager.core.listener.ProxyListener;
import com.weldemex.cloud.manager.core.listener.ResourceListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;

import java.io.File;
import java.util.HashMap;

public class OtherDownloadProxy implements ProxyListener {

    /**
     * The directory must exist before any task is built, so a proxy is never created without it;
     * failure to create it throws instead of returning a half-usable proxy.
     */
    public OtherDownloadProxy() {
        File downloadParentFile = getDownloadParentFile();
        if (!FileUtils.createOrExistsDir(downloadParentFile)) {
            throw new RuntimeException("can not create other download file!");
        }
    }

    /**
     * Builds a task for the URL in the shared directory, with progress callbacks at most once
     * every 100 ms to limit listener traffic.
     */
    private DownloadTask downloadTaskBuild(String url) {
        return new DownloadTask.Builder(url, getDownloadParentFile())
                .setMinIntervalMillisCallbackProcess(100)
                .build();
    }

    @Override
    public void cancel(ResourceTask task) {
        // The task is new, but cancelling it reaches the matching download in OkDownload, so the
        // caller only needs the URL.
        downloadTaskBuild(task.getUrl())
                .cancel();
    }

    @Override
    public void cancel(ResourceTask[] tasks) {
        DownloadTask[] downloadTasks = new DownloadTask[tasks.length];
        for (int i = 0; i < tasks.length; i++) {
            downloadTasks[i] = downloadTaskBuild(tasks[i].getUrl());
        }
        // One bulk call cancels all the rebuilt tasks together rather than one by one.
        DownloadTask.cancel(downloadTasks);
    }

    @Override
    public int delete(ResourceTask task) {
        return 0;
    }

    @Override
    public void delete(ResourceTask[] tasks) {
    }

    @Override
    public void enqueue(ResourceTask task, ResourceListener listener) {
        DownloadTask downloadTask = downloadTaskBuild(task.getUrl());
        StatusUtil.Status status = StatusUtil.getStatus(downloadTask);
        DownloadListener4WithSpeed downloadListener = new OtherResourceStatusListener(listener, task);
        // A running download must not be enqueued again; the new listener is attached to the task
        // that is already running instead.
        if (status == StatusUtil.Status.RUNNING) {
            DownloadTask sameTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask);
            if (sameTask != null) {
                // The assist model lets the replacement listener rebuild its progress state from
                // the running task instead of starting from zero. If no same task is found,
                // nothing is enqueued and the listener gets no callbacks.
                downloadListener.setAlwaysRecoverAssistModelIfNotSet(true);
                sameTask.replaceListener(downloadListener);
            }
        } else {
            downloadTask.enqueue(downloadListener);
        }
    }

    @Override
    public void enqueue(ResourceTask[] tasks, ResourceListener listener) {
        DownloadTask[] downloadTasks = new DownloadTask[tasks.length];
        HashMap<String, ResourceTask> hashMap = new HashMap<>();
        for (int i = 0; i < tasks.length; i++) {
            downloadTasks[i] = downloadTaskBuild(tasks[i].getUrl());
            // The tag carries the resource number so the shared batch listener can look up its
            // ResourceTask in the map; tasks with the same number overwrite each other there, and
            // the last one wins.
            downloadTasks[i].setTag(tasks[i].getNo());
            hashMap.put(tasks[i].getNo(), tasks[i]);
        }
        DownloadTask.enqueue(downloadTasks, new OtherResourcesStatusListener(listener, hashMap));
    }

    @Override
    public HashMap<String, DownloadInfo> getAllM3U8DownloadInfoByResNo(String[] resNo) {
        return null;
    }

    @Override
    public File getDownloadParentFile() {
        return Utils.getDownloadDirectory(2);
    }

    @Override
    public DownloadInfo getStatus(ResourceTask task) {
        DownloadTask downloadTask = downloadTaskBuild(task.getUrl());
        StatusUtil.Status status = StatusUtil.getStatus(downloadTask);
        // Completed is checked first, so a finished download reports 0 of 0 rather than a
        // percentage.
        if (status == StatusUtil.Status.COMPLETED) {
            return new DownloadInfo(0, 0, DownloadInfo.Status.COMPLETED);
        }
        // No breakpoint info means the download was never started or its record is gone, and it
        // reports NONE.
        BreakpointInfo currentInfo = StatusUtil.getCurrentInfo(downloadTask);
        if (currentInfo == null) {
            return new DownloadInfo(0, 0, DownloadInfo.Status.NONE);
        } else {
            long totalLength = currentInfo.getTotalLength();
            // Progress is a percentage out of 100; for example, 512 of 2048 bytes gives 512 * 100
            // / 2048 = 25. A total length of 0 (not yet known) yields 0 and avoids dividing by
            // zero.
            return new DownloadInfo(totalLength == 0 ? 0 : currentInfo.getTotalOffset() * 100 / totalLength, 100, wrapperStatus(status));
        }
    }
}
