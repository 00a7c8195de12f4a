/*
 * Copies the signed-in user's friends into the IM client's role store, which holds the names and
 * avatars shown in conversations. syncIMRoleData asks IIMService for friends with the app token
 * and passes the result to updateRoles. For each friend, updateRoles creates a "user" role or
 * updates the existing one.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider;

import android.content.Context;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.zhixiang.core.bean.message.im.Friend;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

/**
 * Keeps the IM client's roles (the names and avatars shown in conversations) in step with the
 * user's friends.
 */
public class IMProvider {
    private static final int FRIEND_LIMIT = 1000;
    private final Context mContext;
    private final IIMService mIMService = new IMServiceImpl();

    public IMProvider(Context context) {
        mContext = context;
    }

    /**
     * Fetches the friends of the signed-in user and stores them as roles.
     */
    public void syncIMRoleData() {
        // When ApiTokenUtils has no user, it stops before any request is made.
        if (ApiTokenUtils.getUserInfo() == null) {
            return;
        }
        // Only one page is asked for: offset 0 and at most 1000 friends. Friends beyond that get
        // no role from this call.
        mIMService.getFriends(0, FRIEND_LIMIT, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<FriendResult>() {
                    @Override
                    public void onSuccess(FriendResult friendResult) {
                        if (friendResult != null && friendResult.data != null) {
                            updateRoles(friendResult.data);
                        }
                    }
                });
    }

    /**
     * Creates or updates one "user" role per friend.
     */
    public void updateRoles(List<Friend> friends) {
        IMClient.getClient().init(mContext);
        for (Friend friend : friends) {
            Role role = IMClient.getClient().getRoleManager().getRole("user", friend.id);
            // A rid of 0 marks a role that isn't stored yet. It is replaced by a fresh role
            // carrying the friend's id and type "user", so createRole is used for it instead of
            // updateRole.
            boolean isNew = role.getRid() == 0;
            if (isNew) {
                role = new Role();
                role.setRid(friend.id);
                role.setType("user");
            }
            role.setNickname(friend.nickname);
            role.setAvatar(friend.mediumAvatar);
            if (isNew) {
                IMClient.getClient().getRoleManager().createRole(role);
            } else {
                IMClient.getClient().getRoleManager().updateRole(role);
            }
        }
    }
}
