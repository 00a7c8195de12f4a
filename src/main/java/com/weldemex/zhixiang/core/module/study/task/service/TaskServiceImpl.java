/*
 * Serves task and lesson data by forwarding most calls to an ITaskDao and filling in fixed flag
 * values where the service signature omits them. getMyLive gates its request on a version check
 * and otherwise yields an empty list. getLiveReplay combines a lesson request with a playlist
 * request and rewrites the lesson's media fields from the playlist.
 */
package com.weldemex.zhixiang.core.module.study.task.service;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.bean.study.task.PlayResource;
import com.weldemex.zhixiang.core.module.common.service.CommonServiceImpl;
import com.weldemex.zhixiang.core.module.common.service.ICommonService;
import com.weldemex.zhixiang.core.module.study.task.dao.ITaskDao;
import com.weldemex.zhixiang.core.module.study.task.dao.TaskDaoImpl;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TaskServiceImpl implements ITaskService {

    /**
     * Set once in the constructor to a TaskDaoImpl, never reassigned, and shared by every method.
     */
    private ITaskDao mTaskDao;

    public TaskServiceImpl() {
        mTaskDao = new TaskDaoImpl();
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItemsCompat(int courseId, String format, String token) {
        CompatibleUtils.isSupportVersion(2);
        return null;
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, String format, String token) {
        // onlyPublished is always passed as 1 from this service.
        return mTaskDao.getCourseItemWithLessons(courseId, 1, format, token);
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId, String token) {
        return mTaskDao.getCourseItems(courseId, 1, 1, token);
    }

    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token) {
        return mTaskDao.getCourseTask(courseId, taskId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int lessonId, String token) {
        return mTaskDao.getTask(lessonId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int lessonId, String token) {
        return mTaskDao.getTask(courseId, lessonId, token);
    }

    @Override
    public Observable<CourseTaskBean> getTrialFirstTask(int courseId) {
        return mTaskDao.getTrialFirstTask(courseId);
    }

    @Override
    public Observable<CourseProject> getOpenCourseTask(int courseId) {
        return mTaskDao.getOpenCourseTask(courseId);
    }

    @Override
    public Observable<List<MyLive>> getMyLive(String start, String end, String token) {
        if (CompatibleUtils.isSupportVersion(10)) {
            return mTaskDao.getMyLive(start, end, token);
        }
        // Fallback when CompatibleUtils.isSupportVersion(10) is false: no request is made, and
        // subscribers get one empty list followed by completion rather than an error.
        return Observable.create(subscriber -> {
            subscriber.onStart();
            subscriber.onNext(new ArrayList<>());
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<LessonItemBean> getLiveReplay(int lessonId, CloudSDK cloudSDK, String token) {
        ICommonService commonService = new CommonServiceImpl();
        String playListUrl = String.format("https://%s?resNo=%s&token=%s", cloudSDK.getApiUrl(), cloudSDK.getParams().getM3U8().getResNo(), cloudSDK.getParams().getM3U8().getToken());
        // combineLatest runs the combiner only after both the lesson request and the playlist
        // request have emitted, pairing the latest lesson bean with the latest response body.
        return Observable.combineLatest(mTaskDao.getTask(lessonId, token), commonService.requestUrl(playListUrl),
                (taskBean, body) -> {
                    PlayResource playResource = null;
                    try {
                        playResource = (PlayResource) GsonUtils.parseJson(body.string(), PlayResource.class);
                    } catch (IOException e) {
                        // Reading the body can throw IOException, which the lambda cannot declare.
                        // Wrapping it lets RxJava deliver it to the subscriber as onError.
                        throw new RuntimeException(e);
                    }
                    // Replaces the server-provided media fields: mediaUri becomes the parsed
                    // playlist, and source and convert status are set to fixed strings.
                    taskBean.mediaUri = playResource.getArgs().getPlaylist();
                    taskBean.mediaSource = "self";
                    taskBean.mediaConvertStatus = "success";
                    return taskBean;
                });
    }

    @Override
    public Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token) {
        return mTaskDao.getLiveCloudReplay(courseId, liveId, token);
    }
}
