/*
 * Declares the Retrofit endpoints for the error book feature, each mapped to an HTTP method and a
 * path relative to the client's base URL. Every method carries the static header isLogin: 1. Its
 * return type is an rx Observable of the bean the response body is converted into.
 * ErrorBookAPIImpl obtains an instance of this interface through HttpUtils and calls it.
 */
package com.weldemex.zhixiang.core.module.study.errorbook.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ErrorBookAPI {
    @GET("me/wrong_books")
    @Headers({"isLogin:1"})
    Observable<WrongBookCount> getWrongBookCount();

    /**
     * targetType is substituted into the path, and Retrofit rejects a null path value. keyWord is
     * a query parameter, which Retrofit leaves out when it is null.
     */
    @GET("me/wrong_books/{targetType}/certain_types")
    @Headers({"isLogin:1"})
    Observable<DataPageResult<WrongBookItem>> getWrongBookList(@Path("targetType") String targetType,
                                                               @Query("keyWord") String keyWord, @Query("offset") int start, @Query("limit") int limit);

    @GET("wrong_book/{pool_id}/bank_exercise")
    @Headers({"isLogin:1"})
    Observable<List<ExerciseClassify>> getExerciseClassify(@Path("pool_id") int poolId);

    /**
     * The three filter methods call the same condition path and differ only in the query
     * parameters they send and in the bean the response is read into.
     */
    @GET("wrong_book/{poolId}/condition")
    @Headers({"isLogin:1"})
    Observable<ErrorBookDetailFilter> getCourseFilter(@Path("poolId") int poolId,
                                                      @Query("courseId") String courseId, @Query("courseMediaType") String courseMediaType);

    @GET("wrong_book/{poolId}/condition")
    @Headers({"isLogin:1"})
    Observable<ErrorBookDetailFilter> getClassroomFilter(@Path("poolId") int poolId,
                                                         @Query("classroomCourseSetId") String classroomCourseSetId, @Query("classroomMediaType") String classroomMediaType);

    @GET("wrong_book/{poolId}/condition")
    @Headers({"isLogin:1"})
    Observable<ExerciseFilter> getExerciseFilter(@Path("poolId") int poolId,
                                                 @Query("exerciseMediaType") String exerciseMediaType);

    @GET("wrong_book/{pool_id}/question_show")
    @Headers({"isLogin:1"})
    Observable<DataPageResult<Item>> getWrongBookDetail(@Path("pool_id") int poolId,
                                                        @Query(value = "targetType") String targetType,
                                                        @QueryMap Map<String, String> filterDetailParamsMap,
                                                        @Query("offset") int start, @Query("limit") int limit);

    /**
     * There are no body annotations here, so every input reaches the server through the path and
     * query string.
     */
    @Headers({"isLogin:1"})
    @POST("wrong_books/{poolId}/start_answer")
    Observable<AssessmentDataBean> startAnswer(@Path("poolId") int poolId,
                                               @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"isLogin:1"})
    @POST("wrong_books/{poolId}/start_answer")
    Observable<AssessmentDataBean> startAnswer(@Path("poolId") int poolId,
                                               @QueryMap Map<String, String> params, @Field("itemNum") int itemNum, @Field("exerciseMode") int exerciseMode);

    /**
     * requestBody is sent as is, with whatever content type it was created with, and both poolId
     * and recordId fill path segments.
     */
    @Headers({"isLogin:1"})
    @PUT("wrong_book/{poolId}/submit_answer/{recordId}")
    Observable<AnswerRecordBean> submitAnswer(@Path("poolId") int poolId, @Path("recordId") int recordId,
                                              @Body RequestBody requestBody);
}
