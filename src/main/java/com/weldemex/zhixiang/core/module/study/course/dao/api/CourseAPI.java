/*
 * Declares the Retrofit routes for course features: views, membership, reviews, notes, question
 * markers, task media and open courses. Each method pairs one HTTP verb and relative path with an
 * Observable of a bean or JsonObject. Path ids come from @Path ints, and filters come from @Query,
 * @QueryMap or form fields. CourseAPIImpl obtains instances through HttpUtils.createApi and adds
 * any token header in that chain, so this interface fixes only routes, parameters and static
 * headers.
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
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseAPI {
    /**
     * PATCH with no body; the reply stays a raw JsonObject instead of a typed bean.
     */
    @PATCH("courses/{courseId}/events/course_view")
    Observable<JsonObject> doCourseView(@Path("courseId") int courseId);

    @GET("me/course_members/{courseId}")
    Observable<Member> getMyCourseMember(@Path("courseId") int courseId);

    /**
     * The static Cache-Control header carries the literal value 1; offset and limit are sent as
     * plain query values.
     */
    @GET("me/courses")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Retrofit leaves a null role out of the query string, so only offset and limit are sent in
     * that case.
     */
    @GET("courses/{courseId}/members")
    Observable<DataPageResult<Member>> getCourseMembers(@Path("courseId") int courseId, @Query("role") String role ,
                                                        @Query("offset") int offset, @Query("limit") int limit);

    /**
     * note travels as a query parameter on the DELETE, and a null note drops it from the URL.
     */
    @DELETE("me/course_members/{courseId}")
    Observable<JsonObject> leaveCourse(@Path("courseId") int courseId, @Query("note") String note);

    /**
     * Routes marked isLogin:1 send that fixed header in addition to any token header the caller's
     * HttpUtils chain adds.
     */
    @GET("courses/{courseId}")
    @Headers("isLogin:1")
    Observable<CourseProject> getCourse(@Path("courseId") int courseId);

    /**
     * Form-encoded POST: content and rating go as form fields, and rating is written as its
     * decimal text.
     */
    @FormUrlEncoded
    @Headers("isLogin:1")
    @POST("courses/{courseId}/reviews")
    Observable<Review> createReview(@Path("courseId") int courseId, @Field("content")String content, @Field("rating")int rating);

    @FormUrlEncoded
    @Headers("isLogin:1")
    @POST("courses/{courseId}/reviews")
    Observable<Review> createReview_v3(@Path("courseId") int courseId, @FieldMap Map<String, String> map);

    @POST("courses/{courseId}/members")
    Observable<Member> joinFreeOrVipCourse(@Path("courseId") int courseId);

    /**
     * The four int query values are always sent, even when zero, since ints cannot be null; only
     * sort can be omitted, by passing null.
     */
    @GET("plugins/vip/vip_courses")
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(@Query("levelId")int levelId, @Query("offset") int offset,
                                                                 @Query("limit") int limit, @Query("parentId") int parentId,
                                                                 @Query("sort") String sort);

    @GET("question_marker")
    Observable<List<QuestionMarker>> getQuestionMarker(@Query("taskId") int taskId);

    /**
     * The body is sent exactly as built; CourseAPIImpl makes it JSON, so the parameter name map
     * does not mean a form map.
     */
    @POST("question_marker/{taskId}/result")
    Observable<ItemReport> saveQuestionMarkerResponse(@Path("taskId") int taskId, @Body RequestBody map);

    /**
     * playAudio and preview are int flags sent as query values, and a null version omits that
     * parameter.
     */
    @GET("courses/{courseId}/task_media/{taskId}")
    Observable<CloudTaskResourceBean> getTaskResource(@Path("courseId") int courseId, @Path("taskId") int taskId,
                                                      @Query("version") String version, @Query("playAudio") int playAudio,
                                                      @Query("preview") int preview);

    @GET("open_course/{courseId}/lesson_media/{lessonId}")
    Observable<CloudTaskResourceBean> getOpenTaskResource(@Path("courseId") int courseId, @Path("lessonId") int lessonId,
                                                          @Query("version") String version);
    @GET("courses/{courseId}/notes")
    @Headers("isLogin:1")
    Observable<DataPageResult<Note>> getCourseNotes(@Path("courseId") int courseId, @Query("offset") int offset,
                                                                    @Query("limit") int limit);

    @GET("courses/{courseId}/notes/{noteId}")
    @Headers("isLogin:1")
    Observable<Note> getCourseNoteDetail(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @Headers("isLogin:1")
    @POST("courses/{courseId}/notes/{noteId}/like")
    Observable<ResultRes> likeNote(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @DELETE("courses/{courseId}/notes/{noteId}/like")
    @Headers("isLogin:1")
    Observable<ResultRes> unLikeNote(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @GET("courses/{courseId}/reviews")
    Observable<DataPageResult<Review>> getCourseReviews(@Path("courseId") int courseId, @Query("offset") int offset,
                                                                        @Query("limit") int limit);

    /**
     * Each map entry becomes one query parameter, so the caller supplies paging and filter keys; a
     * null value is rejected by Retrofit.
     */
    @GET("courses")
    Observable<DataPageResult<CourseProject>> getCourseProjects(@QueryMap Map<String, String> map);

    @GET("open_course")
    Observable<DataPageResult<CourseProject>> getOpenCourses(@QueryMap Map<String, String> query);

    /**
     * Returns a bare list rather than a DataPageResult, and the route takes no offset or limit.
     */
    @GET("open_course/{courseId}/lesson")
    Observable<List<CourseTaskBean>> getCourseLessons(@Path("courseId") int courseId);
}
