/*
 * initView builds the swipe list, its delete menu, the row routing and the friends button, and
 * creates mSwipeAdapter. The data triggers (onResume when visible, onHiddenChanged, sticky event
 * 40) all check that adapter before calling initData. initData rebuilds the whole list from the IM
 * conversation store and role avatars each time. openConversation picks a screen from a row's type
 * string. setListVisibility swaps between the list and the empty view after every load or delete.
 */
package com.weldemex.zhixiang.core.ui.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.kuozhi.imserver.managar.IMRoleManager;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.message.im.New;
import com.weldemex.zhixiang.core.databinding.FragmentNewsBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.message.im.BulletinActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.CourseChatActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.ImChatActivity;
import com.weldemex.zhixiang.core.ui.message.imList.FriendListActivity;
import com.weldemex.zhixiang.core.ui.message.imNotice.FriendNoticeActivity;
import com.weldemex.zhixiang.core.ui.message.notification.course.CourseNotificationActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuCreator;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuItem;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list as a home tab (registered as the "NewsFragment" plugin): the stored IM
 * conversations plus the course-notification, bulletin, friend-request and thread entries, as in
 * NewsActivity. It reloads when shown and on the sticky event 40; live IM updates are handled by
 * NewsActivity, which the home screen opens for messages.
 */
