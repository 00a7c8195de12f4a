/*
 * Declares the IM service layer that the app calls for conversation numbers, chat rooms, friends,
 * follow status, user search, notifications and IM server addresses. Network calls return RxJava 1
 * Observables and take an access token where the server needs one. createConversation,
 * updateConvByConvNo and getConvByConvNo instead work synchronously on ConvEntity values.
 */
package com.weldemex.zhixiang.core.module.message.im.service;

import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.zhixiang.core.bean.message.im.AnnouncementBean;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendResultBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IIMService {
    Observable<JsonObject> sync(String token);

    Observable<JsonObject> getGroupConvNo(int targetId, String targetType, String token);

    Observable<String> getUserConvNo(String type, int targetId, String token);

    Observable<ChatRoomResult> getChatRooms(String token);

    Observable<FriendResult> getFriends(int userId, int limit, String access_token);

    Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> params, String access_token);

    /**
     * The implementation builds the conversation from the Role's id, nickname, type and avatar,
     * and stamps it with the current time as its created time.
     */
    ConvEntity createConversation(String convNo, Role role);

    void updateConvByConvNo(ConvEntity conv);

    ConvEntity getConvByConvNo(String convNo);

    Observable<Boolean> follow(int userId, Map<String, String> stringToken, String access_token);

    Observable<SearchFriendResultBean> searchUsers(String mobile, String access_token);

    Observable<String[]> getFriendships(int userId, List<String> userIds, String access_token);

    Observable<FollowerNotificationBean> getNotifications(int start, int limit,String token);
    /**
     * 获取公告通知
     *
     * @param limit 获取消息的条目数目上限
     */
    Observable<AnnouncementBean> getAnnouncements(int limit);

    Observable<AnnouncementBean> getBachNotifications(int limit);
}
