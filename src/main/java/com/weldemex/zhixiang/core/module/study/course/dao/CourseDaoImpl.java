/*
 * Implements ICourseDao by handing every call straight to an ICourseAPI and returning the
 * Observable it gives back. The API object is built once in the constructor and shared by all
 * methods of the instance. Each method forwards its arguments unchanged and in the same order. Any
 * validation, paging rules or error handling therefore happen in the API layer or in the caller's
 * subscription. Nothing here is cached or transformed.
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
import com.weldemex.zhixiang.core.module.study.course.dao.api.CourseAPIImpl;
import com.weldemex.zhixiang.core.module.study.course.dao.api.ICourseAPI;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class CourseDaoImpl implements ICourseDao {

    /**
     * Final and set once, so every call on one DAO uses the same API instance.
     */
    private final ICourseAPI mCourseAPI;

    public CourseDaoImpl() {
        mCourseAPI = new CourseAPIImpl();
    }

    @Override
    public Observable<JsonObject> leaveCourse(int courseId, String note, String token) {
        return mCourseAPI.leaveCourse(courseId, note, token);
    }

    /**
     * Offset and limit are passed through without checks, so zero or negative values reach the API
     * as given.
     */
    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit) {
        return mCourseAPI.getCourseReviews(courseId, offset, limit);
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return mCourseAPI.getCourse(courseId, token);
    }

    @Override
    public Observable<Review> createReview(int courseId, String content, int rating, String token) {
        return mCourseAPI.createReview(courseId, content, rating, token);
    }

    /**
     * Unlike createReview, this variant gets a captcha token in the last position instead of a
     * login token.
     */
    @Override
    public Observable<Review> createReview_v3(int courseId, String content, int rating, String captchaToken) {
        return mCourseAPI.createReview_v3(courseId, content, rating, captchaToken);
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return mCourseAPI.doCourseView(courseId, token);
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return mCourseAPI.getMyCourseMember(courseId, token);
    }

    /**
     * The role is a plain string, and its value is not checked here.
     */
    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit) {
        return mCourseAPI.getCourseMembers(courseId, role, offset, limit);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return mCourseAPI.joinFreeOrVipCourse(courseId, token);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        return mCourseAPI.getMyStudyCourse(offset, limit, token);
    }

    /**
     * Six values go through in this order: levelId, offset, limit, parentId, sort, token, which
     * matches the API signature.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token) {
        return mCourseAPI.getCourseByLevelId(levelId, offset, limit, parentId, sort, token);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return mCourseAPI.getQuestionMarker(taskId, token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token) {
        // The body and token are forwarded as given, with taskId first.
        return mCourseAPI.saveQuestionMarkerResponse(taskId, markerItemResponse, token);
    }

    /**
     * playAudio and preview are ints rather than booleans and are forwarded as given, together
     * with the version string.
     */
    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token) {
        return mCourseAPI.getTaskResource(courseId, taskId, version, playAudio, preview, token);
    }

    /**
     * Looks up by lessonId rather than taskId and takes no playAudio or preview values.
     */
    @Override
    public Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version, String token) {
        return mCourseAPI.getOpenTaskResource(courseId, lessonId, version, token);
    }

    /**
     * Notes, like reviews and members, are fetched without a token argument.
     */
    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
        return mCourseAPI.getCourseNotes(courseId, offset, limit);
    }

    @Override
    public Observable<Note> getCourseNoteDetail(int courseId, int noteId) {
        return mCourseAPI.getCourseNoteDetail(courseId, noteId);
    }

    @Override
    public Observable<ResultRes> likeNote(int courseId, int noteId) {
        // Like and unlike share the same argument order: courseId, then noteId.
        return mCourseAPI.likeNote(courseId, noteId);
    }

    @Override
    public Observable<ResultRes> unLikeNote(int courseId, int noteId) {
        return mCourseAPI.unLikeNote(courseId, noteId);
    }

    /**
     * The same map reference is handed on; this method neither copies nor reads it.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> params) {
        return mCourseAPI.getCourseProjects(params);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> params) {
        return mCourseAPI.getOpenCourses(params);
    }

    /**
     * Only the course id is sent; no token is passed for this lookup.
     */
    @Override
    public Observable<List<CourseTaskBean>> getCourseLessons(int courseId) {
        return mCourseAPI.getCourseLessons(courseId);
    }
}
