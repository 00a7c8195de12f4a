/*
 * Pairs the notification screen with its presenter: the presenter loads pages by offset and limit,
 * and the view receives each loaded list to append.
 */
package com.weldemex.zhixiang.core.ui.message.notification.course;

import com.weldemex.zhixiang.core.bean.message.im.Notify;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CourseNotificationContract {

    interface View extends IBaseView {
        void addNotificationList(List<Notify> notifyList);
    }

    interface Presenter extends IBasePresenter {
        void showNotifications(int offset, int limit);
    }
}
