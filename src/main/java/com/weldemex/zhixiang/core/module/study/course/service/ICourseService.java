/*
 * Defines the course operations the app calls, each returning an RxJava 1 Observable whose value
 * arrives when the request finishes. Paged lists come back as DataPageResult and are driven by
 * offset/start and limit arguments. Some methods take the user's token explicitly, while others
 * leave any authentication to the implementation.
 */
package com.weldemex.zhixiang.core.module.study.course.service;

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

import rx.Observable;

public interface ICourseService {

    /**
     * The implementation emits only true or false, based on the response's success flag.
     */
    Observable<Boolean> leaveCourse(int courseId, String note, String token);

    /**
     * Whether type is used depends on the app version check in the implementation.
     */
    Observable<DataPageResult<Review>> getCourseReviews(String type, int courseId, int start, int limit);

    Observable<CourseProject> getCourse(int courseId, String token);

    Observable<Review> createReview(int targetId, String content, int rating, String captchaToken);

    Observable<JsonObject> doCourseView(int courseId, String token);

    Observable<Member> getMyCourseMember(int courseId, String token);

    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit);

    Observable<Member> joinFreeOrVipCourse(int courseId, String token);

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token);

    /**
     * Takes paging plus parentId and sort, and forwards all of them unchanged.
     */
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token);

    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);

    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token);

    /**
     * playAudio and preview are forwarded as given, and the resource type is fixed at "escloud".
     */
    Observable<CloudTaskResourceBean> getTaskPlayResource(int courseId, int taskId, int playAudio, int preview, String token);

    /**
     * The implementation fixes playAudio and preview at 0.
     */
    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String token);

    Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int taskId, String version, String token);

    Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit);

    Observable<Note> getCourseNoteDetail(int courseId, int noteId);

    Observable<ResultRes> likeNote(int courseId, int noteId);

    Observable<ResultRes> unLikeNote(int courseId, int noteId);

    /**
     * A vipLevelId of 0 means no VIP filter. The start value is sent to the server as "offset".
     */
    Observable<DataPageResult<CourseProject>> getCourseProjects(int cateId, String type, int vipLevelId, String sort, int start, int limit);

    /**
     * The implementation always requests type "all".
     */
    Observable<DataPageResult<CourseProject>> getOpenCourses(int categoryId, int isReplay, int offset, int limit);

    Observable<List<CourseTaskBean>> getCourseLessons(int courseId);
}
