/*
 * Builds the notification center's list once on subscribe. For the current IM client id, it asks
 * the conversation manager for one conversation each of course notifications, announcements and
 * friend verifications, each filtered by its own type list. The non-null ones go to the view in
 * that fixed order.
 */
package com.weldemex.zhixiang.core.ui.message.notification.center;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification center's rows from the IM store: course notifications, announcements and
 * friend verifications, each shown when it has at least one message.
 */
public class NotificationCenterPresenter extends BaseRecyclePresenter<NotificationCenterContract.View>
        implements NotificationCenterContract.Presenter {

    public NotificationCenterPresenter(NotificationCenterContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        // All three lookups use this same client id.
        int clientId = IMClient.getClient().getClientId();
        List<ConvEntity> list = new ArrayList<>();
        addIfPresent(list, IMClient.getClient().getConvManager()
                .getNotificationCenterEntity(clientId, Constants.IMFilterType.COURSE_NOTIFICATION_TYPES));
        addIfPresent(list, IMClient.getClient().getConvManager()
                .getAnnouncementEntity(clientId, Constants.IMFilterType.ANNOUNCEMENT_NOTIFICATION_TYPES));
        addIfPresent(list, IMClient.getClient().getConvManager()
                .getFriendVerifiedEntity(clientId, Constants.IMFilterType.FRIEND_VERIFIED_TYPES));
        getView().initNotificationList(list);
    }

    /**
     * Null means there is no such conversation, so its row is left out instead of shown empty.
     */
    private static void addIfPresent(List<ConvEntity> list, ConvEntity entity) {
        if (entity != null) {
            list.add(entity);
        }
    }
}
