/*
 * Retrofit interface for the review endpoint: both methods use the relative path review, reading
 * with GET and creating with POST.
 */
package com.weldemex.zhixiang.core.module.study.review.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ReviewAPI {

    /**
     * Every argument becomes a query parameter of the same name, so needPosts is sent as true or
     * false.
     */
    @GET("review")
    Observable<DataPageResult<Review>> getReviews(@Query("targetType") String targetType,
                                                  @Query("targetId") int targetId,
                                                  @Query("needPosts") boolean needPosts,
                                                  @Query("offset") int offset,
                                                  @Query("limit") int limit);

    /**
     * Sent as a form body built from the map, with the isLogin header set to 1 on each request.
     */
    @FormUrlEncoded
    @Headers({"isLogin:1"})
    @POST("review")
    Observable<Review> createReview(@FieldMap Map<String, String> option);
}
