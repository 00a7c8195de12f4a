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

/**
 * Forwards every call to ICourseAPI by position and returns its Observable unchanged; nothing is
 * cached or checked here.
 */
public class CourseDaoImpl implements ICourseDao {

    private final ICourseAPI mCourseAPI;

    /**
     * Each instance builds its own CourseAPIImpl.
     */
    public CourseDaoImpl() {
        mCourseAPI = new CourseAPIImpl();
    }

    @Override
    public Observable<JsonObject> leaveCourse(int courseId, String token, String type) {
        // The parameter names differ from ICourseDao, where the second is called type, but Java
        // matches by position: courseId, token and type go to the API in this order.
        return mCourseAPI.leaveCourse(courseId, token, type);
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int page, int size) {
        // page and size here are start and limit in ICourseDao; the values pass through as is.
        return mCourseAPI.getCourseReviews(courseId, page, size);
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        // The second argument, named type in ICourseDao, is forwarded as the token.
        return mCourseAPI.getCourse(courseId, token);
    }

    @Override
    public Observable<Review> createReview(int courseId, String courseType, int rating, String content) {
        return mCourseAPI.createReview(courseId, courseType, rating, content);
    }

    @Override
    public Observable<Review> createReview_v3(int courseId, String token, int rating, String content) {
        return mCourseAPI.createReview_v3(courseId, token, rating, content);
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String courseType) {
        return mCourseAPI.doCourseView(courseId, courseType);
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String courseType) {
        return mCourseAPI.getMyCourseMember(courseId, courseType);
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String courseType, int page, int size) {
        return mCourseAPI.getCourseMembers(courseId, courseType, page, size);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String courseType) {
        return mCourseAPI.joinFreeOrVipCourse(courseId, courseType);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        // offset and limit come before the token, the reverse of getCourse.
        return mCourseAPI.getMyStudyCourse(offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int channelId, String type, String client) {
        return mCourseAPI.getCourseByLevelId(levelId, offset, limit, channelId, type, client);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int courseId, String taskId) {
        return mCourseAPI.getQuestionMarker(courseId, taskId);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int questionId, MarkerItemResponse itemResponse, String itemId) {
        // The body and itemId are forwarded as given, with questionId first.
        return mCourseAPI.saveQuestionMarkerResponse(questionId, itemResponse, itemId);
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String title, int resourceType, int nextResourceType, String finished) {
        // The fifth argument, named taskId in ICourseDao, is passed to the API as
        // nextResourceType; keep the positions aligned when changing either side.
        return mCourseAPI.getTaskResource(courseId, taskId, title, resourceType, nextResourceType, finished);
    }

    @Override
    public Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int taskId, String title, String finished) {
        return mCourseAPI.getOpenTaskResource(courseId, taskId, title, finished);
    }

    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
        return mCourseAPI.getCourseNotes(courseId, offset, limit);
    }

    @Override
    public Observable<Note> getCourseNoteDetail(int noteId, int lessonId) {
        // The second value, named courseId in ICourseDao, is forwarded as lessonId.
        return mCourseAPI.getCourseNoteDetail(noteId, lessonId);
    }

    @Override
    public Observable<ResultRes> likeNote(int noteId, int lessonId) {
        // Like and unlike share the same argument order: noteId, then lessonId.
        return mCourseAPI.likeNote(noteId, lessonId);
    }

    @Override
    public Observable<ResultRes> unLikeNote(int noteId, int lessonId) {
        return mCourseAPI.unLikeNote(noteId, lessonId);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> params) {
        // The filter map is forwarded unchanged; this class adds no paging defaults.
        return mCourseAPI.getCourseProjects(params);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> params) {
        return mCourseAPI.getOpenCourses(params);
    }

    @Override
    public Observable<List<CourseTaskBean>> getCourseLessons(int courseId) {
        return mCourseAPI.getCourseLessons(courseId);
    }
}
