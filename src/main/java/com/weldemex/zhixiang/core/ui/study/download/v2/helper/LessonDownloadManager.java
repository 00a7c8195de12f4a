/*
 * Starts lesson downloads and opens lessons already cached on the device. downloadLesson fetches
 * the lesson detail; when the cloud player is supported, it pairs that detail with the task
 * resource so the resource number and token travel on the lesson bean. startDown then caches the
 * lesson, picks a media type, records a download task in one of two task stores and hands the
 * lesson to LessonDownloadService. watchCacheLesson later reads the cached lesson back by id and
 * launches the screen matching its type, so it depends on saveLessonData having run for that id.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.util.PIPManager;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class LessonDownloadManager {

    public static void downloadLesson(CourseTaskBean task, int speed) {
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            // zip emits only after both requests succeed, and it copies the resource number and
            // token onto the lesson bean so startDown can pass cacheResNo to the cloud task store;
            // this branch adds no lesson-specific failure toast, unlike the else branch.
            Observable.zip(new TaskServiceImpl().getTask(task.id, WeldemexApp.app.token), new CourseServiceImpl().getTaskResource(task.courseId, task.id, ApiTokenUtils.getToken()), (taskItem, taskResourceBean) -> {
                taskItem.cacheResNo = taskResourceBean.getResNo();
                taskItem.cacheResToken = taskResourceBean.getToken();
                return taskItem;
            }).subscribe(new BaseSubscriber<LessonItemBean>() {
                @Override
                public void onNext(LessonItemBean lessonItemBean) {
                    startDown(lessonItemBean, speed);
                }
            });
        } else {
            new TaskServiceImpl().getTask(task.id, WeldemexApp.app.token).subscribe(new BaseSubscriber<LessonItemBean>() {
                @Override
                public void onNext(LessonItemBean lessonItemBean) {
                    startDown(lessonItemBean, speed);
                }

                @Override
                public void onError(ErrorResult.Error error) {
                    super.onError(error);
                    // The toast names the lesson by number and title from the original task,
                    // because no fetched bean exists when the request fails.
                    ToastUtils.showShort("《课时%s:%s》下载信息获取失败，请重试～", task.number, task.title);
                }
            });
        }
    }

    private static void startDown(LessonItemBean lessonItemBean, int speed) {
        // The lesson is cached before the type check, so it is stored even when its type is
        // rejected just below.
        saveLessonData(lessonItemBean);
        MediaType mediaType = getMediaType(lessonItemBean);
        if (mediaType == null) {
            ToastUtils.showShort("《课时:%s》不支持的下载类型～", lessonItemBean.title);
            return;
        }
        // Cloud-player video lessons are recorded by DownloadResourceTaskUtil with the cloud
        // resource number and media id; PPT lessons, and every lesson when the cloud player is
        // off, go to DownloadTaskUtil.
        if (CloudSupportHelper.isSupportPasSCloudPlayer() && mediaType!=MediaType.ppt){
            DownloadResourceTaskUtil.saveDownloadTaskModel(WeldemexApp.app, lessonItemBean.id, ApiTokenUtils.getUserInfo().id, lessonItemBean.courseId, mediaType,
                    lessonItemBean.cacheResNo,lessonItemBean.mediaId);
        } else {
            DownloadTaskUtil.saveDownloadTaskModel(WeldemexApp.app, lessonItemBean.id, ApiTokenUtils.getUserInfo().id, lessonItemBean.courseId, mediaType);
        }

        DownloadResourceTaskUtil.queryM3U8Model(ApiTokenUtils.getUserInfo().id, lessonItemBean.id, -1);

        // speed is passed through unchanged from downloadLesson.
        LessonDownloadService.startDown(WeldemexApp.app, lessonItemBean, mediaType, speed);
    }

    /**
     * A "video" lesson, or a "live" lesson whose replayStatus is "videoGenerated", maps to PaaS or
     * m3u8 depending on cloud support, and "ppt" maps to ppt; anything else, such as a live lesson
     * without a generated replay or a null type, yields null, which startDown reports as
     * unsupported.
     */
    private static MediaType getMediaType(LessonItemBean lessonItemBean) {
        String type = lessonItemBean.type;
        if (StringUtils.equals("video", type) || (StringUtils.equals(type, "live") && StringUtils.equals("videoGenerated", lessonItemBean.replayStatus))) {
            return CloudSupportHelper.isSupportPasSCloudPlayer() ? MediaType.PaaS : MediaType.m3u8;
        }
        if (StringUtils.equals("ppt", type)) {
            return MediaType.ppt;
        }
        return null;
    }

    /**
     * 保存课时信息
     */
    public static void saveLessonData(LessonItemBean lessonItemBean) {
        new LessonDownloadServiceImpl().saveLessonCache(lessonItemBean);
    }

    /**
     * 打开本地已缓存的课时
     */
    public static void watchCacheLesson(Context context, int lessonId) {
        // A null result means nothing was cached for this id, for example when saveLessonData
        // never ran for it.
        LessonItemBean lessonCache = new LessonDownloadServiceImpl().getLessonCache(lessonId);
        if (lessonCache == null) {
            ToastUtils.showShort("本地课时信息不存在～");
            return;
        }
        // Before any screen opens, a MessageEvent with code 68 is posted and all
        // picture-in-picture activities are closed.
        EventBus.getDefault().post(new MessageEvent<>(68));
        PIPManager.INSTANCE.closeAllPIPActivity();
        int userId = ApiTokenUtils.getUserInfo().id;
        // Cached types other than "video", "live" and "ppt" match no case, so nothing opens and no
        // message is shown.
        switch (lessonCache.type) {
            case "video":
            case "live":
                // Video and live lessons open the plugin-hosted LessonActivity; the extras carry
                // the cached course id, lesson id, type, title and free flag, with from_cache set
                // to true.
                CoreEngine.create(context).runNormalPlugin("LessonActivity", context, startIntent -> {
                    startIntent.putExtra("courseId", lessonCache.courseId);
                    startIntent.putExtra("from_cache", true);
                    startIntent.putExtra("free", lessonCache.free);
                    startIntent.putExtra("lessonId", lessonCache.id);
                    startIntent.putExtra("type", lessonCache.type);
                    startIntent.putExtra("title", lessonCache.title);
                });
                break;
            case "ppt":
                Bundle bundle = new Bundle();
                // The ppt image URLs come from the stored playList JSON, read from the DownloadTaskUtil
                // store, where startDown always saves PPT lessons.
                ArrayList<String> urls = GsonUtils.parseJson(DownloadTaskUtil.queryM3U8Model(userId, lessonCache.id, 1).playList, new TypeToken<ArrayList<String>>() {
                });
                bundle.putSerializable("task_title", lessonCache.title);
                bundle.putStringArrayList("ppt_urls", urls);
                bundle.putInt("course_id", lessonCache.courseId);
                bundle.putInt("task_id", lessonCache.id);
                // Unlike the video path, the PPT viewer is started directly with an explicit
                // Intent instead of through CoreEngine.
                Intent intent = new Intent(context, PPTLessonActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }
}
