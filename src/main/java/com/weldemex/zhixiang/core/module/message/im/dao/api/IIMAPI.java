/*
 * Defines the remote messaging calls as plain Java methods that take the token as an argument.
 * This hides how IMAPIImpl turns each call into an HTTP request with a header and a result
 * transformer. The signatures mirror the remote part of IIMDao, which lets IMDaoImpl forward each
 * call with identical arguments. The local conversation operations have no counterpart here.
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
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IIMAPI {
    Observable<JsonObject> sync(String accessToken);

    Observable<JsonObject> sync_v3(String accessToken);

    Observable<JsonObject> getGroupConvNo(int targetId, String targetType, String accessToken);

    Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId);

    Observable<JsonObject> getCourseConvNo_v3(String token, int courseId);

    Observable<JsonObject> getUserConvNo(String memberIds, String accessToken);

    Observable<JsonObject> getUserConvNo_v3(String token, int userId);

    Observable<ChatRoomResult> getChatRooms(String accessToken);

    Observable<List<ChatRoomResult.ChatRoom>> getChatRooms_v3(String token);

    Observable<DataPageResult<IMFriendBean>> getFriends_v3(String token, int offset, int limit);

    Observable<FriendResult> getFriends(int start, int limit, String accessToken);

    /**
     * Every map entry is sent as a form field, so the map must hold the complete login form.
     */
    Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> weldeMexApiRequestParamsMap, String accessToken);

    Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(String token, Map<String,String> params);

    Observable<JsonObject> follow(int followUserId, Map<String, String> weldeMexApiRequestParamsMap, String accessToken);

    Observable<JsonObject> follow_v3(String token, int followUserId);

    /**
     * Only argument position tells the token from other Strings: searchUsers takes (keyword,
     * accessToken) and searchUsers_v3 takes (token, keyword). Swapping them still compiles.
     */
    Observable<SearchFriendResultBean> searchUsers(String keyword, String accessToken);

    Observable<List<SearchFriendBean>> searchUsers_v3(String token, String keyword);

    /**
     * toIds must already be in the joined format the server expects, because it is sent without
     * URL encoding.
     */
    Observable<String[]> getFriendships(int userId, String toIds, String accessToken);

    /**
     * Each list element is sent as a separate toIds[] query parameter.
     */
    Observable<String[]> getFriendships_v3(String token, List<String> toIds);

    Observable<FollowerNotificationBean> getNotifications(String type, int start, int limit, String accessToken);

    Observable<FollowerNotificationBean_v3> getNotifications_v3(String token, String type, int offset, int limit);

    /**
     * The id goes into the URL path. No token is taken here or in getBachNotifications, so neither
     * request carries the token header.
     */
    Observable<AnnouncementBean> getAnnouncements(int id);

    Observable<AnnouncementBean> getBachNotifications(int id);
}
