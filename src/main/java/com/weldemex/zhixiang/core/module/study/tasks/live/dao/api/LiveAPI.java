package com.weldemex.zhixiang.core.module.study.tasks.live.dao.api;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Live lesson endpoints: a ticket ({"no": ...}) is asked for first, then polled until it carries
 * the room ("user" and "roomUrl" or "extra"); replays answer with the replay ticket or the list of
 * replays. The token is sent as a header by the caller.
 */
public interface LiveAPI {

    @FormUrlEncoded
    @POST("lessons/{taskId}/live_tickets")
    Observable<JsonObject> getLiveTicket(@Path("taskId") int taskId, @Field("device") String device);

    @GET("lessons/{taskId}/live_tickets/{no}")
    Observable<JsonObject> getLiveTicketInfo(@Path("taskId") int taskId, @Path("no") String no);

    @GET("lessons/{taskId}/replay")
    Observable<JsonObject> getLiveReplay(@Path("taskId") int taskId, @Query("device") String device);

    @GET("open_course_lessons/{lessonId}/live_ticket")
    Observable<JsonObject> getOpenLiveTicket(@Path("lessonId") int lessonId);

    @GET("open_courses/{courseId}/lessons/{lessonId}/replay")
    Observable<JsonObject> getOpenLiveReplay(@Path("courseId") int courseId, @Path("lessonId") int lessonId);
}
