/*
 * Declares the calls between the follower-notification screen and its presenter. The view starts
 * loads and follows, and the presenter answers through the set and follow callbacks.
 */
package com.weldemex.zhixiang.core.ui.message.imNotice;

import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;
import java.util.Map;

interface FriendNoticeContract {
    interface Presenter extends IBasePresenter {

        void getNotifications(String token, int offset, int limit);

        void getFriendships(String token, int userId, List<String> toIds);

        void follow(String token, int userId, Map<String, String> params);
    }

    interface View extends IBaseView {

        void setNotifications(FollowerNotificationBean data);

        void setNotificationsError();

        /**
         * Holds one relation string per requested id, in request order.
         */
        void setFriendships(String[] data);

        void followSuccess();

        void followError();

    }
}
