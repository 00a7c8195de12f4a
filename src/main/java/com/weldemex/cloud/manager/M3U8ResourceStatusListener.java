/*
 * Passes OkDownload callbacks for one segment download on to a ResourceListener tied to a single
 * ResourceTask. Most callbacks are ignored. blockEnd forwards progress. taskEnd reloads the stored
 * M3U8Resource to choose between an error report and completion. M3U8DownloadProxy builds a new
 * instance for each segment it dispatches. It also calls blockEnd directly to report segments that
 * are already on disk.
 */
package com.weldemex.cloud.manager;

import com.weldemex.cloud.core.biz.M3U8FileService;
import com.weldemex.cloud.core.biz.M3U8FileServiceImpl;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.manager.core.DownloadError;
import com.weldemex.cloud.manager.core.listener.ResourceListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

/**
 * Title: 监听下载状态
 */

public class M3U8ResourceStatusListener extends DownloadListener4WithSpeed {

    public ResourceListener mResourceListener;

    public M3U8FileService mM3U8FileService;

    public ResourceTask mResourceTask;

    public M3U8ResourceStatusListener(ResourceListener resourceListener){
        mResourceListener = resourceListener;
        mM3U8FileService = new M3U8FileServiceImpl();
    }

    /**
     * blockEnd and taskEnd both read mResourceTask, and the one-argument constructor leaves it
     * null, so listeners used for downloads come from this constructor.
     */
    public M3U8ResourceStatusListener(ResourceListener resourceListener, ResourceTask resourceTask){
        this(resourceListener);

        mResourceTask = resourceTask;
    }

    @Override
    public void taskStart(DownloadTask task) {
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
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
        // Only positive indexes are forwarded. Segment tasks use a single connection, so
        // OkDownload's own calls pass block 0 and are dropped. The reports come from the proxy,
        // which passes its segment counter: for example 1 when the second segment is confirmed
        // complete, and the segment count once all are done.
        if (blockIndex > 0){
            // Both listener overloads are notified, with and without the OkDownload task, using
            // the block's average speed.
            mResourceListener.progress(task, mResourceTask, blockIndex, blockSpeed.averageSpeed());

            mResourceListener.progress(mResourceTask, blockIndex, blockSpeed.averageSpeed());
        }
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        // The record is read again at the end so that a resource deleted during the download is
        // reported as error 41 rather than as finished.
        M3U8Resource m3U8Resource = mM3U8FileService.getM3U8Resource(mResourceTask.getNo());

        // Order matters: an ERROR cause is reported before the record check. Completion is
        // reported only when the cause is COMPLETED and the service says the whole resource is
        // complete. Any other outcome, such as a cancel, produces no callback.
        if (cause == EndCause.ERROR) {
            mResourceListener.onError(task, cause, realCause);
        }else if (null == m3U8Resource){
            mResourceListener.onError(new DownloadError(41, "本地资源已经被删除"));
        }else if (cause == EndCause.COMPLETED && mM3U8FileService.isComplete(m3U8Resource)){
            mResourceListener.taskEnd(mResourceTask);
        }
    }
}
