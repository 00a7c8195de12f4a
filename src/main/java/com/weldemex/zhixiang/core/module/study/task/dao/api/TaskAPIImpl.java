/*
 * Implements ITaskAPI by turning each call into a TaskAPI Retrofit request. Every method follows
 * the same chain: take the HttpUtils singleton, optionally pick a base URL and add the token
 * header, create the TaskAPI proxy, call the matching endpoint, and compose RxUtils.switch2Main()
 * onto the resulting Observable.
 */
package com.weldemex.zhixiang.core.module.study.task.dao.api;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class TaskAPIImpl implements ITaskAPI {


    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token) {
        // The two trailing constants become showOptionalNum=0 and needReplayDownloadStatus=1 on
        // every request, and callers cannot change them through this interface.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseItemWithLessons(courseId, onlyPublished, format, 0, 1)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId, int onlyPublished, int fetchSubtitlesUrls, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseItems(courseId, onlyPublished, fetchSubtitlesUrls)
                .compose(RxUtils.switch2Main());
    }


    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseTask(courseId, taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LessonItemBean> getTask(int lessonId, String token) {
        // Only this method and the courseId overload call a baseOn… method. The others keep
        // whatever base HttpUtils already has.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getTask(lessonId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int lessonId, String token) {
        // Differs from the lessonId overload in three ways: the MapiV2 base, the two-argument
        // addTokenHeader naming the header "token", and the form-POST Lesson/getLesson endpoint.
        return HttpUtils.getInstance().baseOnMapiV2().addTokenHeader("token", token)
                .createApi(TaskAPI.class)
                .getTask(courseId, lessonId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseTaskBean> getTrialFirstTask(int courseId) {
        // No token header is added, so trial tasks are requested without a token.
        return HttpUtils.getInstance().createApi(TaskAPI.class)
                .getTrialFirstTask(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<MyLive>> getMyLive(String start, String end, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getMyLive(start, end)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseProject> getOpenCourseTask(int courseId) {
        // Like getTrialFirstTask, this requests the open course with no token header.
        return HttpUtils.getInstance().createApi(TaskAPI.class)
                .getOpenCourseTask(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getLiveCloudReplay(courseId, liveId)
                .compose(RxUtils.switch2Main());
    }
}
