/*
 * Downloads an HLS (M3U8) resource into its own directory and reports progress to a
 * ResourceListener. enqueue fetches and stores the playlist, then startDownload marks the record
 * as started and fetches keys, segments and subtitles. Segments go one at a time: a 200 ms RxJava
 * interval re-reads the stored status and dispatches the segment at a shared index, advancing it
 * when that segment is found complete, until the record is paused or every segment is counted.
 * cancel only writes the paused status, which that loop reads on its next tick.
 * mResourceFileDirectory is state shared between initResourceDirectory and the download steps.
 */
package com.weldemex.cloud.manager.core;

import android.text.TextUtils;
import android.util.Log;

import com.weldemex.cloud.core.biz.CommonService;
import com.weldemex.cloud.core.biz.CommonServiceImpl;
import com.weldemex.cloud.core.biz.M3U8FileService;
import com.weldemex.cloud.core.biz.M3U8FileServiceImpl;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.entity.PlayResource;
import com.weldemex.cloud.core.http.SubscriberProcessor;
import com.weldemex.cloud.core.utils.FileIOUtils;
import com.weldemex.cloud.core.utils.FileUtils;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.core.utils.WebvttParser;
import com.weldemex.cloud.manager.DownloadInfo;
import com.weldemex.cloud.manager.DownloadStatusUtils;
import com.weldemex.cloud.manager.M3U8ResourceStatusListener;
import com.weldemex.cloud.manager.ResourceTask;
import com.weldemex.cloud.manager.core.listener.ProxyListener;
import com.weldemex.cloud.manager.core.listener.ResourceListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class M3U8DownloadProxy implements ProxyListener {

    public boolean mIsCancel;

    /**
     * Directory of the resource currently being handled. startDownload and getStatus set it
     * through initResourceDirectory, so calls for different resources on one proxy replace it.
     */
    public File mResourceFileDirectory;

    public M3U8FileService mM3U8FileService;

    public CommonService mCommonService;

    public M3U8DownloadProxy() {
        // The parent directory must exist before any other work, and construction throws if it
        // cannot be created.
        if (!FileUtils.createOrExistsDir(getDownloadParentFile())) {
            throw new RuntimeException("can not create resource download file!");
        }
        mM3U8FileService = new M3U8FileServiceImpl();
        mCommonService = new CommonServiceImpl();
    }

    private Observable<Boolean> createStatusObservable(final ResourceTask task, Long tick) {
        // Each subscription does one read of the stored status and emits one value without calling
        // onCompleted. flatMap merges these single reads, one per interval tick.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                emitPauseStatus(task, subscriber);
            }
        });
    }

    private void emitPauseStatus(ResourceTask task, Subscriber<? super Boolean> subscriber) {
        M3U8Resource m3U8Resource = mM3U8FileService.getM3U8Resource(task.getNo());
        boolean paused = false;
        // A missing record counts as not paused.
        if (m3U8Resource != null) {
            // 5: 暂停状态
            paused = m3U8Resource.getStatus() == 5;
        }
        subscriber.onNext(paused);
    }

    /**
     * Runs on every tick with the shared index, held in a one-element array so the lambda can
     * change it. An UNKNOWN or IDLE segment is enqueued. A COMPLETED segment, or one whose file
     * name is already in the directory listing, is reported through blockEnd and the index moves
     * past it. RUNNING or PENDING segments leave the index unchanged, so later ticks wait for
     * them. isCancel is only logged.
     */
    private void dispatchDownloadTask(List downloadTasks, final int[] currentIndex, String[] downloadedList, ResourceListener resourceListener, ResourceTask resourceTask, Boolean isCancel) {
        // takeWhile has already checked that the index is below the list size, so this get stays
        // in range.
        if (downloadTasks.get(currentIndex[0]) != null) {
            Log.i("maihe", "is run download task, total:" + downloadTasks.size() + ", current:" + currentIndex[0]);
            DownloadTask task = (DownloadTask) downloadTasks.get(currentIndex[0]);
            StatusUtil.Status status = StatusUtil.getStatus(task);

            // The directory listing was taken once when the segments were prepared, so files
            // written after that are seen only through OkDownload's status.
            if (isFileDownloaded(downloadedList, task.getUrl())) {
                status = StatusUtil.Status.COMPLETED;
            }

            Log.i("maihe-status", status.name() + "" );
            M3U8ResourceStatusListener resourceStatusListener = new M3U8ResourceStatusListener(resourceListener, resourceTask);

            // 当下载没有启动时，自动开始下载任务
            if (status == StatusUtil.Status.UNKNOWN || status == StatusUtil.Status.IDLE) {
                // The index is not advanced here. A later tick sees the segment as completed and
                // moves on.
                task.enqueue(resourceStatusListener);
            } else if (status == StatusUtil.Status.COMPLETED) {
                // The index passed is the one before the increment, for example 3 for the fourth
                // segment, and the listener ignores 0.
                resourceStatusListener.blockEnd(task, currentIndex[0], new BlockInfo(currentIndex[0], downloadTasks.size()), new SpeedCalculator());
                task.cancel();
                currentIndex[0]++;
            }

            // 资源下载完成触发
            if (currentIndex[0] == downloadTasks.size()) {
                resourceStatusListener.blockEnd(task, currentIndex[0], new BlockInfo(currentIndex[0], downloadTasks.size()), new SpeedCalculator());
            }
        }
        Log.i("maihe-iscancel", isCancel + "");
    }

    /**
     * Each key URL is fetched on its own, and the response is written to a file named after the
     * resNo value in that URL. For example, a URL containing resNo=abc&token= is saved as abc in
     * the resource directory. A name that is missing or resolves outside the directory makes
     * onNext throw.
     */
    private void downloadM3U8Keys(final M3U8Resource m3U8Resource) {
        List<String> keyUrls = m3U8Resource.getKeyUrls();
        // Captured now because mResourceFileDirectory may be reassigned before the responses
        // arrive.
        final File resourceDirectory = mResourceFileDirectory;
        for (final String keyUrl : keyUrls) {
            mCommonService.getUrl(keyUrl).subscribe(new SubscriberProcessor<String>() {
                @Override
                public void onNext(String response) {
                    // [^>]+ is greedy, so if &token= appears more than once the captured name runs
                    // up to the last occurrence.
                    String regex = "resNo=([^>]+)&token=";
                    Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
                    Matcher matcher = pattern.matcher(keyUrl);
                    String keyFileName = "";
                    if (matcher.find()) {
                        keyFileName = matcher.group(1);
                    }

                    if (TextUtils.isEmpty(keyFileName)) {
                        throw new RuntimeException("key filename can not null!");
                    }

                    File keyFile = new File(resourceDirectory, keyFileName);
                    // The canonical-path check rejects names such as ../x that would land outside
                    // the resource directory.
                    if (!isInsideDirectory(resourceDirectory, keyFile)) {
                        throw new RuntimeException("key filename is invalid!");
                    }

                    FileIOUtils.writeFileFromString(keyFile, response);
                }
            });
        }
    }

    /**
     * Builds one OkDownload task per segment URL, tagged 1..n in playlist order. If the resource
     * is already RUNNING or PENDING, the new listener is attached to each matching task that
     * OkDownload's dispatcher already holds, and nothing new is started. Otherwise the polling
     * loop starts from an index derived from the segment files already on disk.
     */
    private void downloadM3U8Segments(ResourceTask resourceTask, final M3U8Resource m3U8Resource, final ResourceListener resourceListener) {
        final ArrayList<DownloadTask> downloadTasks = new ArrayList<>(m3U8Resource.getSegmentUrls().size());
        final List resultList = downloadTasks;
        // Names of the files already in the resource directory, or null if it cannot be listed.
        final String[] downloadedList = FileUtils.getFileByPath(getResourceFilePath(resourceTask.getNo())).list();
        int i = 1;

        for (String url : m3U8Resource.getSegmentUrls()) {
            DownloadTask task = downloadTaskBuild(url, mResourceFileDirectory);

            task.setTag(i);
            downloadTasks.add(task);
            i++;
        }

        // Only its length is used: the segment count passed to infoReady.
        DownloadTask[] taskArr = new DownloadTask[downloadTasks.size()];

        DownloadInfo.Status status = DownloadStatusUtils.getStatus(resourceTask).getStatus();

        if (status == DownloadInfo.Status.RUNNING || status == DownloadInfo.Status.PENDING) {
            resourceListener.taskStart(resourceTask);
            resourceListener.infoReady(resourceTask, taskArr.length);

            for (DownloadTask task : downloadTasks) {

                final M3U8ResourceStatusListener resourceStatusListener = new M3U8ResourceStatusListener(resourceListener, resourceTask);
                DownloadTask sameTask = OkDownload.with().downloadDispatcher().findSameTask(task);

                if (sameTask != null) {
                    // Lets the speed listener rebuild its progress model for a task it joins
                    // mid-download, since that task's infoReady has already passed.
                    resourceStatusListener.setAlwaysRecoverAssistModelIfNotSet(true);
                    sameTask.replaceListener(resourceStatusListener);
                }
            }
        } else {
            resourceListener.taskStart(resourceTask);
            resourceListener.infoReady(resourceTask, taskArr.length);

            final int[] currentIndex = new int[]{0};
            if (downloadedList != null) {
                currentIndex[0] = getDownloadStartIndex(downloadedList);
            }

            // Polls every 200 ms. takeWhile ends the loop when the stored status reads as paused
            // or every segment has been counted. The subscription is not kept, so only those two
            // conditions stop it.
            Observable.interval(200, TimeUnit.MILLISECONDS)
                    .flatMap(tick -> createStatusObservable(resourceTask, tick))
                    .takeWhile(isCancel -> !isCancel && currentIndex[0] < resultList.size())
                    .subscribe(isCancel -> dispatchDownloadTask(resultList, currentIndex, downloadedList, resourceListener, resourceTask, isCancel));
        }
    }

    /**
     * offset is the stored subtitle offset multiplied by 1000, and it is handed to WebvttParser
     * with each downloaded file. Subtitle names that resolve outside the subtitles directory are
     * skipped. Each file is created empty before its content is fetched and processed on a new
     * thread.
     */
    private void downloadM3U8Subtitles(String no, List<PlayResource.Subtitle> subtitles, final long offset) {
        File file = new File(getResourceFilePath(no) + "/" + "subtitles");

        if (!FileUtils.createOrExistsDir(file)) {
            throw new RuntimeException("can not create subtitle directory!");
        }

        for (PlayResource.Subtitle subtitle : subtitles) {
            final File subtitleFile = new File(file.getAbsoluteFile() + "/" + subtitle.getName());
            if (!isInsideDirectory(file, subtitleFile)) {
                continue;
            }
            FileUtils.createOrExistsFile(subtitleFile);
            mCommonService.getUrl(subtitle.getUrl()).observeOn(Schedulers.newThread()).subscribe(new SubscriberProcessor<String>() {
                @Override
                public void onNext(String content) {
                    // getBytes uses the platform default charset.
                    ByteArrayInputStream input = new ByteArrayInputStream(content.getBytes());
                    String newContent = new WebvttParser().parse(input, offset);
                    FileIOUtils.writeFileFromString(subtitleFile, newContent);
                }
            });
        }
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            // The appended separator stops a sibling such as /dl/abc2 from passing as inside
            // /dl/abc, and it also means the directory itself does not count as inside. Any
            // IOException counts as outside.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private DownloadTask downloadTaskBuild(String url, File directory) {

        // A single connection gives each segment task one block, index 0. Progress callbacks
        // arrive at most every 100 ms.
        return new DownloadTask.Builder(url, directory).setMinIntervalMillisCallbackProcess(100)
                .setConnectionCount(1)
                .build();
    }

    /**
     * 根据本地已有的分片文件获取开始下载的位置
     */
    private int getDownloadStartIndex(String[] localFiles) {
        // Checks the indexes 0, 1, ... against the joined file listing, up to the number of local
        // files. It returns one less than the first index whose seg_<i>_ prefix is missing, so the
        // segment just before the gap is fetched again. For example, a listing of four files
        // containing seg_0_ and seg_1_ but no seg_2_ returns 1.
        if (localFiles != null) {
            List localList = Arrays.asList(localFiles);
            for (int i = 0; i < localList.size(); i++) {
                if (!localList.toString().contains("seg_" + i + "_")) {
                    return Math.max(i - 1, 0);
                }
            }
        }
        return 0;
    }

    private StatusUtil.Status getM3U8TaskStatus(M3U8Resource m3U8Resource) {
        // A resource the service reports as complete short-circuits to COMPLETED. Otherwise the
        // stored playlist's segments are checked in order, and the result is the first IDLE or
        // RUNNING status, else the last segment's status, or UNKNOWN when there are no segments.
        if (mM3U8FileService.isComplete(m3U8Resource)) {
            return StatusUtil.Status.COMPLETED;
        }
        StatusUtil.Status status = StatusUtil.Status.UNKNOWN;
        boolean isAllPending = true;

        for (String ts : mM3U8FileService.parseM3U8Elements(m3U8Resource.getContent()).getSegmentUrls()) {
            // A fresh task is built only to query OkDownload's state for this URL and directory;
            // it is not started.
            status = StatusUtil.getStatus(downloadTaskBuild(ts, mResourceFileDirectory));
            if (status == StatusUtil.Status.IDLE || status == StatusUtil.Status.RUNNING) {
                break;
            }

            if (isAllPending && status != StatusUtil.Status.PENDING) {
                isAllPending = false;
            }
        }

        return status;
    }

    private String getResourceFilePath(String resNo) {
        return getDownloadParentFile().getAbsolutePath() + "/" + resNo;
    }

    /**
     * 下载资源子目录初始化
     *
     * @param resNo 资源编号
     */
    private void initResourceDirectory(final String resNo) {
        mResourceFileDirectory = new File(getResourceFilePath(resNo));
        if (!mResourceFileDirectory.exists()) {
            FileUtils.createOrExistsDir(mResourceFileDirectory);
        }
    }

    private boolean isFileDownloaded(String[] downloadedList, String url){
        // Takes the last path part of the URL and drops any query string, so .../seg_4_x.ts?sign=1
        // becomes seg_4_x.ts, then looks for an exact name match in the listing. A null or empty
        // listing counts as not downloaded.
        String[] paths = url.split("/");
        String filename = "";

        if (paths != null && paths.length > 0) {
            String[] filenames = paths[paths.length - 1].split("\\?");
            if (filenames != null && filenames[0] != null) {
                filename = filenames[0];
            }
        }

        return downloadedList != null && downloadedList.length > 0 && Arrays.asList(downloadedList).indexOf(filename) >= 0;
    }

    private void startDownload(ResourceTask resourceTask, M3U8Resource m3U8Resource, final ResourceListener resourceListener) {
        // 6: 开始状态
        m3U8Resource.setStatus(6);
        mM3U8FileService.update(m3U8Resource);

        initResourceDirectory(resourceTask.getNo());

        // 下载 keys
        downloadM3U8Keys(m3U8Resource);

        // 下载 segments
        downloadM3U8Segments(resourceTask, m3U8Resource, resourceListener);

        if (m3U8Resource.getSubtitleUrls() != null && m3U8Resource.getSubtitleUrls().size() > 0) {
            downloadM3U8Subtitles(resourceTask.getNo(), m3U8Resource.getSubtitleUrls(), m3U8Resource.getSubtitleOffset() * 1000);
        }
    }

    @Override
    public void cancel(ResourceTask task) {
        // Pausing only writes the status; OkDownload tasks already enqueued are not cancelled
        // here. The polling loop stops when it reads the status on its next tick.
        M3U8Resource m3U8Resource = mM3U8FileService.getM3U8Resource(task.getNo());
        if (null == m3U8Resource) {
            Log.d("flag--", "cancel: task is not exist ");
            return;
        }

        // 5: 暂停状态
        m3U8Resource.setStatus(5);

        mM3U8FileService.update(m3U8Resource);
    }

    @Override
    public void cancel(ResourceTask[] task) {

    }

    @Override
    public int delete(ResourceTask task) {
        // Returns the number of records the service removed, and deletes the resource directory
        // only when that number is positive. Any exception is turned into -1.
        try {
            int i = mM3U8FileService.delete(task.getNo());

            if (i > 0) {
                FileUtils.delete(getResourceFilePath(task.getNo()));
            }
            return i;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void delete(ResourceTask[] tasks) {

    }

    @Override
    public void enqueue(final ResourceTask resourceTask, final ResourceListener resourceListener) {
        final M3U8Resource existedM3U8Resource = mM3U8FileService.getM3U8Resource(resourceTask.getNo());

        // A resource already complete ends at once without fetching the playlist again.
        if (mM3U8FileService.isComplete(existedM3U8Resource)) {
            resourceListener.taskEnd(resourceTask);
            return;
        }

        mM3U8FileService.getM3U8FileContent(resourceTask.getNo(), resourceTask.getToken(),
                resourceTask.getSSL(), resourceTask.getResourceDefinition())
                .subscribe(new SubscriberProcessor<M3U8Resource>() {
                    @Override
                    public void onNext(M3U8Resource m3U8Resource) {
                        // The newly fetched record keeps the earlier download offset, so progress
                        // carries over when the resource is enqueued again.
                        if (existedM3U8Resource != null) {
                            m3U8Resource.setDownloadOffset(existedM3U8Resource.getDownloadOffset());
                        }

                        mM3U8FileService.insert(m3U8Resource);

                        HashMap<String, String> info = new HashMap<>();
                        if (m3U8Resource.getSegmentUrls() != null && !m3U8Resource.getSegmentUrls().isEmpty()) {
                            info.put("segments", m3U8Resource.getSegmentUrls().size() + "");
                        }

                        // Every key URL is put under the same "keyUrl" entry, so info ends up
                        // holding only the last one.
                        if (m3U8Resource.getKeyUrls() != null && !m3U8Resource.getKeyUrls().isEmpty()) {
                            for (String url : m3U8Resource.getKeyUrls()) {
                                info.put("keyUrl", url);
                            }
                        }

                        resourceListener.beforeStart(info);
                        startDownload(resourceTask, m3U8Resource, resourceListener);
                    }
                });

    }

    @Override
    public void enqueue(final ResourceTask[] tasks, final ResourceListener listener) {

    }

    @Override
    public HashMap<String, DownloadInfo> getAllM3U8DownloadInfoByResNo(String[] resNos) {
        // Built only from stored records, so every entry has status NONE and no OkDownload state
        // is checked. A null list from the service gives an empty map.
        HashMap<String, DownloadInfo> results = new HashMap<>();
        List<M3U8Resource> m3U8Resources = mM3U8FileService.getM3U8Resources(resNos);

        if (m3U8Resources == null) {
            return results;
        }

        for (M3U8Resource m3U8Resource : m3U8Resources) {
            DownloadInfo downloadInfo = new DownloadInfo(
                    m3U8Resource.getDownloadOffset(),
                    m3U8Resource.getDownloadLength(),
                    DownloadInfo.Status.NONE);

            results.put(m3U8Resource.getNo(), downloadInfo);
        }

        return results;
    }

    @Override
    public File getDownloadParentFile() {
        return Utils.getDownloadDirectory(1);
    }

    @Override
    public DownloadInfo getStatus(final ResourceTask task) {
        // Points mResourceFileDirectory at this resource, so the probe tasks in getM3U8TaskStatus
        // use the right directory.
        initResourceDirectory(task.getNo());

        M3U8Resource m3U8Resource = mM3U8FileService.getM3U8Resource(task.getNo());
        // A resource with no stored record reports zero progress and NONE.
        if (m3U8Resource == null) {
            DownloadInfo downloadInfo = new DownloadInfo(0L, 0L, DownloadInfo.Status.NONE);

            return downloadInfo;
        }

        return new DownloadInfo(m3U8Resource.getDownloadOffset(), m3U8Resource.getDownloadLength(), wrapperStatus(getM3U8TaskStatus(m3U8Resource)));
    }

}
