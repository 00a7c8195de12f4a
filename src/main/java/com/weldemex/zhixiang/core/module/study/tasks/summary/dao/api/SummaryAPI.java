package com.weldemex.zhixiang.core.module.study.tasks.summary.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Summaries of homework and exercise tasks: the task's introduction and the user's latest result.
 * The token is sent as a header by the caller.
 */
public interface SummaryAPI {

    /**
     * {"resultId": id, "doTimes": n}: the user's latest result on the homework (-1 for none) and
     * how often it was handed in.
     */
    @GET("courses/{courseId}/homeworks/{homeworkId}/status")
    Observable<JsonObject> getHomeworkStatus(@Path("courseId") int courseId, @Path("homeworkId") int homeworkId);

    /**
     * @param type "homework" or "exercise"
     */
    @GET("courses/{courseId}/tasks/{taskId}/summary")
    Observable<HWSummaryBean> getTaskSummary(@Path("courseId") int courseId, @Path("taskId") int taskId,
                                             @Query("type") String type, @Query("mediaId") int mediaId);

    @GET("exercises/{exerciseId}/summary")
    Observable<HWSummaryBean> getExerciseSummary(@Path("exerciseId") int exerciseId, @Query("taskId") int taskId);
}
