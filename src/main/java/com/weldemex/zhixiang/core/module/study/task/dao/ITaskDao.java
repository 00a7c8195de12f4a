package com.weldemex.zhixiang.core.module.study.task.dao;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;

import java.util.List;

import rx.Observable;

/**
 * Course task and live data access. Each call returns an rx Observable.
 */
public interface ITaskDao {

    Observable<List<CourseItemBean>> getCourseItems(int courseId, int page, int pageSize, String type);

    Observable<CourseTaskBean> getCourseTask(int courseId, int courseTaskId, String type);

    Observable<LessonItemBean> getTask(int taskId, String type);

    /**
     * Overload of getTask that also identifies the course the task belongs to.
     */
    Observable<LessonItemBean> getTask(int courseId, int taskId, String type);

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<CourseProject> getOpenCourseTask(int lessonId);

    /**
     * start and end are plain strings and are forwarded unchanged.
     */
    Observable<List<MyLive>> getMyLive(String type, String start, String end);

    Observable<LiveCloudReplay> getLiveCloudReplay(int roomId, int liveTaskId, String type);

    /**
     * Unlike the other list queries, this one is keyed by user as well as by course.
     */
    Observable<List<CourseItemBean>> getCourseItemWithLessons(int userId, int courseId, String numberType, String numberId);
}
