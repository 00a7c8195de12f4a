package com.weldemex.zhixiang.core.module.study.course.dao;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultRes;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.course.StudyCourse;
import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.http.Path;

import rx.Observable;

/**
 * Course data access; every method returns an Observable, and CourseDaoImpl forwards each call
 * unchanged to ICourseAPI.
 */
public interface ICourseDao {

    /**
     * Arguments are read by position; CourseDaoImpl treats them as course id, token and type.
     */
    Observable<JsonObject> leaveCourse(int id, String type, String reason);

    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int start, int limit);

    /**
     * CourseDaoImpl forwards the second argument as the token.
     */
    Observable<CourseProject> getCourse(int courseId, String type);

    Observable<Review> createReview(int courseId, String courseType, int rating, String content);

    Observable<Review> createReview_v3(int courseId, String type, int rating, String content);

    Observable<JsonObject> doCourseView(int id, String type);

    Observable<Member> getMyCourseMember(int id, String type);

    Observable<DataPageResult<Member>> getCourseMembers(int id, String type, int start, int limit);

    Observable<Member> joinFreeOrVipCourse(int id, String type);

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String type);

    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int channelId,
                                                                 String type, String client);

    /**
     * CourseDaoImpl treats the second argument as the task id.
     */
    Observable<List<QuestionMarker>> getQuestionMarker(int id, String type);

    Observable<ItemReport> saveQuestionMarkerResponse(int id, MarkerItemResponse body, String type);

    /**
     * CourseDaoImpl passes the fifth argument on as nextResourceType, despite the name here.
     */
    Observable<CloudTaskResourceBean> getTaskResource(int id, int lessonId, String type,
                                                      int resourceType, int taskId, String finished);


    Observable<CloudTaskResourceBean> getOpenTaskResource(int id, int lessonId, String type, String finished);

    Observable<DataPageResult<Note>> getCourseNotes(int id, int offset, int limit);

    /**
     * CourseDaoImpl treats the second argument as a lesson id.
     */
    Observable<Note> getCourseNoteDetail(int id, int courseId);

    Observable<ResultRes> likeNote(int id, int taskId);

    Observable<ResultRes> unLikeNote(int id, int taskId);

    Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> params);

    Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> params);

    /**
     * This Retrofit annotation has no effect on calls through CourseDaoImpl, which forwards id by
     * position.
     */
    Observable<List<CourseTaskBean>> getCourseLessons(@Path("courseId") int id);
}
