package com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperFull;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Testpaper endpoints. The token is sent as a header by the caller.
 */
public interface TestpaperAPI {

    /**
     * The paper's description and the user's latest result for the task.
     */
    @GET("testpapers/{testpaperId}")
    Observable<TestpaperInfo> getTestpaperInfo(@Path("testpaperId") int testpaperId,
                                               @Query("targetType") String targetType,
                                               @Query("targetId") int targetId);

    @GET("testpaper_results/{resultId}")
    Observable<TestpaperResult> getTestpaperResult(@Path("resultId") int resultId);

    /**
     * Starts ("do") or restarts ("redo") an attempt and returns the paper with its questions and
     * the new result.
     */
    @FormUrlEncoded
    @POST("testpapers/{testpaperId}/actions")
    Observable<TestpaperFull> getTestpaper(@Path("testpaperId") int testpaperId,
                                           @Field("action") String action,
                                           @Field("targetType") String targetType,
                                           @Field("targetId") int targetId);

    /**
     * Hands in the answers (data[questionId][] = answer) and the time used, in seconds.
     */
    @FormUrlEncoded
    @PUT("testpaper_results/{resultId}")
    Observable<TestpaperResult> postTestpaper(@Path("resultId") String resultId,
                                              @Field("usedTime") String usedTime,
                                              @FieldMap Map<String, String> answers);
}
