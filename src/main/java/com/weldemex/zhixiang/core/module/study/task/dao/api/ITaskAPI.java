/*
 * Declares the token-carrying task, lesson, live and course-item requests as RxJava Observables.
 * TaskAPIImpl implements each one by building a TaskAPI Retrofit proxy, and it sends the token as
 * a header rather than as a request parameter.
 */
package com.weldemex.zhixiang.core.module.study.task.dao.api;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;

import java.util.List;

import rx.Observable;

public interface ITaskAPI {

    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token);

    Observable<List<CourseItemBean>> getCourseItems(int courseId, int onlyPublished, int fetchSubtitlesUrls, String token);

    Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token);

    Observable<LessonItemBean> getTask(int lessonId, String token);

    /**
     * This overload also takes courseId. TaskAPIImpl sends it as a form POST on a different base
     * URL, unlike the lessonId-only version.
     */
    Observable<LessonItemBean> getTask(int courseId, int lessonId, String token);

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<List<MyLive>> getMyLive(String start, String end, String token);

    Observable<CourseProject> getOpenCourseTask(int courseId);

    Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token);

}
