package com.weldemex.zhixiang.core.ui.study.download.v2.helper;

import android.util.Log;

import com.weldemex.zhixiang.commonlib.utils.EncryptUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @description：PPT类型下载准备；
 */
public class PPTDownloadTaskUtil extends DownloadTaskUtil {

    private List<String> pptUrls;

    @Override
    protected void startDownload() {
        mLessonTitle = mLessonItemBean.title;
        mMediaId = mLessonItemBean.mediaId;
        Log.d("DownloadTaskUtil", "startDownload mediaId: " + mMediaId);
        if (checkUnFinishMedia()) {
            return;
        }
        // Assumes content is a LinkedHashMap whose "resource" entry holds the slide URLs as
        // strings; any other shape fails with a cast error.
        LinkedHashMap haseMap = (LinkedHashMap) mLessonItemBean.content;
        pptUrls = (List<String>) haseMap.get("resource");
        // Without an executor nothing is saved or queued.
        if (mThreadPoolExecutor == null) return;
        // Order matters: the source rows are saved before queueing, and the queue is filled before
        // batch preparation.
        mThreadPoolExecutor.execute(() -> {
            initDownloadSource();
            addDownloadSourceToQueue();
            batchPrepareDownload();
        });
    }

    @Override
    protected void initDownloadSource() {
        Log.d("DownloadTaskUtil", "initDownloadSource");
        // The saved count and URL list are what addUnFinishSourceToQueue parses back on resume.
        saveMediaData(pptUrls.size(), GsonUtils.parseString(pptUrls));
        for (String url : pptUrls) {
            Log.d("DownloadTaskUtil", "insert ppt src " + url);
            saveMediaSourceData(mMediaId, url);
        }
    }

    @Override
    protected void addDownloadSourceToQueue() {
        Log.d("DownloadTaskUtil", "start addDownloadSourceToQueue");
        for (String url : pptUrls) {
            DownloadItem item = new DownloadItem("url", url);
            mDownloadQueue.add(item);
        }
    }

    @Override
    public void addUnFinishSourceToQueue(String json) {
        LinkedHashMap<String, Integer> map = getDownloadFinishSourceMap(mUserId, mLessonId);
        Type t = new TypeToken<List<String>>() {
        }.getType();
        List<String> dataList = new Gson().fromJson(json, t);
        pptUrls = new ArrayList<>();
        for (String url : dataList) {
            // Finished sources are keyed by the MD5 of their URL, so only unfinished URLs are
            // queued again.
            if (!map.containsKey(EncryptUtils.md5(url))) {
                pptUrls.add(url);
            }
        }
        addDownloadSourceToQueue();
    }

    @Override
    public String createLocalPlayList(DownloadTaskDbModel dbModel) {
        return dbModel.playList;
    }


    @Override
    public File createLocalSourcePath() {
        return PathHelper.getPPTFilePath(mTargetHost, mMediaId);
    }

}
