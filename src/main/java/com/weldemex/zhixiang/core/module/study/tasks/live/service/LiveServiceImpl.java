/*
 * Routes live lesson requests to the DAO, choosing the v3 or legacy variant on each call. It also
 * keeps the queue of replay downloads in rows whose status is a ReplayInfo.Status ordinal. A new
 * replay is checked with isLiveTaskPendingMax; when one is already downloading, it is saved as
 * pending, and getLatestPendingTask hands back the oldest pending row. Open-course ticket and
 * replay calls skip the version check.
 */
package com.weldemex.zhixiang.core.module.study.tasks.live.service;

import com.calnerio.eslivesdk.bean.ReplayInfo;
import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.weldemex.zhixiang.core.module.study.tasks.live.dao.ILiveDao;
import com.weldemex.zhixiang.core.module.study.tasks.live.dao.LiveDaoImpl;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

/**
 * Chooses the v3 live endpoints on schools of support level 6 and up, the legacy ones below.
 */
public class LiveServiceImpl implements ILiveService {
    /**
     * Replays downloaded at the same time; more wait as pending.
     */
    private static final int MAX_DOWNLOADING = 1;
    /**
     * Sent as the device value on ticket and replay requests; ticket info requests carry the
     * ticket number instead.
     */
    private static final String DEVICE = "mobile";

    private final ILiveDao mLiveDao = new LiveDaoImpl();

    @Override
    public Observable<JsonObject> getLiveTicket(int taskId, String token) {
        // Checked on every call rather than kept in this object. The v3 DAO methods take the token
        // before the task id, the legacy ones after it.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mLiveDao.getLiveTicket_v3(token, taskId, DEVICE);
        }
        return mLiveDao.getLiveTicket(taskId, token, DEVICE);
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo(int taskId, String no, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mLiveDao.getLiveTicketInfo_v3(token, taskId, no);
        }
        return mLiveDao.getLiveTicketInfo(taskId, token, no);
    }

    @Override
    public Observable<JsonObject> getLiveReplay(int taskId, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mLiveDao.getLiveReplay_v3(token, taskId, DEVICE);
        }
        return mLiveDao.getLiveReplay(taskId, token, DEVICE);
    }

    @Override
    public Observable<JsonObject> getOpenLiveTicket(int lessonId) {
        return mLiveDao.getOpenLiveTicket(lessonId);
    }

    @Override
    public Observable<JsonObject> getOpenLiveReplay(int courseId, int lessonId) {
        return mLiveDao.getOpenLiveReplay(courseId, lessonId);
    }

    @Override
    public void saveLiveCloud(int taskId, int courseId, int liveId, int totalNum, int downNum, int status) {
        mLiveDao.saveLiveCloud(taskId, courseId, liveId, totalNum, downNum, status);
    }

    @Override
    public void updateLiveCloud(int taskId, int courseId, int liveId, int totalNum, int downNum, int status) {
        mLiveDao.updateLiveCloud(taskId, courseId, liveId, totalNum, downNum, status);
    }

    @Override
    public void deleteLiveCloud(int taskId) {
        mLiveDao.deleteLiveCloud(taskId);
    }

    @Override
    public LiveCloudDownloadDB getLiveCloud(int taskId) {
        return mLiveDao.getLiveCloud(taskId);
    }

    @Override
    public List<LiveCloudDownloadDB> getList(int status) {
        // The DAO's list query selects by status, oldest first.
        return mLiveDao.getLiveCloudList(status);
    }

    @Override
    public boolean isLiveTaskPendingMax() {
        // Counts rows in the DOWNLOADING state. With MAX_DOWNLOADING at 1, a count of 0 gives
        // false and any count of 1 or more gives true. Because rows store the ordinal, reordering
        // ReplayInfo.Status would change which stored rows are counted.
        return mLiveDao.getCountByStatus(ReplayInfo.Status.DOWNLOADING.ordinal()) >= MAX_DOWNLOADING;
    }

    @Override
    public void putOnLiveTaskPending(int taskId, int courseId, int liveId) {
        // The pending row starts with total and downloaded counts of 0.
        mLiveDao.saveLiveCloud(taskId, courseId, liveId, 0, 0, ReplayInfo.Status.PENDING.ordinal());
    }

    @Override
    public LiveCloudDownloadDB getLatestPendingTask() {
        List<LiveCloudDownloadDB> pending = getList(ReplayInfo.Status.PENDING.ordinal());
        // Takes the first row of the pending list, the oldest one; a null or empty list gives
        // null.
        return pending == null || pending.isEmpty() ? null : pending.get(0);
    }
}
