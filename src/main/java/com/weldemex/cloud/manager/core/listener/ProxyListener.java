/*
 * Contract between the download manager and a download proxy. Every method except
 * getAllM3U8DownloadInfoByResNo has a do-nothing or neutral default, so an implementation
 * overrides only the operations it supports. wrapperStatus converts OkDownload states for
 * implementations to use in their own status reports.
 */
package com.weldemex.cloud.manager.core.listener;

import com.weldemex.cloud.manager.DownloadInfo;
import com.weldemex.cloud.manager.ResourceTask;
import com.liulishuo.okdownload.StatusUtil;

import java.io.File;
import java.util.HashMap;

public interface ProxyListener {

    default void cancel(ResourceTask task) {

    }

    default void cancel(ResourceTask[] tasks) {

    }

    /**
     * The default reports 0, meaning nothing was deleted.
     */
    default int delete(ResourceTask task) {
        return 0;
    }

    default void delete(ResourceTask[] tasks) {

    }

    default void deleteAll() {

    }

    default void enqueue(ResourceTask task, ResourceListener listener) {
    }

    default void enqueue(ResourceTask[] tasks, ResourceListener listener) {
    }

    HashMap<String, DownloadInfo> getAllM3U8DownloadInfoByResNo(String[] resNo);

    default File getDownloadParentFile() {
        return null;
    }

    default DownloadInfo getStatus(ResourceTask task) {
        // The default reports no progress and status NONE, as for a task that is not known.
        return new DownloadInfo(0, 0, DownloadInfo.Status.NONE);
    }

    /**
     * UNKNOWN is folded into IDLE, and any state not listed maps to NONE. A null status throws
     * NullPointerException at the switch.
     */
    default DownloadInfo.Status wrapperStatus(StatusUtil.Status status) {
        DownloadInfo.Status s;
        switch (status) {
            case UNKNOWN:
            case IDLE:
                s = DownloadInfo.Status.IDLE;
                break;
            case COMPLETED:
                s = DownloadInfo.Status.COMPLETED;
                break;
            case PENDING:
                s = DownloadInfo.Status.PENDING;
                break;
            case RUNNING:
                s = DownloadInfo.Status.RUNNING;
                break;
            default:
                s = DownloadInfo.Status.NONE;
                break;
        }
        return s;
    }
}
