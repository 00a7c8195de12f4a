/*
 * Adapts the app-facing ICourseAPI calls onto the Retrofit routes declared in CourseAPI. Every
 * method follows one chain: take the HttpUtils singleton, optionally call addTokenHeader, call
 * createApi(CourseAPI.class), invoke the matching route, then compose the result with
 * RxUtils.switch2Main(). createApi runs again on every invocation, after any header step, rather
 * than a proxy being held in a field. Two methods reshape arguments first. createReview_v3 packs
 * form fields into a map. saveQuestionMarkerResponse serializes its bean into a JSON RequestBody
 * through getRequestBody.
 */
package com.weldemex.zhixiang.core.module.study.course.dao.api;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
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
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Has no fields, so calls share nothing here beyond the HttpUtils singleton; each method decides
 * for itself whether a token header is added.
 */
public class CourseAPIImpl implements ICourseAPI {
    @Override
    public Observable<JsonObject> leaveCourse(int courseId, String note, String token) {
        // Adds the caller's token, then passes note through unchanged, so a null note sends no
        // note parameter.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .leaveCourse(courseId, note)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit) {
        // Reviews are fetched without any token header.
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .getCourseReviews(courseId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getCourse(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Review> createReview(int courseId, String content, int rating, String token) {
        // The only chain in this class that calls baseOnApi() before adding the token header.
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .createReview(courseId, content, rating)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Review> createReview_v3(int courseId, String content, int rating, String captchaToken) {
        // Builds the form fields by hand; for example, content "Good", rating 4 and captcha token
        // "t1" yield {content=Good, rating=4, _dragCaptchaToken=t1}.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // rating + "" turns the int into its decimal text, because the @FieldMap route accepts
        // only String values.
        map.put("rating", rating + "");
        // When StringUtils.isEmpty reports the captcha token empty, the field is left out and only
        // content and rating are posted.
        if (!StringUtils.isEmpty(captchaToken)) {
            map.put("_dragCaptchaToken", captchaToken);
        }
        // No addTokenHeader here, since the fourth argument is a captcha token and goes in the
        // form body instead.
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .createReview_v3(courseId, map)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .doCourseView(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .getMyCourseMember(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit) {
        // This method and the note, like, project, open-course and lesson methods below send no
        // token header of their own.
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .getCourseMembers(courseId, role, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        // The explicit type witness on switch2Main, used from here on, only pins the generic type;
        // the earlier calls let the compiler infer it.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .joinFreeOrVipCourse(courseId)
                .compose(RxUtils.<Member>switch2Main());
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getMyStudyCourse(offset, limit)
                .compose(RxUtils.<DataPageResult<StudyCourse>>switch2Main());
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getCourseByLevelId(levelId, offset, limit, parentId, sort)
                .compose(RxUtils.<DataPageResult<CourseProject>>switch2Main());
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getQuestionMarker(taskId)
                .compose(RxUtils.<List<QuestionMarker>>switch2Main());
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token) {
        // The marker response is serialized before the chain starts, so the route receives a ready
        // JSON body.
        RequestBody requestBody = getRequestBody(markerItemResponse);
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .saveQuestionMarkerResponse(taskId, requestBody)
                .compose(RxUtils.<ItemReport>switch2Main());
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getTaskResource(courseId, taskId, version, playAudio, preview)
                .compose(RxUtils.<CloudTaskResourceBean>switch2Main());
    }

    @Override
    public Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getOpenTaskResource(courseId, lessonId, version)
                .compose(RxUtils.<CloudTaskResourceBean>switch2Main());
    }

    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
        // The isLogin header for this route comes from its CourseAPI annotation; no token header
        // is added in this chain.
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseNotes(courseId, offset, limit)
                .compose(RxUtils.<DataPageResult<Note>>switch2Main());
    }

    @Override
    public Observable<Note> getCourseNoteDetail(int courseId, int noteId) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseNoteDetail(courseId, noteId)
                .compose(RxUtils.<Note>switch2Main());
    }

    @Override
    public Observable<ResultRes> likeNote(int courseId, int noteId) {
        // likeNote and unLikeNote hit the same path with POST and DELETE respectively; both return
        // a ResultRes.
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .likeNote(courseId, noteId)
                .compose(RxUtils.<ResultRes>switch2Main());
    }

    @Override
    public Observable<ResultRes> unLikeNote(int courseId, int noteId) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .unLikeNote(courseId, noteId)
                .compose(RxUtils.<ResultRes>switch2Main());
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> map) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseProjects(map)
                .compose(RxUtils.<DataPageResult<CourseProject>>switch2Main());
    }

    /**
     * Serializes any object with a new Gson instance and wraps the text as an application/json
     * RequestBody; a null object becomes the JSON text null.
     */
    private RequestBody getRequestBody(Object obj) {
        String json = new Gson().toJson(obj);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> query) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getOpenCourses(query)
                .compose(RxUtils.<DataPageResult<CourseProject>>switch2Main());
    }

    @Override
    public Observable<List<CourseTaskBean>> getCourseLessons(int courseId) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseLessons(courseId)
                .compose(RxUtils.<List<CourseTaskBean>>switch2Main());
    }
}
