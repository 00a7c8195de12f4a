package com.weldemex.zhixiang.core.module.study.tasks.live.dao.api;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Front to LiveAPI that takes the token. The legacy calls go to the mobile API (mapi_v2), the _v3
 * ones to the api; the last string argument is the device for tickets and replays, the ticket no
 * for getLiveTicketInfo.
 */
public interface ILiveAPI {
    Observable<JsonObject> getLiveTicket(int id, String token, String device);

    Observable<JsonObject> getLiveTicket_v3(String token, int id, String device);

    Observable<JsonObject> getLiveTicketInfo(int id, String token, String no);

    Observable<JsonObject> getLiveTicketInfo_v3(String token, int id, String no);

    Observable<JsonObject> getLiveReplay(int id, String token, String device);

    Observable<JsonObject> getLiveReplay_v3(String token, int id, String device);

    Observable<JsonObject> getOpenLiveTicket(int id);

    Observable<JsonObject> getOpenLiveReplay(int courseId, int lessonId);
}
