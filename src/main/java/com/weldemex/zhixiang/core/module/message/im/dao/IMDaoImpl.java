/*
 * Implements the messaging data operations by handing every remote call, with the same arguments
 * in the same order, to an IIMAPI that builds the HTTP requests. The three conversation calls go
 * to the IM client's conversation manager instead. No method adds caching, retries or result
 * mapping of its own, so results, errors and threading of the remote calls come from IMAPIImpl.
 * The conversation calls return their result directly and do not return until the manager call
 * completes.
 */
package com.weldemex.zhixiang.core.module.message.im.dao;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.managar.IMConvManager;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.message.im.AnnouncementBean;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean_v3;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.bean.message.im.IMFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendResultBean;
import com.weldemex.zhixiang.core.module.message.im.dao.api.IIMAPI;
import com.weldemex.zhixiang.core.module.message.im.dao.api.IMAPIImpl;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class IMDaoImpl implements IIMDao {

    /**
     * Each DAO creates its own IMAPIImpl; that class has no fields, so the instance only serves to
     * route calls.
     */
    private IIMAPI mIMAPI = new IMAPIImpl();
    /**
     * Resolved once, during construction, so IMClient.getClient() must already return a usable
     * client when this DAO is created. updateConvByConvNo and getConvByConvNo keep using this
     * reference even if the client later hands out a different manager.
     */
    IMConvManager mIMConvManager = IMClient.getClient().getConvManager();

    /**
     * This and every other remote method below return the IIMAPI Observable unchanged; nothing is
     * subscribed here.
     */
    @Override
    public Observable<JsonObject> sync(String accessToken) {
        return mIMAPI.sync(accessToken);
    }

    @Override
    public Observable<JsonObject> sync_v3(String token) {
        return mIMAPI.sync_v3(token);
    }

    @Override
    public Observable<JsonObject> getGroupConvNo(int targetId, String targetType, String accessToken) {
        return mIMAPI.getGroupConvNo(targetId, targetType, accessToken);
    }

    @Override
    public Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId) {
        return mIMAPI.getClassroomConvNo_v3(token, classroomId);
    }

    @Override
    public Observable<JsonObject> getCourseConvNo_v3(String token, int courseId) {
        return mIMAPI.getCourseConvNo_v3(token, courseId);
    }

    @Override
    public Observable<JsonObject> getUserConvNo(String memberIds, String accessToken) {
        return mIMAPI.getUserConvNo(memberIds, accessToken);
    }

    @Override
    public Observable<JsonObject> getUserConvNo_v3(String token, int userId) {
        return mIMAPI.getUserConvNo_v3(token, userId);
    }

    @Override
    public Observable<ChatRoomResult> getChatRooms(String accessToken) {
        return mIMAPI.getChatRooms(accessToken);
    }

    @Override
    public Observable<List<ChatRoomResult.ChatRoom>> getChatRooms_v3(String token) {
        return mIMAPI.getChatRooms_v3(token);
    }

    @Override
    public Observable<FriendResult> getFriends(int start, int limit, String accessToken) {
        return mIMAPI.getFriends(start, limit, accessToken);
    }

    @Override
    public Observable<DataPageResult<IMFriendBean>> getFriends_v3(String token, int offset, int limit) {
        return mIMAPI.getFriends_v3(token, offset, limit);
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> weldeMexApiRequestParamsMap, String accessToken) {
        // The caller's map becomes the login form body unchanged, so the caller must supply every
        // field the server expects.
        return mIMAPI.getIMServers(weldeMexApiRequestParamsMap, accessToken);
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(String token, Map<String, String> params) {
        return mIMAPI.getIMServers_v3(token, params);
    }

    /**
     * Unlike the other two conversation methods, this one looks up the manager through IMClient on
     * each call instead of using mIMConvManager.
     */
    @Override
    public ConvEntity createConversation(ConvEntity convEntity) {
        // createConv's int result decides the outcome: for example, 1 returns the same convEntity
        // the caller passed, while 0 or a negative value yields null.
        if (IMClient.getClient().getConvManager().createConv(convEntity) > 0) {
            return convEntity;
        } else {
            return null;
        }
    }

    @Override
    public void updateConvByConvNo(ConvEntity convEntity) {
        // Nothing is returned, so callers cannot tell from here whether any stored conversation
        // matched the number.
        mIMConvManager.updateConvByConvNo(convEntity);
    }

    @Override
    public ConvEntity getConvByConvNo(String convEntity) {
        // Whatever the manager returns for an unknown conversation number reaches the caller
        // unchanged.
        return mIMConvManager.getConvByConvNo(convEntity);
    }

    @Override
    public Observable<JsonObject> follow(int followUserId, Map<String, String> weldeMexApiRequestParamsMap, String accessToken) {
        // The map is sent as form fields alongside the followed user's id in the URL path.
        return mIMAPI.follow(followUserId, weldeMexApiRequestParamsMap, accessToken);
    }

    @Override
    public Observable<JsonObject> follow_v3(String token, int followUserId) {
        return mIMAPI.follow_v3(token, followUserId);
    }

    @Override
    public Observable<SearchFriendResultBean> searchUsers(String keyword, String accessToken) {
        return mIMAPI.searchUsers(keyword, accessToken);
    }

    @Override
    public Observable<List<SearchFriendBean>> searchUsers_v3(String token, String keyword) {
        return mIMAPI.searchUsers_v3(token, keyword);
    }

    @Override
    public Observable<String[]> getFriendships(int userId, String toIds, String accessToken) {
        return mIMAPI.getFriendships(userId, toIds, accessToken);
    }

    @Override
    public Observable<String[]> getFriendships_v3(String token, List<String> toIds) {
        // The list is passed through without joining; the API layer turns each element into its
        // own query parameter.
        return mIMAPI.getFriendships_v3(token, toIds);
    }

    @Override
    public Observable<FollowerNotificationBean> getNotifications(String type, int start, int limit, String accessToken) {
        return mIMAPI.getNotifications(type, start, limit, accessToken);
    }

    @Override
    public Observable<FollowerNotificationBean_v3> getNotifications_v3(String token, String type, int offset, int limit) {
        return mIMAPI.getNotifications_v3(token, type, offset, limit);
    }

    @Override
    public Observable<AnnouncementBean> getAnnouncements(int announcementId) {
        // No token is taken, so announcement and batch-notification requests are sent without the
        // token header.
        return mIMAPI.getAnnouncements(announcementId);
    }

    @Override
    public Observable<AnnouncementBean> getBachNotifications(int batchNotificationId) {
        return mIMAPI.getBachNotifications(batchNotificationId);
    }
}
