/*
 * Delegates live network requests to an ILiveAPI instance and keeps live download records in the
 * shared RoomDatabase singleton. Network methods return the API's Observable unchanged, with no
 * threading or error handling added here, so the caller subscribes and handles both. Record
 * methods run immediately on the calling thread and fetch the download DAO from
 * RoomDatabase.getInstance() on every call instead of holding it.
 */
package com.weldemex.zhixiang.core.module.study.tasks.live.dao;

import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.weldemex.zhixiang.core.module.study.tasks.live.dao.api.ILiveAPI;
import com.weldemex.zhixiang.core.module.study.tasks.live.dao.api.LiveAPIImpl;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public class LiveDaoImpl implements ILiveDao {
    /**
     * Created once per DAO instance; every network method routes through it with the arguments
     * passed in the same order.
     */
    private final ILiveAPI liveAPI = new LiveAPIImpl();

    @Override
    public Observable<JsonObject> getLiveTicket(int id, String token, String device) {
        return liveAPI.getLiveTicket(id, token, device);
    }

    @Override
    public Observable<JsonObject> getLiveTicket_v3(String token, int id, String device) {
        return liveAPI.getLiveTicket_v3(token, id, device);
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo(int id, String token, String no) {
        return liveAPI.getLiveTicketInfo(id, token, no);
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo_v3(String token, int id, String no) {
        return liveAPI.getLiveTicketInfo_v3(token, id, no);
    }

    @Override
    public Observable<JsonObject> getLiveReplay(int id, String token, String device) {
        return liveAPI.getLiveReplay(id, token, device);
    }

    @Override
    public Observable<JsonObject> getLiveReplay_v3(String token, int id, String device) {
        return liveAPI.getLiveReplay_v3(token, id, device);
    }

    @Override
    public Observable<JsonObject> getOpenLiveTicket(int id) {
        return liveAPI.getOpenLiveTicket(id);
    }

    @Override
    public Observable<JsonObject> getOpenLiveReplay(int courseId, int lessonId) {
        return liveAPI.getOpenLiveReplay(courseId, lessonId);
    }

    @Override
    public void saveLiveCloud(
            int id, int courseId, int liveId, int totalNum, int downNum, int status) {
        // Builds a complete record from all six arguments; there is no merge with a stored row.
        LiveCloudDownloadDB liveCloudDownloadDB = new LiveCloudDownloadDB(
                id, courseId, liveId, totalNum, downNum, status);
        RoomDatabase.getInstance().getLiveCloudDownloadDao().save(liveCloudDownloadDB);
    }

    @Override
    public void deleteLiveCloud(int id) {
        RoomDatabase.getInstance().getLiveCloudDownloadDao().deleteById(id);
    }

    @Override
    public void updateLiveCloud(
            int id, int courseId, int liveId, int totalNum, int downNum, int status) {
        // Like saveLiveCloud, the record is rebuilt from all six arguments, so callers must pass
        // current values for any fields they are not changing.
        LiveCloudDownloadDB liveCloudDownloadDB = new LiveCloudDownloadDB(
                id, courseId, liveId, totalNum, downNum, status);
        RoomDatabase.getInstance().getLiveCloudDownloadDao().update(liveCloudDownloadDB);
    }

    @Override
    public LiveCloudDownloadDB getLiveCloud(int id) {
        // Returns whatever the download DAO yields for that id; no default record is created here.
        return RoomDatabase.getInstance().getLiveCloudDownloadDao().getLiveCloudDownloadInfo(id);
    }

    @Override
    public int getCountByStatus(int status) {
        // Counts stored records with the given status, for example how many downloads share one
        // state.
        return RoomDatabase.getInstance().getLiveCloudDownloadDao().getCountByStatus(status);
    }

    @Override
    public List<LiveCloudDownloadDB> getLiveCloudList(int status) {
        // Only records whose status matches are returned.
        return RoomDatabase.getInstance().getLiveCloudDownloadDao().getLiveCloudDownloadInfoList(status);
    }
}
