/*
 * Task DAO that forwards each call to a TaskAPIImpl held in a field, passing the arguments
 * unchanged. Only getCourseItems applies the RxUtils switch2Main transformer at this level. Every
 * other method returns the API's Observable as it comes, so for them any thread switching is left
 * to the API layer or the caller.
 */
package com.weldemex.zhixiang.core.module.study.task.dao;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.module.study.task.dao.api.ITaskAPI;
import com.weldemex.zhixiang.core.module.study.task.dao.api.TaskAPIImpl;
import com.weldemex.zhixiang.core.util.RxUtils;

import java.util.List;

import rx.Observable;

public class TaskDaoImpl implements ITaskDao {
    /**
     * Declared above the field it uses, which works because field initializers run when the object
     * is constructed, before any method can be called.
     */
    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token) {
        return taskAPI.getCourseItemWithLessons(courseId, onlyPublished, format, token);
    }

    private ITaskAPI taskAPI = new TaskAPIImpl();

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId, int page, int pageSize, String type) {
        // Page, pageSize and the type string are passed through unchanged, so any checking of them
        // or choice of page numbering is left to the API.
        return taskAPI.getCourseItems(courseId, page, pageSize, type).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token) {
        return taskAPI.getCourseTask(courseId, taskId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int lessonId, String token) {
        return taskAPI.getTask(lessonId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int lessonId, String token) {
        return taskAPI.getTask(courseId, lessonId, token);
    }

    @Override
    public Observable<CourseTaskBean> getTrialFirstTask(int courseId) {
        return taskAPI.getTrialFirstTask(courseId);
    }

    @Override
    public Observable<CourseProject> getOpenCourseTask(int courseId) {
        return taskAPI.getOpenCourseTask(courseId);
    }

    @Override
    public Observable<List<MyLive>> getMyLive(String start, String end, String token) {
        // start and end are passed as strings without parsing, so their format must match what the
        // API expects.
        return taskAPI.getMyLive(start, end, token);
    }

    @Override
    public Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token) {
        return taskAPI.getLiveCloudReplay(courseId, liveId, token);
    }
}
