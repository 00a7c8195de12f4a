package com.weldemex.zhixiang.core.module.study.tasks.live.service;

import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

/**
 * Live lesson tickets and replays, and the queue of live-cloud replay downloads (rows keyed by task
 * id, status a ReplayInfo.Status ordinal).
 */
public interface ILiveService {

    Observable<JsonObject> getLiveTicket(int taskId, String token);

    Observable<JsonObject> getLiveTicketInfo(int taskId, String no, String token);

    Observable<JsonObject> getLiveReplay(int taskId, String token);

    Observable<JsonObject> getOpenLiveTicket(int lessonId);

    Observable<JsonObject> getOpenLiveReplay(int courseId, int lessonId);

    void saveLiveCloud(int taskId, int courseId, int liveId, int totalNum, int downNum, int status);

    void updateLiveCloud(int taskId, int courseId, int liveId, int totalNum, int downNum, int status);

    void deleteLiveCloud(int taskId);

    LiveCloudDownloadDB getLiveCloud(int taskId);

    /**
     * Rows of the status, oldest first.
     */
    List<LiveCloudDownloadDB> getList(int status);

    /**
     * True when MAX_DOWNLOADING replays are downloading already, so a new one has to wait.
     */
    boolean isLiveTaskPendingMax();

    /**
     * Queues the replay as pending.
     */
    void putOnLiveTaskPending(int taskId, int courseId, int liveId);

    /**
     * The pending replay queued first, or null.
     */
    LiveCloudDownloadDB getLatestPendingTask();
}
