/*
 * Describes the messaging HTTP endpoints for Retrofit, which builds the implementation at runtime
 * from these annotations. Paths are relative and are resolved against the base URL of the client
 * that creates the service. No method takes a token, because IMAPIImpl adds it as a header before
 * creating the service. Legacy and _v3 endpoints differ in path and parameter names, for example
 * im/sync versus im_sync.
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IMAPI {

    /**
     * No parameters are declared, so this POST and the other parameterless POSTs go out with an
     * empty body.
     */
    @POST("im/sync")
    Observable<JsonObject> sync();

    @POST("im_sync")
    Observable<JsonObject> sync_v3();

    @FormUrlEncoded
    @POST("im/members")
    Observable<JsonObject> getGroupConvNo(@Field("targetId") int targetId, @Field("targetType") String targetType);

    @POST("classroom/{classroomId}/im_conversations")
    Observable<JsonObject> getClassroomConvNo_v3(@Path("classroomId") int classroomId);

    @POST("courses/{courseId}/im_conversations")
    Observable<JsonObject> getCourseConvNo_v3(@Path("courseId") int courseId);

    @FormUrlEncoded
    @POST("im/conversations")
    Observable<JsonObject> getUserConvNo(@Field("memberIds") String memberIds);

    @POST("me/users/{userId}/im_conversations")
    Observable<JsonObject> getUserConvNo_v3(@Path("userId") int userId);

    @GET("me/chatrooms")
    Observable<ChatRoomResult> getChatRooms();

    @GET("me/chat_rooms")
    Observable<List<ChatRoomResult.ChatRoom>> getChatRooms_v3();

    /**
     * Same path as getFriends below; only the query names differ. Offset 20 with limit 10 sends
     * offset=20&limit=10, while getFriends would send start=20&limit=10.
     */
    @GET("me/friends")
    Observable<DataPageResult<IMFriendBean>> getFriends_v3(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/friends")
    Observable<FriendResult> getFriends(@Query("start") int start, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("im/me/login")
    Observable<HashMap<String, HashMap<String, String>>> getIMServers(@FieldMap Map<String, String> weldeMexApiRequestParamsMap);

    @FormUrlEncoded
    @POST("im_login")
    Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(@FieldMap Map<String, String> weldeMexApiRequestParamsMap);

    @FormUrlEncoded
    @POST("users/{followUserId}/followers")
    Observable<JsonObject> follow(@Path("followUserId") int followUserId, @FieldMap Map<String, String> weldeMexApiRequestParamsMap);

    /**
     * POST on me/friends follows the given user, while a GET on the same path lists friends.
     */
    @FormUrlEncoded
    @POST("me/friends")
    Observable<JsonObject> follow_v3(@Field("userId") int userId);

    @GET("users")
    Observable<SearchFriendResultBean> searchUsers(@Query("q") String keyword);

    @GET("im_users")
    Observable<List<SearchFriendBean>> searchUsers_v3(@Query("keyword") String keyword);

    /**
     * encoded = true stops Retrofit from URL-encoding toIds, so a value such as 3,7 reaches the
     * server exactly as passed.
     */
    @GET("users/{userId}/friendship")
    Observable<String[]> getFriendships(@Path("userId") int userId, @Query(value = "toIds", encoded = true) String toIds);

    /**
     * Retrofit repeats the toIds[] parameter once per element: ["3","7"] produces two toIds[]
     * parameters, and an empty list produces none.
     */
    @GET("me/friendships")
    Observable<String[]> getFriendships_v3(@Query(value = "toIds[]") List<String> toIds);

    @GET("me/notifications")
    Observable<FollowerNotificationBean> getNotifications(@Query("type") String type, @Query("start") int start, @Query("limit") int limit);

    @GET("notification")
    Observable<FollowerNotificationBean_v3> getNotifications_v3(@Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This method and getBachNotifications both decode their response into AnnouncementBean.
     */
    @GET("announcements/{id}")
    Observable<AnnouncementBean> getAnnouncements(@Path("id") int id);

    @GET("batchNotifications/{id}")
    Observable<AnnouncementBean> getBachNotifications(@Path("id") int id);
}
