/*
 * Declares the messaging data operations that the app layer calls. Most are remote calls that
 * return rx Observables: sync, conversation numbers, chat rooms, friends, IM server login, follow,
 * user search, friendships, notifications and announcements. Three are synchronous calls that
 * create, update and read ConvEntity records through the IM client's conversation manager. Most
 * remote operations come in pairs: a legacy form takes accessToken last and a _v3 form takes the
 * token first. The two forms reach different endpoints with different parameter names.
 */
package com.weldemex.zhixiang.core.module.message.im.dao;

import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.message.im.AnnouncementBean;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean_v3;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.bean.message.im.IMFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendResultBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IIMDao {

    Observable<JsonObject> sync(String accessToken);

    Observable<JsonObject> sync_v3(String accessToken);


    /**
     * targetId and targetType identify the group whose conversation number is wanted; the legacy
     * endpoint receives them as form fields.
     */
    Observable<JsonObject> getGroupConvNo(int targetId, String targetType, String accessToken);

    Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId);

    Observable<JsonObject> getCourseConvNo_v3(String token, int courseId);

    Observable<JsonObject> getUserConvNo(String memberIds, String accessToken);

    Observable<JsonObject> getUserConvNo_v3(String token, int userId);

    Observable<ChatRoomResult> getChatRooms(String accessToken);

    Observable<List<ChatRoomResult.ChatRoom>> getChatRooms_v3(String token);

    /**
     * Paging here is by offset, while the legacy getFriends on the next line pages by start; both
     * use limit for the page size.
     */
    Observable<DataPageResult<IMFriendBean>> getFriends_v3(String token, int offset, int limit);
    Observable<FriendResult> getFriends(int start, int limit, String accessToken);

    Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> weldeMexApiRequestParamsMap, String accessToken);

    Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(String token,Map<String,String> params);

    /**
     * Returns the same instance passed in when the store reports a created row, otherwise null, so
     * callers must check for null before using the result.
     */
    ConvEntity createConversation(ConvEntity convEntity);

    void updateConvByConvNo(ConvEntity convEntity);

    /**
     * The single String argument is used as the conversation-number key for the lookup.
     */
    ConvEntity getConvByConvNo(String convEntity);

    Observable<JsonObject> follow(int followUserId, Map<String, String> weldeMexApiRequestParamsMap, String accessToken);

    Observable<JsonObject> follow_v3(String token,int followUserId);

    Observable<SearchFriendResultBean> searchUsers(String keyword, String accessToken);

    Observable<List<SearchFriendBean>> searchUsers_v3(String token, String keyword);

    /**
     * toIds is one pre-joined String here, while the _v3 form takes a List and lets the HTTP layer
     * expand it.
     */
    Observable<String[]> getFriendships(int userId, String toIds, String accessToken);

    Observable<String[]> getFriendships_v3(String token, List<String> list);

    Observable<FollowerNotificationBean> getNotifications(String type, int start, int limit, String accessToken);

    Observable<FollowerNotificationBean_v3> getNotifications_v3(String token, String type, int offset, int limit);

    Observable<AnnouncementBean> getAnnouncements(int announcementId);

    Observable<AnnouncementBean> getBachNotifications(int batchNotificationId);
}
