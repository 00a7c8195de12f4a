/*
 * Defines the course data operations the app calls, each returning an Observable of the decoded
 * server reply. CourseAPIImpl is the shown implementation and maps each method onto one CourseAPI
 * route. Methods with a String token parameter are the ones whose implementation adds a token
 * header; the rest send no token of their own.
 */
package com.weldemex.zhixiang.core.module.study.course.dao.api;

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

import rx.Observable;

public interface ICourseAPI {

    Observable<JsonObject> doCourseView(int courseId, String token);

    Observable<Member> getMyCourseMember(int courseId, String token);

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token);

    /**
     * role may be null, which omits it from the request so only paging values are sent.
     */
    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit);

    Observable<JsonObject> leaveCourse(int courseId, String note, String token);

    Observable<CourseProject> getCourse(int courseId, String token);

    /**
     * token is a login token added as a header, while rating is sent as its decimal text.
     */
    Observable<Review> createReview(int courseId, String content, int rating, String token);

    /**
     * captchaToken is sent as a form field rather than a header; when it is empty it is left out
     * and only content and rating are posted.
     */
    Observable<Review> createReview_v3(int courseId, String content, int rating, String captchaToken);

    Observable<Member> joinFreeOrVipCourse(int courseId, String token);

    /**
     * All four ints are always sent as query values; only sort can be left out, by passing null.
     */
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token);

    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);

    /**
     * The implementation serializes the response bean to JSON with Gson before posting it.
     */
    Observable<ItemReport> saveQuestionMarkerResponse(int taskId,MarkerItemResponse markerItemResponse, String token);

    /**
     * playAudio and preview are passed through unchanged as integer query values.
     */
    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token);

    Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version, String token);

    Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit);

    Observable<Note> getCourseNoteDetail(int courseId, int noteId);

    Observable<ResultRes> likeNote(int courseId, int noteId);

    Observable<ResultRes> unLikeNote(int courseId, int noteId);

    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit);

    /**
     * Each map entry becomes one query parameter, so paging and filters are chosen by the caller.
     */
    Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> map);

    Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> query);

    /**
     * Returns the whole lesson list at once, with no paging parameters.
     */
    Observable<List<CourseTaskBean>> getCourseLessons(int courseId);
}
