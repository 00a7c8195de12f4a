/*
 * Declares the Retrofit endpoints for classrooms. Each method names an HTTP verb and a path
 * relative to the base URL of the Retrofit instance that builds the proxy. @Path values fill the
 * braces, and @Query values are appended as query parameters. ClassroomAPIImpl gets an instance
 * through HttpUtils.createApi and calls these methods one to one. Most return RxJava 1
 * Observables, which needs an RxJava call adapter on the Retrofit instance; the single
 * Call-returning method is run by executing or enqueuing its Call.
 */
package com.weldemex.zhixiang.core.module.study.classroom.dao.api;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ClassroomAPI {

    /**
     * Same endpoint as getClassroom, but returned as a Call, so the caller chooses between execute
     * on the current thread and enqueue.
     */
    @GET("classrooms/{classroomId}")
    Call<ClassroomBean> getClassroomSync(
            @Path("classroomId") int classroomId);

    @GET("classrooms/{classroomId}")
    Observable<ClassroomBean> getClassroom(
            @Path("classroomId") int classroomId);

    @GET("classrooms/{classroomId}/members")
    Observable<ClassroomMemberResult> getMembers(
            @Path("classroomId") int classroomId);

    /**
     * Same path as getMembers; only the declared result type differs, so the body is parsed into a
     * paged DataPageResult rather than ClassroomMemberResult. No offset or limit is sent.
     */
    @GET("classrooms/{classroomId}/members")
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(
            @Path("classroomId") int classroomId
    );

    @GET("me/classroom_members/{classroomId}")
    Observable<Member> getClassroomStatus(
            @Path("classroomId") int classroomId);

    @POST("classrooms/{classroomId}/members")
    Observable<JsonObject> joinClassroom(
            @Path("classroomId") int classroomId
    );

    /**
     * These capitalised ClassRoom/ paths take the classroom id as a query parameter rather than in
     * the path, and ClassroomAPIImpl reaches both through baseOnMapiV2.
     */
    @GET("ClassRoom/unlearn")
    Observable<Boolean> leaveClassroom(
            @Query("targetType") String targetType,
            @Query("classRoomId") int classRoomId);

    @DELETE("me/classroom_members/{classroomId}")
    Observable<JsonObject> leaveClassroom_v3(
            @Path("classroomId") int classroomId,
            @Query("note") String note
    );

    @GET("classrooms/{classroomId}/courses")
    Observable<List<CourseProject>> getCourseProjects(
            @Path("classroomId") int classroomId
    );

    @GET("classrooms/{classRoomId}/reviews")
    Observable<ClassroomReviewDetail> getClassroomReviews(
            @Path("classRoomId") int classRoomId,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @GET("ClassRoom/getReviews")
    Observable<ClassroomReviewDetail> getReviews(
            @Query("classRoomId") int classRoomId,
            @Query("start") int start,
            @Query("limit") int limit);

    /**
     * A third mapping of classrooms/{classroomId}, parsed into IMClassroomDetailBean;
     * ClassroomAPIImpl switches to baseOnApi before calling it.
     */
    @GET("classrooms/{classroomId}")
    Observable<IMClassroomDetailBean> getClassroomWithConvNo(
            @Path("classroomId") int classroomId
    );

    @GET("me/classrooms")
    @Headers("Cache-Control:1")
    Observable<List<ClassroomBean>> getMyClassrooms(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @GET("plugins/vip/vip_classrooms")
    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(
            @Query("levelId") int levelId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("sort") String sort
    );

    /**
     * Each map entry becomes one query parameter in the map's iteration order; Retrofit rejects a
     * null key or value when it builds the request.
     */
    @GET("classroom")
    Observable<DataPageResult<ClassroomBean>> getClassrooms(
            @QueryMap Map<String, String> options
    );

}
