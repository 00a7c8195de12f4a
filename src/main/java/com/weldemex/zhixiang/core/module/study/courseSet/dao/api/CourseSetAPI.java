/*
 * Declares the Retrofit endpoints for course sets, their reviews, courses and members, and the
 * current user's live and favorite course sets. Each method is one HTTP request: the @Path
 * argument fills the URL segment, and the @Query arguments form the query string in declaration
 * order. CourseSetAPIImpl obtains an instance through HttpUtils.createApi and adds any token
 * header before calling these.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.dao.api;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CourseSetAPI {
    
    @GET("course_sets/{courseSetId}")
    Observable<CourseSet> getCourseSet(@Path("courseSetId") int courseSetId);
    
    /**
     * Arguments go out as limit then offset, the reverse of getCourseSetMembers below. For
     * example, (7, 10, 20) requests course_sets/7/reviews?limit=10&offset=20.
     */
    @GET("course_sets/{courseSetId}/reviews")
    Observable<DataPageResult<CourseReview>> getCourseReviews(@Path("courseSetId") int courseSetId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("course_sets/{courseSetId}/courses")
    Observable<List<CourseProject>> getCourseProjects(@Path("courseSetId") int courseSetId);

    @GET("course_sets/{courseSetId}/latest_members")
    Observable<List<Member>> getCourseSetMembers(@Path("courseSetId") int courseSetId, @Query("offset") int offset, @Query("limit") int limit);
    
    @GET("me/course_sets/{courseSetId}/course_members")
    Observable<List<Member>> getCourseSetMembersById(@Path("courseSetId") int courseSetId);

    /**
     * Retrofit splits this at the colon and sends a Cache-Control header with the value 1 on every
     * call; getMyFavoriteCourseSet carries the same header.
     */
    @Headers("Cache-Control:1")
    @GET("me/live_course_sets")
    Observable<List<Study>> getMyStudyLiveCourseSet(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/favorite_course_sets/{courseSetId}")
    Observable<JsonObject> getFavoriteCourseSetStatus(@Path("courseSetId") int courseSetId);

    @DELETE("me/favorite_course_sets/{courseSetId}")
    Observable<JsonObject> cancelFavoriteCourseSet(@Path("courseSetId") int courseSetId);

    /**
     * The id goes in a form-encoded POST body field named courseSetId, not in the path as it does
     * for the matching DELETE and status GET.
     */
    @FormUrlEncoded
    @POST("me/favorite_course_sets")
    Observable<JsonObject> favoriteCourseSet(@Field("courseSetId") int courseSetId);


    @Headers("Cache-Control:1")
    @GET("me/favorite_course_sets")
    Observable<DataPageResult<Study>> getMyFavoriteCourseSet(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * A null title leaves the title parameter out of the query string.
     */
    @GET("course_sets")
    Observable<DataPageResult<CourseSet>>  searchCourseSet(@Query("title") String title, @Query("offset") int offset, @Query("limit") int limit);
}
