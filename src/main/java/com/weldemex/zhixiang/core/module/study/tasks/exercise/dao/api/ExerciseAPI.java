/*
 * Retrofit description of the exercise endpoints. The legacy form reads an exercise and its result
 * by exercise id and posts answers to exercise_results. The v3 form POSTs to create a result for a
 * target, then GETs and PUTs that result by exercise id and result id.
 */
package com.weldemex.zhixiang.core.module.study.tasks.exercise.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Exercise endpoints, the twins of HomeworkAPI's. The token is sent as a header by the caller.
 */
public interface ExerciseAPI {

    @GET("exercise/{exerciseId}")
    Observable<HWBean> getExercise(@Path("exerciseId") int exerciseId);

    @GET("exercise/{exerciseId}/result")
    Observable<HWBean> getExerciseInfoResult(@Path("exerciseId") int exerciseId);

    @FormUrlEncoded
    @POST("exercise_results/{exerciseId}")
    Observable<LinkedHashMap<String, String>> postExerciseResult(@Path("exerciseId") int exerciseId,
                                                                 @FieldMap Map<String, String> answers);

    /**
     * Starts an attempt; the returned bean's id is the result id.
     */
    @FormUrlEncoded
    @POST("exercises/{exerciseId}/results")
    Observable<HWBean_v3> getExercise_v3(@Path("exerciseId") int exerciseId,
                                         @Field("targetType") String targetType, @Field("targetId") int targetId);

    /**
     * Reads one attempt. The path needs both the exercise id and the result id returned when the
     * attempt was started.
     */
    @GET("exercises/{exerciseId}/results/{resultId}")
    Observable<HWBean_v3> getExerciseInfoResult_v3(@Path("exerciseId") int exerciseId, @Path("resultId") int resultId);

    /**
     * For exercise 5, result 12 and the answers {"q1":"A"}, this sends PUT exercises/5/results/12
     * with the form body q1=A.
     */
    @FormUrlEncoded
    @PUT("exercises/{exerciseId}/results/{resultId}")
    Observable<LinkedHashMap<String, String>> postExerciseResult_v3(@Path("exerciseId") int exerciseId,
                                                                    @Path("resultId") int resultId,
                                                                    @FieldMap Map<String, String> answers);
}
