/*
 * Retrofit service interface for homework endpoints; each path is relative to the base URL of
 * whatever Retrofit instance HttpUtils builds. The token is not a parameter here, because the
 * caller attaches it as a header before creating the proxy.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;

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

public interface HomeworkAPI {

    @GET("homework/{homeworkId}")
    Observable<HWBean> getHomework(@Path("homeworkId") int homeworkId);

    /**
     * The result is requested under the homework path segment, but the id placed there is a result
     * id.
     */
    @GET("homework/{homeworkResultId}/result")
    Observable<HWBean> getHomeworkInfoResult(@Path("homeworkResultId") int homeworkResultId);

    @GET("homework_results/{homeworkResultId}")
    Observable<HWReportBean> getHomeworkResultReport(@Path("homeworkResultId") int homeworkResultId);

    @FormUrlEncoded
    @POST("homework_results/{homeworkResultId}")
    Observable<LinkedHashMap<String, String>> postHomeworkResult(
            @Path("homeworkResultId") int homeworkResultId, @FieldMap Map<String, String> answers);

    /**
     * Despite its name, this is a form POST carrying targetType and targetId as fields, and the
     * response is read as an HWBean_v3.
     */
    @FormUrlEncoded
    @POST("homeworks/{homeworkId}/results")
    Observable<HWBean_v3> getHomework_v3(@Path("homeworkId") int homeworkId,
            @Field("targetType") String targetType, @Field("targetId") int targetId);

    @GET("homeworks/{homeworkId}/results/{resultId}")
    Observable<HWBean_v3> getHomeworkInfoResult_v3(@Path("homeworkId") int homeworkId,
            @Path("resultId") int resultId);

    /**
     * Submission goes out as a PUT to the result nested under its homework, whereas the legacy
     * submit is a POST keyed on the result id alone.
     */
    @FormUrlEncoded
    @PUT("homeworks/{homeworkId}/results/{resultId}")
    Observable<LinkedHashMap<String, String>> postHomeworkResult_v3(
            @Path("homeworkId") int homeworkId,
            @Path("resultId") int resultId, @FieldMap Map<String, String> answers);
}
