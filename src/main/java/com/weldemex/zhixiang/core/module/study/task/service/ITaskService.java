/*
 * Service-level entry points for course items, tasks, live lists and live replays, returned as
 * RxJava Observables. Compared with ITaskAPI, it drops the onlyPublished and subtitle flags and
 * leaves them to the implementation. It also adds getLiveReplay, which merges a lesson with a
 * cloud playlist.
 */
package com.weldemex.zhixiang.core.module.study.task.service;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;

import java.util.List;

import rx.Observable;

public interface ITaskService {

    Observable<List<CourseItemBean>> getCourseItemsCompat(int courseId, String format, String token);

    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, String format, String token);

    Observable<List<CourseItemBean>> getCourseItems(int courseId, String token);

    Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token);

    Observable<LessonItemBean> getTask(int lessonId, String token);

    Observable<LessonItemBean> getTask(int courseId, int lessonId, String token);

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<List<MyLive>> getMyLive(String start, String end, String token);

    Observable<CourseProject> getOpenCourseTask(int courseId);

    /**
     * cloudSDK supplies the API host plus the M3U8 resNo and token used to fetch the playlist.
     * TaskServiceImpl dereferences all of them, so none may be null.
     */
    Observable<LessonItemBean> getLiveReplay(int lessonId, CloudSDK cloudSDK, String token);

    Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token);


}
