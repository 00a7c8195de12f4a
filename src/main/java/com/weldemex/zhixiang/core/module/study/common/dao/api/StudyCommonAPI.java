/*
 * Declares the HTTP endpoints as a Retrofit interface: each method's annotations give the verb, a
 * path relative to the client's base URL, and how each argument is encoded as a path segment, form
 * field, query parameter or request body. None of the methods takes a token; StudyCommonAPIImpl
 * applies it through HttpUtils before creating this interface. The V2 and check methods carry a
 * client argument that the implementation always fills with "android".
 */
package com.weldemex.zhixiang.core.module.study.common.dao.api;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface StudyCommonAPI {
    @FormUrlEncoded
    @POST("me/footprint")
    Observable<FootPrintRes> upStudyHistory(@Field("targetType") String targetType, @Field("targetId") int targetId, @Field("event") String event);

    @GET("me/course_learning_progress/{courseId}")
    Observable<CourseLearningProgress> getMyCourseLearningProgress(@Path("courseId") int courseId);

    /**
     * Sends a PATCH with no body; only the two path values identify the task.
     */
    @PATCH("courses/{courseId}/tasks/{taskId}/events/finish")
    Observable<TaskEvent> setCourseTaskFinish(@Path("courseId") int courseId, @Path("taskId") int taskId);

    @Headers("Content-Type:application/json-patch+json")
    @PATCH("courses/{courseId}/tasks/{taskId}/events/doing")
    Observable<TaskEvent> setCourseTaskDoing(@Path("courseId") int courseId, @Path("taskId") int taskId, @Body Map<String , String >  event);

    @FormUrlEncoded
    @PATCH("courses/{courseId}/tasks/{taskId}/event_v2/start")
    Observable<TaskEvent> setCourseTaskStartV2(@Path("courseId") int courseId, @Path("taskId") int taskId, @Field("client") String client, @Field("lastSign") String lastSign);

    /**
     * Shares its endpoint with setCourseTaskMediaDoingV2 below; the media variant differs only by
     * adding a watchData[duration] form field between duration and status.
     */
    @FormUrlEncoded
    @PATCH("courses/{courseId}/tasks/{taskId}/event_v2/doing")
    Observable<TaskEvent> setCourseTaskDoingV2(@Path("courseId") int courseId, @Path("taskId") int taskId, @Field("client") String client, @Field("sign") String sign,
                                               @Field("duration") int duration, @Field("status") int status, @Field("reActive") int reActive);

    /*视频类任务刷新学习进行中状态接口*/
    @FormUrlEncoded
    @PATCH("courses/{courseId}/tasks/{taskId}/event_v2/doing")
    Observable<TaskEvent> setCourseTaskMediaDoingV2(@Path("courseId") int courseId, @Path("taskId") int taskId, @Field("client") String client,@Field("sign") String sign,
                                               @Field("duration") int duration, @Field("watchData[duration]") int watchData, @Field("status") int status, @Field("reActive") int reActive);

    /**
     * Reports finish on the event_v2 path with client, sign and duration as form fields; it takes
     * no status or reActive.
     */
    @FormUrlEncoded
    @PATCH("courses/{courseId}/tasks/{taskId}/event_v2/finish")
    Observable<TaskEvent> setCourseTaskFinishV2(@Path("courseId") int courseId, @Path("taskId") int taskId, @Field("client") String client,@Field("sign") String sign,
                                                 @Field("duration") int duration);

    /**
     * A GET, so client and lastSign travel in the query string rather than a form body, and
     * Retrofit omits a query parameter whose value is null.
     */
    @GET("courses/{courseId}/task/{taskId}/learn_action/check")
    Observable<TaskLearnControl> checkLearn(@Path("courseId") int courseId, @Path("taskId") int taskId, @Query("client") String client,@Query("lastSign") String lastSign);

}
