/*
 * Lists the course operations used by the course features, covering enrolment, reviews, members,
 * notes, task resources and course listings, each returned as an RxJava Observable. Most listing
 * calls page with offset and limit and wrap their results in DataPageResult. CourseDaoImpl fulfils
 * every method by forwarding to an ICourseAPI.
 */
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

public interface ICourseDao {

    /**
     * Returns raw JSON rather than a typed bean, so callers read fields by name.
     */
    Observable<JsonObject> leaveCourse(int courseId, String note, String token);

    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit);

    Observable<CourseProject> getCourse(int courseId, String token);

    Observable<Review> createReview(int courseId, String content, int rating, String token);

    /**
     * Takes a captcha token in the slot where createReview takes a login token.
     */
    Observable<Review> createReview_v3(int courseId, String content, int rating, String captchaToken);

    /**
     * Like leaveCourse, this returns untyped JSON.
     */
    Observable<JsonObject> doCourseView(int courseId, String token);

    Observable<Member> getMyCourseMember(int courseId, String token);

    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit);

    Observable<Member> joinFreeOrVipCourse(int courseId, String token);

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token);

    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId,
                                                                 String sort, String token);

    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);

    /**
     * Sends the answer as a MarkerItemResponse object and receives an ItemReport.
     */
    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token);

    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version,
                                                      int playAudio, int preview, String token);


    Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version, String token);

    Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit);

    Observable<Note> getCourseNoteDetail(int courseId, int noteId);

    Observable<ResultRes> likeNote(int courseId, int noteId);

    Observable<ResultRes> unLikeNote(int courseId, int noteId);

    /**
     * Filters and paging for these two calls come in a free-form string map instead of fixed
     * parameters.
     */
    Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> params);

    Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> params);

    Observable<List<CourseTaskBean>> getCourseLessons(@Path("courseId") int id);
}
