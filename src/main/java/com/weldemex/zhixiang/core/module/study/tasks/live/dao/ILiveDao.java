/*
 * Declares live-lesson access: remote ticket, ticket-info and replay requests in older and _v3
 * argument orders, token-free open variants, and local download records keyed by id and filtered
 * by status.
 */
package com.weldemex.zhixiang.core.module.study.tasks.live.dao;

import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface ILiveDao {
    /**
     * Older variants take the id first and the token second; the _v3 variants take the token
     * first.
     */
    Observable<JsonObject> getLiveTicket(int id, String token, String device);

    Observable<JsonObject> getLiveTicket_v3(String token, int id, String device);

    Observable<JsonObject> getLiveTicketInfo(int id, String token, String no);

    Observable<JsonObject> getLiveTicketInfo_v3(String token, int id, String no);

    Observable<JsonObject> getLiveReplay(int id, String token, String device);

    Observable<JsonObject> getLiveReplay_v3(String token, int id, String device);

    /**
     * The open variants take no token.
     */
    Observable<JsonObject> getOpenLiveTicket(int id);

    Observable<JsonObject> getOpenLiveReplay(int courseId, int lessonId);

    /**
     * A record is described by six ints; save and update take the same arguments in the same
     * order.
     */
    void saveLiveCloud(
            int id, int courseId, int liveId, int totalNum, int downNum, int status);

    void deleteLiveCloud(int id);

    void updateLiveCloud(
            int id, int courseId, int liveId, int totalNum, int downNum, int status);

    LiveCloudDownloadDB getLiveCloud(int id);

    int getCountByStatus(int status);

    List<LiveCloudDownloadDB> getLiveCloudList(int status);
}
