/*
 * Downloads a lesson's slide images. download() asks the course service for the task's resource
 * number and token and caches them on the lesson item. It then fetches the play resource and
 * stores its image URL list as the lesson item's content before handing over to the base download
 * flow. startDownload() reads that list into pptUrls, writes it as JSON to the media's playlist
 * row, and may then run initDownloadSource, addDownloadSourceToQueue and batchPrepareDownload in
 * order on the executor. addUnFinishSourceToQueue rebuilds pptUrls from a stored playlist, keeping
 * only URLs not yet finished.
 */
package com.weldemex.zhixiang.core.ui.cloud.download.util;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.cloud.core.biz.ResourceServiceImpl;
import com.weldemex.cloud.core.entity.PlayResource;
import com.weldemex.zhixiang.commonlib.utils.EncryptUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PPTDownloadResourceTaskUtil extends DownloadTaskUtil {
    private static final Object TAG = PPTDownloadResourceTaskUtil.class.getSimpleName();
    /**
     * Image URLs to work on. download() resets it, getPPTUrls() sets it from the lesson content,
     * and addUnFinishSourceToQueue rebuilds it. initDownloadSource and addDownloadSourceToQueue
     * read it, so one of those setters must run before them.
     */
    private List<String> pptUrls;

    @Override
    public void download() {
        pptUrls = new ArrayList<>();
        isCancel = false;
        new CourseServiceImpl().getTaskResource(mCourseId, mLessonItemBean.id, ApiTokenUtils.getToken())
                .flatMap(cloudTaskResourceBean -> {
                    // The number and token are cached on the lesson item because the second
                    // request reads them back through getLessonItemBean().
                    mLessonItemBean.cacheResNo = cloudTaskResourceBean.getResNo();
                    mLessonItemBean.cacheResToken = cloudTaskResourceBean.getToken();
                    return new ResourceServiceImpl().getPlayResource(getLessonItemBean().cacheResNo, getLessonItemBean().cacheResToken, "1", "", "");
                })
                .subscribe(new SimpleSubscriber<PlayResource>() {
                    @Override
                    public void onSuccess(PlayResource playResource) {
                        mLessonItemBean.content = playResource.getArgs().getImages();
                        // The image list is stored even if the task was cancelled meanwhile; only
                        // the hand-off to the base download is skipped.
                        if (isCancel) {
                            return;
                        }
                        PPTDownloadResourceTaskUtil.super.download();
                    }
                });
    }

    private List<String> getPPTUrls() {
        // Unchecked cast: content is expected to still hold the image list stored by download().
        pptUrls = (List<String>) mLessonItemBean.content;
        return pptUrls;
    }

    @Override
    protected void startDownload() {
        mLessonTitle = mLessonItemBean.title;
        mMediaId = mLessonItemBean.mediaId;
        LogUtils.d(TAG, "startDownload mediaId: " + mMediaId);
        updateDownLoadPlayList(GsonUtils.parseString(getPPTUrls()));
        // With a valid token, a true result from checkUnFinishMedia() ends here without saving or
        // queuing anything. An invalid-token flag skips that check and is then cleared, so the
        // next call checks again.
        if (!mDownloadTokenInvalid && checkUnFinishMedia()) {
            return;
        }
        mDownloadTokenInvalid = false;
        if (mThreadPoolExecutor == null) {
            return;
        }
        // The three steps run off the calling thread in this order: rows are saved, then URLs are
        // queued, then the batch is prepared.
        mThreadPoolExecutor.execute(() -> {
            initDownloadSource();
            addDownloadSourceToQueue();
            batchPrepareDownload();
        });
    }

    private void updateDownLoadPlayList(String list) {
        RoomDatabase.getInstance().getMediaDownloadDao().updateDownPlaylist(list, mMediaId);
    }

    @Override
    protected void initDownloadSource() {
        LogUtils.d(TAG, "initDownloadSource");
        // Saves the media row with the URL count and the JSON list, then one source row per URL.
        // For example, three URLs give a count of 3 and three source rows.
        saveMediaData(pptUrls.size(), GsonUtils.parseString(pptUrls));
        for (String url : pptUrls) {
            LogUtils.d(TAG, "insert ppt src " + url);
            saveMediaSourceData(mMediaId, url);
        }
    }

    @Override
    protected void addDownloadSourceToQueue() {
        LogUtils.d(TAG, "start addDownloadSourceToQueue");
        for (String pptUrl : pptUrls) {
            // Every URL is queued with the type label "url", so a URL that appears twice in the
            // list is queued twice.
            mDownloadQueue.add(new DownloadTaskUtil.DownloadItem("url", pptUrl));
        }
    }

    @Override
    public void addUnFinishSourceToQueue(String localPlayList) {
        // Keys of the finished map are MD5 digests of URLs, so each playlist URL is hashed to test
        // membership. For example, from [a, b, c] with md5(b) present, only a and c are queued.
        LinkedHashMap<String, Integer> sourceMap = getDownloadFinishSourceMap(mUserId, mLessonId);
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> serverList = new Gson().fromJson(localPlayList, type);
        pptUrls = new ArrayList<>();
        for (String url : serverList) {
            String key = EncryptUtils.md5(url);
            if (!sourceMap.containsKey(key)) {
                pptUrls.add(url);
            }
        }
        addDownloadSourceToQueue();
    }

    @Override
    public String createLocalPlayList(DownloadTaskDbModel downloadTaskDbModel) {
        // Returns the task row's stored playlist string unchanged, with no rewriting to local
        // paths.
        return downloadTaskDbModel.playList;
    }

    @Override
    public File createLocalSourcePath() {
        // Files go under a PPT folder keyed by the target host and the media id.
        return PathHelper.getPPTFilePath(mTargetHost, mMediaId);
    }
}
