package com.calnerio.eslivesdk;

import com.calnerio.eslivesdk.bean.ReplayError;
import com.calnerio.eslivesdk.bean.ReplayMetas;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

/**
 * Events of a replay download (onStart .. onFinish, durations in seconds) and of the replay player
 * (onPlayer*). Every method does nothing unless overridden.
 */
public interface ReplayListener {
    default void onStart(ReplayMetas replayMetas) {
    }

    default void onReady(ReplayMetas replayMetas, long totalDuration) {
    }

    default void onProgress(ReplayMetas replayMetas, long offsetDuration, String url) {
    }

    default void onFinish(ReplayMetas replayMetas) {
    }

    default void onError(DownloadTask downloadTask, EndCause cause, Exception e) {
    }

    default void onError(ReplayError replayError) {
    }

    default void onPlayerReady(ReplayMetas replayMetas, long totalDuration) {
    }

    default void onPlayerProgress(ReplayMetas replayMetas, long currentDuration, String currentChatMessage) {
    }

    default void onPlayerFinish(ReplayMetas replayMetas) {
    }
}
