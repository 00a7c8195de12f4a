/*
 * Turns each IIMAPI call into a Retrofit request. Each call takes the HttpUtils instance, sets a
 * token header, creates an IMAPI service and composes the resulting Observable with
 * RxUtils.switch2Main(). The legacy methods also call baseOnApi() before creating the service and
 * the _v3 methods skip it; that is the only difference between the two families here. The two
 * announcement lookups use neither step. The class keeps no fields and goes through
 * HttpUtils.getInstance() on every call.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.message.im.AnnouncementBean;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean_v3;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.bean.message.im.IMFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendResultBean;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class IMAPIImpl implements IIMAPI {

    @Override
    public Observable<JsonObject> sync(String accessToken) {
        // No request is sent here; Retrofit's Observable starts the HTTP call only when the caller
        // subscribes to the composed result.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class).sync().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> sync_v3(String accessToken) {
        // The _v3 form uses the same chain without baseOnApi() and calls the im_sync endpoint.
        return HttpUtils.getInstance().addTokenHeader(accessToken).createApi(IMAPI.class).sync_v3().compose(RxUtils.switch2Main());

    }

    @Override
    public Observable<JsonObject> getGroupConvNo(int targetId, String targetType, String accessToken) {
        // targetId and targetType become POST form fields through IMAPI's @Field annotations; the
        // token travels only in the header.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .getGroupConvNo(targetId, targetType).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId) {
        // classroomId goes into the URL path, for example classroom/5/im_conversations for 5.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getClassroomConvNo_v3(classroomId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getCourseConvNo_v3(String token, int courseId) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getCourseConvNo_v3(courseId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getUserConvNo(String memberIds, String accessToken) {
        // memberIds is sent as one form field, in whatever joined form the caller built.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .getUserConvNo(memberIds).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getUserConvNo_v3(String token, int userId) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getUserConvNo_v3(userId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ChatRoomResult> getChatRooms(String accessToken) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class).getChatRooms().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ChatRoomResult.ChatRoom>> getChatRooms_v3(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class).getChatRooms_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FriendResult> getFriends(int start, int limit, String accessToken) {
        // start and limit are passed to the query unchanged, so negative or zero values reach the
        // server as given.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .getFriends(start, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<IMFriendBean>> getFriends_v3(String token, int offset, int limit) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getFriends_v3(offset, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> weldeMexApiRequestParamsMap, String accessToken) {
        // The caller's map goes straight to @FieldMap, so a null key or value makes Retrofit fail
        // when it builds the request.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .getIMServers(weldeMexApiRequestParamsMap).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(String token, Map<String, String> params) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getIMServers_v3(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> follow(int followUserId, Map<String, String> weldeMexApiRequestParamsMap, String accessToken) {
        // Here addTokenHeader is called before baseOnApi, the reverse of the order in the other
        // legacy methods.
        return HttpUtils.getInstance().addTokenHeader(accessToken).baseOnApi().createApi(IMAPI.class)
                .follow(followUserId, weldeMexApiRequestParamsMap).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> follow_v3(String token, int followUserId) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class).follow_v3(followUserId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SearchFriendResultBean> searchUsers(String keyword, String accessToken) {
        // The keyword is sent as the q query parameter; Retrofit URL-encodes it.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .searchUsers(keyword).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<SearchFriendBean>> searchUsers_v3(String token, String keyword) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .searchUsers_v3(keyword).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<String[]> getFriendships(int userId, String toIds, String accessToken) {
        // toIds is sent without URL encoding because the IMAPI query is declared with encoded =
        // true.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .getFriendships(userId, toIds).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<String[]> getFriendships_v3(String token, List<String> toIds) {
        // Each list entry becomes its own toIds[] query parameter; an empty list sends the request
        // with none.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getFriendships_v3(toIds).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FollowerNotificationBean> getNotifications(String type, int start, int limit, String accessToken) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(accessToken).createApi(IMAPI.class)
                .getNotifications(type, start, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FollowerNotificationBean_v3> getNotifications_v3(String token, String type, int offset, int limit) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(IMAPI.class)
                .getNotifications_v3(type, offset, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AnnouncementBean> getAnnouncements(int id) {
        // Neither addTokenHeader nor baseOnApi is called, so the request goes out with only what
        // HttpUtils applies by default.
        return HttpUtils.getInstance().createApi(IMAPI.class)
                .getAnnouncements(id).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AnnouncementBean> getBachNotifications(int id) {
        // This uses the same chain as getAnnouncements, and the response is also decoded as
        // AnnouncementBean.
        return HttpUtils.getInstance().createApi(IMAPI.class)
                .getBachNotifications(id).compose(RxUtils.switch2Main());
    }


}
