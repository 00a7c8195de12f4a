/*
 * Does the same forwarding as the single-task listener, but one instance is shared by many
 * okdownload tasks. Each event finds its ResourceTask by looking up the okdownload task's tag,
 * turned to a string, in the map given at construction. Connection and block callbacks are
 * dropped, and only COMPLETED and ERROR ends are reported.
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
 * One listener for a batch of plain-file tasks: each okdownload task carries its resource number as
 * tag, which finds its ResourceTask.
 */
public class OtherResourcesStatusListener extends DownloadListener4WithSpeed {
    public ResourceListener mResourceListener;
    /**
     * Keyed by resource number as text, and each key must equal String.valueOf of the matching
     * okdownload task's tag.
     */
    public Map<String, ResourceTask> mResourceTasks;

    public OtherResourcesStatusListener(ResourceListener resourceListener, Map<String, ResourceTask> resourceTasks) {
        mResourceListener = resourceListener;
        mResourceTasks = resourceTasks;
    }

    private ResourceTask find(DownloadTask task) {
        // String.valueOf turns an Integer tag 12 into "12", so numeric tags match string keys. A
        // tag with no entry gives null, which is passed on to the listener as the task.
        return mResourceTasks.get(String.valueOf(task.getTag()));
    }

    @Override
    public void taskStart(DownloadTask task) {
        mResourceListener.taskStart(find(task));
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // The total byte count is reported for whichever ResourceTask the tag maps to.
        mResourceListener.infoReady(find(task), info.getTotalLength());
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        // find runs twice per progress event, one map lookup for each of the two progress calls.
        mResourceListener.progress(task, find(task), currentOffset, taskSpeed.speed());
        mResourceListener.progress(find(task), currentOffset, taskSpeed.speed());
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        if (cause == EndCause.COMPLETED) {
            mResourceListener.taskEnd(find(task));
        } else if (cause == EndCause.ERROR) {
            // The error path does no lookup, so the listener gets only okdownload's task, cause
            // and exception, and must use the task's tag itself to tell which resource failed.
            mResourceListener.onError(task, cause, realCause);
        }
    }
}
