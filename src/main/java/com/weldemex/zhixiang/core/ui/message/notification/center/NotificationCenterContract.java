/*
 * Pairs the notification center screen with its presenter; the presenter adds nothing beyond the
 * base contract, and the view takes the conversation list to show.
 */
package com.weldemex.zhixiang.core.ui.message.notification.center;

import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface NotificationCenterContract {

    interface View extends IBaseView {
        void initNotificationList(List<ConvEntity> list);
    }

    interface Presenter extends IBasePresenter {

    }
}
