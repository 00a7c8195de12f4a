/*
 * Builds the live lesson calls on two bases: the legacy ones on the MAPI v2 base with the token
 * under HttpUtils.MAPI_V2_TOKEN_KEY, and the _v3 ones on the API base with the plain token header.
 * The open-course calls carry no token. Each call makes a fresh LiveAPI through HttpUtils and
 * passes its Observable through RxUtils.switch2Main() before returning it.
 */
package com.weldemex.zhixiang.core.module.study.tasks.live.dao.api;

import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import rx.Observable;

public class LiveAPIImpl implements ILiveAPI {

    /**
     * Asked for on every request, so each request carries its own token.
     */
    private static LiveAPI legacy(String token) {
        return HttpUtils.getInstance().baseOnMapiV2().addTokenHeader(HttpUtils.MAPI_V2_TOKEN_KEY, token)
                .createApi(LiveAPI.class);
    }

    private static LiveAPI v3(String token) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(LiveAPI.class);
    }

    @Override
    public Observable<JsonObject> getLiveTicket(int id, String token, String device) {
        return legacy(token).getLiveTicket(id, device).compose(RxUtils.switch2Main());
    }

    /**
     * Sends the same LiveAPI request as getLiveTicket with the same path and device field, but
     * takes the token first and uses the v3 base.
     */
    @Override
    public Observable<JsonObject> getLiveTicket_v3(String token, int id, String device) {
        return v3(token).getLiveTicket(id, device).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo(int id, String token, String no) {
        return legacy(token).getLiveTicketInfo(id, no).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo_v3(String token, int id, String no) {
        return v3(token).getLiveTicketInfo(id, no).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getLiveReplay(int id, String token, String device) {
        return legacy(token).getLiveReplay(id, device).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getLiveReplay_v3(String token, int id, String device) {
        return v3(token).getLiveReplay(id, device).compose(RxUtils.switch2Main());
    }

    /**
     * Open-course lessons are fetched without any token header.
     */
    @Override
    public Observable<JsonObject> getOpenLiveTicket(int id) {
        return HttpUtils.getInstance().baseOnApi().createApi(LiveAPI.class)
                .getOpenLiveTicket(id).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getOpenLiveReplay(int courseId, int lessonId) {
        return HttpUtils.getInstance().baseOnApi().createApi(LiveAPI.class)
                .getOpenLiveReplay(courseId, lessonId).compose(RxUtils.switch2Main());
    }
}
