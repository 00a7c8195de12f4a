/*
 * Adapts okdownload's speed-aware listener to one plain-file task. okdownload calls it with its
 * own DownloadTask, and it reports the same events to a ResourceListener in terms of the
 * ResourceTask given at construction. Only start, info, progress and end events are passed on;
 * connection and per-block callbacks are dropped. A download that ends in any way other than
 * completion or error reports nothing.
 */
package com.weldemex.cloud.manager;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.weldemex.cloud.manager.core.listener.ResourceListener;

import java.util.List;
import java.util.Map;

/**
 * Passes the okdownload events of one plain-file task on to its ResourceListener.
 */
public class OtherResourceStatusListener extends DownloadListener4WithSpeed {
    /**
     * Both fields are set once in the constructor and used for every event of the one task.
     */
    public ResourceListener mResourceListener;
    public ResourceTask mResourceTask;

    public OtherResourceStatusListener(ResourceListener resourceListener, ResourceTask resourceTask) {
        mResourceListener = resourceListener;
        mResourceTask = resourceTask;
    }

    @Override
    public void taskStart(DownloadTask task) {
        mResourceListener.taskStart(mResourceTask);
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // getTotalLength is the total byte count okdownload knows once the breakpoint info is
        // ready.
        mResourceListener.infoReady(mResourceTask, info.getTotalLength());
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        // Progress goes out twice: once with the okdownload task for listeners that need it, and
        // once with only the ResourceTask. currentOffset is the bytes written so far, and the
        // speed is the task-wide rate from the SpeedCalculator.
        mResourceListener.progress(task, mResourceTask, currentOffset, taskSpeed.speed());
        mResourceListener.progress(mResourceTask, currentOffset, taskSpeed.speed());
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        // Only COMPLETED and ERROR are forwarded. CANCELED and the other end causes finish
        // silently.
        if (cause == EndCause.COMPLETED) {
            mResourceListener.taskEnd(mResourceTask);
        } else if (cause == EndCause.ERROR) {
            // The error carries okdownload's task, cause and exception rather than the
            // ResourceTask, so the listener sees the underlying failure.
            mResourceListener.onError(task, cause, realCause);
        }
    }
}