public class NewsFragment extends BaseFragment<FragmentNewsBinding, IBasePresenter> {
    /**
     * Null until initView runs; each data trigger checks it so loading happens only after the list
     * view exists.
     */
    private SwipeAdapter mSwipeAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        // The screen needs no presenter and works directly on the IM client.
        return null;
    }

    @Override
    protected void initView(View view) {
        // Each row gets one swipe item, a 65 dp red delete button, so the menu index in the click
        // handler is not checked.
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth(ConvertUtils.dp2px(65.0F));
            deleteItem.setIcon(R.drawable.ic_delete);
            menu.addMenuItem(deleteItem);
        };
        mSwipeAdapter = new SwipeAdapter(getContext(), R.layout.news_item);
        getBinding().lvNewsList.setAdapter(mSwipeAdapter);
        getBinding().lvNewsList.setMenuCreator(creator);
        getBinding().lvNewsList.setOnMenuItemClickListener((position, menu, index) -> {
            New item = mSwipeAdapter.getItem(position);
            // Messages are removed before their conversation, then the row, all by the row's
            // conversation number.
            IMClient.getClient().getMessageManager().deleteByConvNo(item.convNo);
            IMClient.getClient().getConvManager().deleteConv(item.convNo);
            mSwipeAdapter.removeItem(position);
            // Deleting the last row switches to the empty state.
            setListVisibility(mSwipeAdapter.getCount() == 0);
            return false;
        });
        getBinding().lvNewsList.setOnItemClickListener((parent, v, position, id) ->
                openConversation((New) parent.getItemAtPosition(position)));
        getBinding().tvFriend.setOnClickListener(v -> {
            // The friend list requires login; a logged-out tap goes to the login screen instead.
            if (!UserHelper.isLogin()) {
                LoginActivity.startLogin(getActivity());
                return;
            }
            startActivity(new Intent(getActivity(), FriendListActivity.class));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is skipped here; it reloads through onHiddenChanged when shown.
        if (mSwipeAdapter != null && !isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a tab with hide and show does not call onResume, so the list reloads here too.
        if (!hidden && mSwipeAdapter != null) {
            initData();
        }
    }

    private void openConversation(New news) {
        // A row without a type does nothing, and unknown types fall through to the default branch.
        if (news == null || news.type == null) {
            return;
        }
        switch (news.type) {
            case "thread":
                CourseNotificationActivity.launchThreadNotifications(getContext());
                break;
            case "notify":
                CourseNotificationActivity.launchCourseNotifications(getContext());
                break;
            case "global":
            case "batch_notification":
                BulletinActivity.launch(getContext());
                break;
            case "user":
                // Only a user row whose conversation number is also "user" opens friend notices;
                // any other user row opens a one-to-one chat.
                if (StringUtils.equals("user", news.convNo)) {
                    FriendNoticeActivity.launch(getContext());
                } else {
                    ImChatActivity.launch(getContext(), news.fromId, news.title, news.type, news.convNo, news.imgUrl);
                }
                break;
            case "classroom":
                ClassroomChatActivity.launch(getContext(), news.fromId, news.title, news.convNo);
                break;
            case "course": {
                Bundle bundle = new Bundle();
                bundle.putInt("from_id", news.fromId);
                bundle.putString("from_name", news.title);
                bundle.putString("conv_no", news.convNo);
                // show_type is 1 when nothing is unread and 0 otherwise, so a row with 3 unread
                // passes 0.
                bundle.putInt("show_type", news.unread <= 0 ? 1 : 0);
                CourseChatActivity.launch(getContext(), bundle);
                break;
            }
            case "news":
                FlutterRouterHelper.openArticleList();
                // The "news" read count is cleared in the store only; the row updates on the next
                // reload.
                IMClient.getClient().getConvManager().clearReadCount("news");
                break;
            default:
                break;
        }
    }

    private void initData() {
        // setListVisibility returns early without a binding, so only the logged-out case actually
        // shows the empty view.
        if (!UserHelper.isLogin() || getBinding() == null) {
            setListVisibility(true);
            return;
        }
        // The progress bar is shown and hidden within this one synchronous call on the main
        // thread.
        getBinding().newsProgressbar.setVisibility(View.VISIBLE);
        int clientId = IMClient.getClient().getClientId();
        // Copying the result lets the extra entries be appended, in this order after the ordinary
        // conversations, without touching the store's list.
        List<ConvEntity> result = new ArrayList<>(IMClient.getClient().getConvManager()
                .getOtherListInNew(clientId, Constants.IMFilterType.OTHER_TYPES));
        addIfPresent(result, IMClient.getClient().getConvManager()
                .getNotificationCenterEntity(clientId, Constants.IMFilterType.COURSE_NOTIFICATION_TYPES));
        addIfPresent(result, IMClient.getClient().getConvManager()
                .getAnnouncementEntity(clientId, Constants.IMFilterType.ANNOUNCEMENT_NOTIFICATION_TYPES));
        addIfPresent(result, IMClient.getClient().getConvManager()
                .getFriendVerifiedEntity(clientId, Constants.IMFilterType.FRIEND_VERIFIED_TYPES));
        addIfPresent(result, IMClient.getClient().getConvManager().getThreadEntity(clientId, "thread"));

        List<New> news = new ArrayList<>();
        IMRoleManager roleManager = IMClient.getClient().getRoleManager();
        for (ConvEntity convEntity : result) {
            New item = new New(convEntity);
            Role role = roleManager.getRole(convEntity.getType(), convEntity.getTargetId());
            // An avatar is taken only when the role's rid is non-zero; otherwise the row keeps the
            // image New built from the conversation.
            if (role.getRid() != 0) {
                item.setImgUrl(role.getAvatar());
            }
            news.add(item);
        }
        // The adapter content is replaced wholesale with the freshly built rows.
        mSwipeAdapter.update(news);
        setListVisibility(mSwipeAdapter.getCount() == 0);
        getBinding().newsProgressbar.setVisibility(View.GONE);
    }

    private static void addIfPresent(List<ConvEntity> list, ConvEntity entity) {
        if (entity != null) {
            list.add(entity);
        }
    }

    private void setListVisibility(boolean isEmpty) {
        if (getBinding() == null) {
            return;
        }
        getBinding().lvNewsList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // The empty view's action is reset on each call and posts event 50 for the discover tab.
        getBinding().statusView.setCustomContent(getString(R.string.index_empty), v ->
                EventBus.getDefault().post(new MessageEvent<>(HomeTabEnmu.discover.name(), 50)));
        getBinding().statusView.showView(isEmpty);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMessage(MessageEvent event) {
        // Only type 40 is handled and removed. Other sticky MessageEvents stay for their own
        // subscribers.
        if (event.getType() == 40) {
            // The sticky event is removed even when the view is not built yet; the later onResume
            // then loads the list instead.
            if (mSwipeAdapter != null) {
                initData();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
