/*
 * Callbacks a download proxy raises for a resource task across its life: start, request headers,
 * total length, progress, end and errors. Every method has an empty default, so a listener
 * overrides only what it needs. The progress and onError overloads differ in whether they also
 * expose the underlying OkDownload task and end cause.
 */
package com.weldemex.cloud.manager.core.listener;

import com.weldemex.cloud.manager.ResourceTask;
import com.weldemex.cloud.manager.core.DownloadError;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.Map;

public interface ResourceListener {

    default void taskStart(ResourceTask task) {
    }

    default void beforeStart(Map<String, String> headers) {
    }

    default void infoReady(ResourceTask task, long totalLength) {
    }

    default void progress(ResourceTask task, long currentOffset, String speed) {
    }

    /**
     * This overload also passes the OkDownload task, for listeners that need more than the
     * resource task.
     */
    default void progress(DownloadTask task, ResourceTask resourceTask, long currentOffset, String speed) {
    }

    default void taskEnd(ResourceTask task) {
    }

    default void onError(DownloadError downloadError) {
    }

    /**
     * This overload passes the library's end cause and the exception behind it, not a wrapped
     * DownloadError.
     */
    default void onError(DownloadTask task, EndCause endCause, Exception realCause) {

    }
}
