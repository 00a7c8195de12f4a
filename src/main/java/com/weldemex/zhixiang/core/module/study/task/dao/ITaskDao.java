/*
 * Declares data access for course tasks and lessons. It covers paged course item lists, single
 * tasks looked up by course and task or by lesson, trial and open course entry points, the user's
 * live sessions between a start and an end, and live replays. Results arrive as Observables, and
 * most calls also take a token.
 */
package com.weldemex.zhixiang.core.module.study.task.dao;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;

import java.util.List;

import rx.Observable;

public interface ITaskDao {

    Observable<List<CourseItemBean>> getCourseItems(int courseId, int page, int pageSize, String type);

    Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token);

    /**
     * There are two getTask overloads: this one looks up by lesson id alone, and the next also
     * takes a course id.
     */
    Observable<LessonItemBean> getTask(int lessonId, String token);

    Observable<LessonItemBean> getTask(int courseId, int lessonId, String token);

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<CourseProject> getOpenCourseTask(int courseId);

    Observable<List<MyLive>> getMyLive(String start, String end, String token);

    Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token);

    /**
     * Unlike the other list queries, this one also takes onlyPublished and format.
     */
    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token);
}
