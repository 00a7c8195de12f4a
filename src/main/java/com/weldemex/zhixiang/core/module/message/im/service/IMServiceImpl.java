/*
 * Implements the IM service by delegating to an IMDaoImpl, choosing for each call between the _v3
 * server endpoints and the older ones according to CompatibleUtils.isSupportVersion(6). Where a
 * _v3 endpoint returns a different shape, flatMap maps its result into the same bean the older
 * endpoint yields, so callers see one type whichever branch ran. The conversation create, read and
 * update calls go straight to the DAO with no version check, as do getAnnouncements and
 * getBachNotifications.
 */
package com.weldemex.zhixiang.core.module.message.im.service;

import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.message.im.AnnouncementBean;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean_v3;
import com.weldemex.zhixiang.core.bean.message.im.Friend;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.bean.message.im.IMFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendResultBean;
import com.weldemex.zhixiang.core.module.message.im.dao.IIMDao;
import com.weldemex.zhixiang.core.module.message.im.dao.IMDaoImpl;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class IMServiceImpl implements IIMService {
    /**
     * The only collaborator: every method, whether it makes a network call or works on a local
     * conversation, goes through this DAO.
     */
    private IIMDao mIMDao;
    public IMServiceImpl() {
        mIMDao = new IMDaoImpl();
    }
    @Override
    public Observable<JsonObject> sync(String token) {
        // When the version check is true, the _v3 sync endpoint is used. The JSON reply is passed
        // through unchanged on both paths.
        if(CompatibleUtils.isSupportVersion(6)){
            return mIMDao.sync_v3(token);
        }else{
            return mIMDao.sync(token);
        }
    }

    @Override
    public Observable<JsonObject> getGroupConvNo(int targetId, String targetType, String token) {
        if(CompatibleUtils.isSupportVersion(6)){
            // Only the exact string "classroom" picks the classroom endpoint, and any other
            // targetType, including null, goes to the course endpoint. The older endpoint instead
            // receives targetType as it is.
            if("classroom".equals(targetType)){
                return mIMDao.getClassroomConvNo_v3(token,targetId);
            }else{
                return mIMDao.getCourseConvNo_v3(token,targetId);
            }
        }else{
            return mIMDao.getGroupConvNo(targetId,targetType,token);
        }
    }

    @Override
    public Observable<String> getUserConvNo(String type, int targetId, String token) {
        // The two branches read different keys: the _v3 reply carries "convNo" and the older one
        // carries "no". If the key is absent, the Observable emits "" rather than failing. The _v3
        // call uses only targetId, and the older call uses only type.
        if(CompatibleUtils.isSupportVersion(6)){
            return mIMDao.getUserConvNo_v3(token,targetId).flatMap(new Func1<JsonObject, Observable<String>>() {
                @Override
                public Observable<String> call(JsonObject jsonObject) {
                    return Observable.just(jsonObject.get("convNo") != null ? jsonObject.get("convNo").getAsString() : "");
                }
            });
        }
        return mIMDao.getUserConvNo(type,token).flatMap(new Func1<JsonObject, Observable<String>>() {
            @Override
            public Observable<String> call(JsonObject jsonObject) {
                return Observable.just(jsonObject.get("no") != null ? jsonObject.get("no").getAsString() : "");
            }
        });
    }

    @Override
    public Observable<ChatRoomResult> getChatRooms(String token) {
        if(CompatibleUtils.isSupportVersion(6)){
            return mIMDao.getChatRooms_v3(token).flatMap(resources -> {
                // The _v3 endpoint returns the resources alone, so they are wrapped in a new
                // ChatRoomResult to match the older return type.
                ChatRoomResult result = new ChatRoomResult();
                result.resources = resources;
                return Observable.just(result);
            });
        }
        return mIMDao.getChatRooms(token);
    }

    @Override
    public Observable<FriendResult> getFriends(int userId, int limit,String access_token) {
        if(CompatibleUtils.isSupportVersion(6)){// 返回数据结构不一致
           return mIMDao.getFriends_v3(access_token,userId,limit).flatMap(new Func1<DataPageResult<IMFriendBean>, Observable<FriendResult>>() {
               @Override
               public Observable<FriendResult> call(DataPageResult<IMFriendBean> imFriendBeanDataPageResult) {
                   FriendResult result = new FriendResult();
                   List<Friend> list = new ArrayList<>();
                   // Each IMFriendBean becomes a Friend carrying its id, nickname, title and
                   // middle-size avatar (stored as mediumAvatar). All other Friend fields keep
                   // their defaults, and the result holds only the converted list.
                   for (IMFriendBean data : imFriendBeanDataPageResult.data){
                        Friend friend = new Friend();
                        friend.id = data.getId();
                        friend.nickname = data.getNickname();
                        friend.title = data.getTitle();
                        friend.mediumAvatar = data.getAvatar().middle;
                        list.add(friend);
                   }
                   result.data = list;
                   return Observable.just(result);
               }
           });
        }
        return mIMDao.getFriends(userId,limit,access_token);
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> params, String access_token) {
        if(CompatibleUtils.isSupportVersion(6)){
            // Only the DAO method differs here: the _v3 variant takes the token first, and the
            // reply type is the same on both paths.
            return mIMDao.getIMServers_v3(access_token,params);
        }
        return mIMDao.getIMServers(params,access_token);
    }

    @Override
    public ConvEntity createConversation(String convNo, Role role) {
        // The caller's Role supplies the id, nickname, type and avatar. createdTime is the current
        // wall-clock time in milliseconds and updatedTime starts at 0. The caller gets back the
        // entity that the DAO returns.
        ConvEntity convEntity = new ConvEntity();
        convEntity.setTargetId(role.getRid());
        convEntity.setTargetName(role.getNickname());
        convEntity.setConvNo(convNo);
        convEntity.setType(role.getType());
        convEntity.setAvatar(role.getAvatar());
        convEntity.setCreatedTime(System.currentTimeMillis());
        convEntity.setUpdatedTime(0L);
        return mIMDao.createConversation(convEntity);
    }

    @Override
    public void updateConvByConvNo(ConvEntity convEntity) {
        mIMDao.updateConvByConvNo(convEntity);
    }

    @Override
    public ConvEntity getConvByConvNo(String convNo) {
        return mIMDao.getConvByConvNo(convNo);
    }

    @Override
    public Observable<Boolean> follow(int userId, Map<String, String> stringToken, String access_token) {
        // Both branches unwrap the boolean "success" field of the JSON reply. The _v3 call ignores
        // stringToken.
        if(CompatibleUtils.isSupportVersion(6)){    // 返回数据结构不一致
            return mIMDao.follow_v3(access_token,userId).flatMap(new Func1<JsonObject, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(JsonObject jsonObject) {
                    return Observable.just(jsonObject.get("success").getAsBoolean());
                }
            });
        }
        return mIMDao.follow(userId,stringToken,access_token).flatMap(new Func1<JsonObject, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(JsonObject jsonObject) {
                return Observable.just(jsonObject.get("success").getAsBoolean());
            }
        });
    }

    @Override
    public Observable<SearchFriendResultBean> searchUsers(String mobile, String access_token) {
        if (CompatibleUtils.isSupportVersion(6)) {  // 返回数据结构不一致
            // The whole _v3 search reply is stored in the mobile field of a new
            // SearchFriendResultBean.
            return mIMDao.searchUsers_v3(access_token,mobile).flatMap(jsonObject -> {
                SearchFriendResultBean searchFriendResultBean = new SearchFriendResultBean();
                searchFriendResultBean.mobile = jsonObject;
                return Observable.just(searchFriendResultBean);
            });
        } else {
            return mIMDao.searchUsers(mobile, access_token);
        }
    }

    @Override
    public Observable<String[]> getFriendships(int userId, List<String> userIds,String access_token) {
        if(CompatibleUtils.isSupportVersion(6)){
            // The _v3 endpoint takes the list as it is, while the older one expects the ids joined
            // into one comma-separated string.
            return mIMDao.getFriendships_v3(access_token,userIds);
        }else{
            StringBuilder userTids = new StringBuilder();
            for (String userId2 : userIds) {
                userTids.append(userId2).append(",");
            }
            // Removes the trailing comma the loop leaves: ["3","7"] builds "3,7," and becomes
            // "3,7". An empty list skips this step and sends an empty string.
            if (userTids.length() > 0) {
                userTids.deleteCharAt(userTids.length() - 1);
            }
            return mIMDao.getFriendships(userId, userTids.toString(), access_token);
        }
    }

    /**
     *
     * @param start 接口从第几条开始 即offset（从0开始）
     * @param limit 每页的条目个数
     */
    @Override
    public Observable<FollowerNotificationBean> getNotifications(int start, int limit, String token) {
        if(CompatibleUtils.isSupportVersion(6)){// 返回数据字段有差异
            // The _v3 call asks for type "friend", while the older one asks for "user-follow".
            // Each _v3 item keeps only its created time and its data, and that data becomes the
            // content of the older DataBean.
            return mIMDao.getNotifications_v3(token,"friend",start,limit).flatMap(new Func1<FollowerNotificationBean_v3, Observable<FollowerNotificationBean>>() {
                @Override
                public Observable<FollowerNotificationBean> call(FollowerNotificationBean_v3 followerNotificationBean_v3) {
                    FollowerNotificationBean followerNotificationBean = new FollowerNotificationBean();
                    List<FollowerNotificationBean.DataBean> result = new ArrayList<>();
                    for(FollowerNotificationBean_v3.DataBean dataBean :  followerNotificationBean_v3.getData()){
                        FollowerNotificationBean.DataBean mDataBean = new FollowerNotificationBean.DataBean();
                        mDataBean.setCreatedTime(dataBean.getCreatedTime());
                        mDataBean.setContent(dataBean.getData());
                        result.add(mDataBean);
                    }
                    followerNotificationBean.setData(result);
                    return Observable.just(followerNotificationBean);
                }
            });
        }
       return mIMDao.getNotifications("user-follow",start,limit,token);
    }

    /**
     * 获取公告通知
     *
     * @param limit 获取消息的条目数目上限
     */
    @Override
    public Observable<AnnouncementBean> getAnnouncements(int limit) {
        // Neither announcement call takes a token or makes a version check; both pass limit
        // straight to the DAO.
        return mIMDao.getAnnouncements(limit);
    }

    @Override
    public Observable<AnnouncementBean> getBachNotifications(int limit) {
        return mIMDao.getBachNotifications(limit);
    }
}
