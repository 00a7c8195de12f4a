/*
 * Shows a list of IM conversations as notification entries and opens a different screen depending
 * on the type of the tapped entry. The presenter is created with this view and subscribed again on
 * every resume. The list reaches the screen through initNotificationList, which builds the
 * adapter, layout and click handling from it.
 */
package com.weldemex.zhixiang.core.ui.message.notification.center;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.zhixiang.core.databinding.NotificationCenterActivityBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.im.BulletinActivity;
import com.weldemex.zhixiang.core.ui.message.imNotice.FriendNoticeActivity;
import com.weldemex.zhixiang.core.ui.message.notification.course.CourseNotificationActivity;
import com.weldemex.zhixiang.core.ui.message.notification.course.CourseNotificationDecoration;
import com.weldemex.zhixiang.core.util.ItemClickSupport;

import java.util.List;

public class NotificationCenterActivity extends BaseActivity<NotificationCenterActivityBinding, NotificationCenterContract.Presenter>
        implements NotificationCenterContract.View {

    /**
     * Built anew on each initNotificationList call from the list passed in.
     */
    private NotificationAdapter mAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NotificationCenterActivity.class));
    }

    @Override
    protected NotificationCenterContract.Presenter createPresenter() {
        return new NotificationCenterPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar("通知中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing here rather than in initView repeats it each time the screen comes back to
        // the front, not only on first start.
        mPresenter.subscribe();

    }

    @Override
    public void initNotificationList(List<ConvEntity> list) {
        mAdapter = new NotificationAdapter(NotificationCenterActivity.this, list);
        getBinding().rvNotifications.setLayoutManager(new LinearLayoutManager(NotificationCenterActivity.this));
        getBinding().rvNotifications.setAdapter(mAdapter);
        ItemClickSupport.addTo(getBinding().rvNotifications).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // Looks the type up in the list captured when the listener was set, so positions
                // refer to that list. "batch_notification" and "global" share one target, and
                // unknown types are ignored.
                switch (list.get(position).getType()) {
                    //通知
                    case "notify":
                        CourseNotificationActivity.launch(NotificationCenterActivity.this);
                        break;
                    //消息
                    case "batch_notification":
                    case "global":
                        BulletinActivity.launch(NotificationCenterActivity.this);
                        break;

                    case "user":
                        FriendNoticeActivity.launch(NotificationCenterActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        // Item spacing comes from the course notification screen's decoration, reused here.
        getBinding().rvNotifications.addItemDecoration(new CourseNotificationDecoration(NotificationCenterActivity.this));
    }
}
