/*
 * Downloads a lesson's slide images by resolving their URL list from the cloud service and feeding
 * it into the inherited download pipeline. download() first fetches the task resource, stores its
 * resNo and token on the lesson item, then requests the play resource with them and stores the
 * returned image URLs as the lesson content before calling the inherited download. startDownload
 * copies that content into pptUrls, writes it to the database as a JSON playlist, and either
 * resumes unfinished media or, on the executor, saves media rows and queues every URL.
 * addUnFinishSourceToQueue rebuilds pptUrls from a saved JSON playlist, keeping only URLs not yet
 * finished.
 */
package com.weldemex.kuozhi.core.ui.cloud.download.util;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.cloud.core.biz.ResourceServiceImpl;
import com.weldemex.cloud.core.entity.PlayResource;
import com.weldemex.kuozhi.commonlib.utils.EncryptUtils;
import com.weldemex.kuozhi.commonlib.utils.GsonUtils;
import com.weldemex.kuozhi.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.kuozhi.core.util.PathHelper;
import com.weldemex.kuozhi.core.util.database.RoomDatabase;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PPTDownloadResourceTaskUtil extends DownloadTaskUtil {
    private static final Object TAG = "PPTDownloadResourceTaskUtil";

    private List<String> pptUrls;

    @Override
    public void download() {
        // Starts empty so that a queue or save call made before the content arrives iterates
        // nothing instead of failing on null.
        pptUrls = new ArrayList<>();

        CourseServiceImpl courseService = new CourseServiceImpl();
        courseService.getTaskResource(mCourseId, mLessonItemBean.id, ApiTokenUtils.getToken())
                     .flatMap(bean -> {
                         // resNo and token are cached on the lesson item, and the next request
                         // reads them back through getLessonItemBean().
                         mLessonItemBean.cacheResNo = bean.getResNo();
                         mLessonItemBean.cacheResToken = bean.getToken();

                         ResourceServiceImpl resourceService = new ResourceServiceImpl();
                         return resourceService.getPlayResource(getLessonItemBean().cacheResNo, getLessonItemBean().cacheResToken, "", "");
                     }).subscribe(new SimpleSubscriber<PlayResource>() {
            @Override
            public void onSuccess(PlayResource resource) {
                 // The image URL list is kept as the lesson content; getPPTUrls casts it back to
                 // List<String>.
                 mLessonItemBean.content = resource.getArgs().getImages();

                // The qualified super is required inside the anonymous subscriber, where a plain
                // super would refer to SimpleSubscriber.
                PPTDownloadResourceTaskUtil.super.download();
            }
        });
                    
    }

    private List<String> getPPTUrls() {
        // Replaces pptUrls with the list stored on the lesson item, so initDownloadSource and
        // addDownloadSourceToQueue see the fetched URLs.
        pptUrls = (List<String>) mLessonItemBean.content;
        return pptUrls;
    }

    @Override
    protected void startDownload() {
        mLessonTitle = mLessonItemBean.title;
        mMediaId = mLessonItemBean.mediaId;
        LogUtils.d(TAG, "startDownload mediaId: " + mMediaId);

        // The playlist is the URL list as JSON, which is the form addUnFinishSourceToQueue parses
        // back with a List<String> type token.
        String playListJson = GsonUtils.parseString(getPPTUrls());
        updateDownLoadPlayList(playListJson);

        // 如果已经包含了未完成缓存则执行 断点续传
        if (!mDownloadTokenInvalid && checkUnFinishMedia()) {
            return;
        }
        // Clearing the flag means only this one call skips the resume check; the next start may
        // resume again.
        mDownloadTokenInvalid = false;

        // With no executor, nothing is saved or queued.
        if (mThreadPoolExecutor == null) {
            return;
        }

        // Order matters: rows are saved first, then the queue is filled, then the batch is
        // prepared, all on the executor.
        mThreadPoolExecutor.execute(() -> {
            initDownloadSource();
            addDownloadSourceToQueue();
            batchPrepareDownload();
        });
    }

    private void updateDownLoadPlayList(String playListJson) {
        RoomDatabase.getInstance().getMediaDownloadDao()
                    .updateDownPlaylist(playListJson, mMediaId);
    }

    @Override
    protected void initDownloadSource() {
        LogUtils.d(TAG, "initDownloadSource");
        String playListJson = GsonUtils.parseString(pptUrls); 
        // One media row records the URL count and playlist, then each URL gets its own source row
        // under mMediaId.
        saveMediaData(pptUrls.size(), playListJson);
        for (String ppt : pptUrls) {
            LogUtils.d(TAG, "insert ppt src " + ppt);
            saveMediaSourceData(mMediaId, ppt);
        }
    }

    @Override
    protected void addDownloadSourceToQueue() {
        LogUtils.d(TAG, "start addDownloadSourceToQueue");
        for (String url : pptUrls) {
            // Every queued item carries the literal tag "url" plus the address.
            mDownloadQueue.add(new DownloadItem("url", url));
        }
    }

    @Override
    public void addUnFinishSourceToQueue(String playListJson) {
        LinkedHashMap<String, Integer> finishSourceMap = getDownloadFinishSourceMap(mUserId, mLessonId);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Example: playlist ["a","b","c"] with md5("b") in the finished map gives pptUrls
        // ["a","c"], and only those two are queued.
        List<String> pptList = (List<String>) new Gson().fromJson(playListJson, type);
        pptUrls = new ArrayList<>();
        for (String key : pptList) {
            // 跳过已下载完成的资源（以地址的 md5 为键）
            if (finishSourceMap.containsKey(EncryptUtils.md5(key))) {
                continue;
            }

            pptUrls.add(key);
        }

        addDownloadSourceToQueue();
    }

    @Override
    public String createLocalPlayList(DownloadTaskDbModel downloadModel) {
        // The local playlist is the stored playlist string unchanged.
        return downloadModel.playList;
    }

    @Override
    public File createLocalSourcePath() {
        // Slide files are stored under a path built from the target host and media id.
        return PathHelper.getPPTFilePath(mTargetHost, mMediaId);
    }
}
