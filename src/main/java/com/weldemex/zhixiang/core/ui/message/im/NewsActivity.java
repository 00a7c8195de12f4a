/*
 * Displays the logged-in user's instant-message conversations as a swipeable list, built from the
 * IM client's local conversation store. Each resume asks the presenter for the user's chat rooms.
 * The presenter answers through showChatRooms, which prunes local course and classroom
 * conversations against that list, refreshes cached roles and then rebuilds the list in initData.
 * A registered message receiver rebuilds the list for live messages and merges offline batches row
 * by row through handleMessage. A connection-status listener drives the title loading indicator,
 * through LoadingHandler, and a status banner in the list header. initView must run before
 * onResume, because onResume uses the handler that initView creates.
 */
package com.weldemex.zhixiang.core.ui.message.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.ReceiverInfo;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.imserver.listener.IMConnectStatusListener;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.kuozhi.imserver.managar.IMRoleManager;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.bean.message.im.New;
import com.weldemex.zhixiang.core.databinding.ActivityNewsBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.IMProvider;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.SwipeAdapter;
import com.weldemex.zhixiang.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.CourseChatActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.ImChatActivity;
import com.weldemex.zhixiang.core.ui.message.imList.FriendListActivity;
import com.weldemex.zhixiang.core.ui.message.imNotice.FriendNoticeActivity;
import com.weldemex.zhixiang.core.ui.message.notification.course.CourseNotificationActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuCreator;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuItem;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuListView;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsActivity extends BaseActivity<ActivityNewsBinding, NewsContract.Presenter> implements NewsContract.View {

    /**
     * Message codes that LoadingHandler acts on: SHOW swaps the title for the loading row, and
     * DISMISS swaps it back. The handler ignores any other code.
     */
    private static final int SHOW = 0x03C;
    private static final int DISMISS = 0x03D;

    /**
     * Text view inside the list header that serves as the connection-status banner. The header
     * takes list position 0.
     */
    private TextView mHeaderView;
    private SwipeAdapter mSwipeAdapter;
    /**
     * Created lazily, at most once per activity, and removed in onDestroy. A non-null value means
     * the object is currently registered with IMClient.
     */
    private IMMessageReceiver mIMMessageReceiver;
    private IMConnectStatusListener mIMConnectStatusListener;
    private LoadingHandler mLoadingHandler;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected NewsContract.Presenter createPresenter() {
        return new NewsPresenter(this);
    }

    /**
     * When logged in, every resume re-requests chat rooms, and the list fills once the presenter
     * replies. The null checks keep repeated resumes from registering the receiver or listener
     * twice. When logged out, the progress bar and list are hidden and the status view shows the
     * no-login state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserHelper.isLogin()) {
            getRestCourse();
            registerIMMessageReceiver();
            if (mIMConnectStatusListener == null) {
                mIMConnectStatusListener = getIMConnectStatusListener();
                IMClient.getClient().addConnectStatusListener(mIMConnectStatusListener);
            }
            // Applies the client's current status at once, instead of waiting for the next
            // listener callback.
            updateIMConnectStatus(IMClient.getClient().getIMConnectStatus());
        } else {
            getBinding().newsProgressbar.setVisibility(View.GONE);
            getBinding().lvNewsList.setVisibility(View.GONE);
            getBinding().statusView.showView(true);
            getBinding().statusView.setNoLoginView();
        }
    }

    /**
     * Unregisters from IMClient before super.onDestroy, so the client no longer calls back into
     * this finished activity.
     */
    @Override
    protected void onDestroy() {
        if (mIMMessageReceiver != null) {
            IMClient.getClient().removeReceiver(mIMMessageReceiver);
            mIMMessageReceiver = null;
        }
        if (mIMConnectStatusListener != null) {
            IMClient.getClient().removeConnectStatusListener(mIMConnectStatusListener);
            mIMConnectStatusListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // The handler is bound to the main looper and holds the activity only weakly. It must
        // exist before onResume, whose getRestCourse and updateIMConnectStatus calls send messages
        // to it.
        mLoadingHandler = new LoadingHandler(Looper.getMainLooper(), this);
        syncIMData();
        getBinding().esivBack.setOnClickListener(view -> NewsActivity.this.finish());
        // The empty-state action closes this screen and posts a MessageEvent with the discover tab
        // name and type 50. setListVisibility installs the same action again whenever emptiness
        // changes.
        getBinding().statusView.setCustomContent(getString(R.string.index_empty), view -> {
            finish();
            EventBus.getDefault()
                    .post(new MessageEvent<>(HomeTabEnmu.discover.name(), 50));
        });
        // Every row gets a single swipe action: a red delete item 65dp wide.
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth(ConvertUtils.dp2px(65.0F));
            deleteItem.setIcon(R.drawable.ic_delete);
            menu.addMenuItem(deleteItem);
        };
        addHeadView();
        mSwipeAdapter = new SwipeAdapter(NewsActivity.this, R.layout.news_item);
        getBinding().lvNewsList.setAdapter(mSwipeAdapter);
        getBinding().lvNewsList.setMenuCreator(creator);
        // Deleting removes the conversation's stored messages and then the conversation itself by
        // convNo, before dropping the adapter row. The empty state is re-evaluated so that
        // removing the last row shows the status view.
        getBinding().lvNewsList.setOnMenuItemClickListener((position, menu, index) -> {
            New item = mSwipeAdapter.getItem(position);
            IMClient.getClient().getMessageManager().deleteByConvNo(item.convNo);
            IMClient.getClient().getConvManager().deleteConv(item.convNo);
            mSwipeAdapter.removeItem(position);
            setListVisibility(mSwipeAdapter.getCount() == 0);
            return false;
        });
        // Position 0 is the status header, whose item is not a New, so it returns before the cast
        // below.
        getBinding().lvNewsList.setOnItemClickListener((parent, v, position, id) -> {
            //head title position=0
            if (mHeaderView != null && position == 0) {
                return;
            }
            New news = (New) parent.getItemAtPosition(position);
            //NOTE: 处理消息
            switch (news.type) {
                //学员动态
                case "thread": {
                    CourseNotificationActivity.launchThreadNotifications(this);
                    break;
                }
                case "notify": {
                    CourseNotificationActivity.launchCourseNotifications(this);
                    break;
                }
                case "global":
                case "batch_notification": {
                    BulletinActivity.launch(this);
                    break;
                }
                case "user": {
                    //好友验证
                    if (StringUtils.equals("user", news.convNo)) {
                        FriendNoticeActivity.launch(this);
                    } else {
                        ImChatActivity.launch(this, news.fromId, news.title, news.type, news.convNo, news.imgUrl);
                    }
                    break;
                }

                case "classroom": {
                    ClassroomChatActivity.launch(getContext(), news.fromId, news.title, news.convNo);
                    break;
                }
                case "course": {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_id", news.fromId);
                    bundle.putString("from_name", news.title);
                    bundle.putString("conv_no", news.convNo);
                    // show_type is 1 when the conversation has no unread messages, and 0
                    // otherwise.
                    bundle.putInt("show_type", news.unread <= 0 ? 1 : 0);
                    CourseChatActivity.launch(getContext(), bundle);
                    break;
                }
                case "news": {
                    FlutterRouterHelper.openArticleList();
                    // Opening the article list also clears the unread count of the "news"
                    // conversation.
                    IMClient.getClient().getConvManager().clearReadCount("news");
                }
            }
        });
        getBinding().lvNewsList.setOnSwipeListener(getOnSwipeListener());
        // The friend list requires login; logged-out users are sent to the login screen instead.
        getBinding().tvFriend.setOnClickListener(view -> {
            if (!UserHelper.isLogin()) {
                LoginActivity.startLogin(this);
                return;
            }
            startActivity(new Intent(this, FriendListActivity.class));
        });
    }

    /**
     * The header is inflated with the list as parent, so it gets list layout params, but it is not
     * attached, because addHeaderView attaches it. initView adds it before setAdapter, the order
     * older ListView versions require.
     */
    private void addHeadView() {
        //没有title 就会没有头，这里加上一个便于更新状态
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_new_header_layout,
                getBinding().lvNewsList, false);
        mHeaderView = headerView.findViewById(R.id.header_title);
        getBinding().lvNewsList.addHeaderView(headerView);
    }

    private SwipeMenuListView.OnSwipeListener getOnSwipeListener() {
        return new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }

            // Only rows backed by an adapter item may be swiped.
            @Override
            public boolean canSwipe(int position) {
                return mSwipeAdapter.getItem(position) != null;
            }
        };
    }

    /**
     * Asks IMProvider to sync role data; nothing happens when logged out.
     */
    private void syncIMData() {
        if (!UserHelper.isLogin()) {
            return;
        }
        new IMProvider(getContext()).syncIMRoleData();
    }

    /**
     * Registered under ReceiverInfo("list", "0"). A live message from any conversation other than
     * "lesson" triggers a full rebuild through initData, while offline batches are merged row by
     * row.
     */
    private IMMessageReceiver getIMMessageListener() {
        return new IMMessageReceiver() {

            @Override
            public boolean onReceiver(MessageEntity messageEntity) {
                if (filterMessageEntity(messageEntity)) {
                    initData();
                }
                return false;
            }

            private boolean filterMessageEntity(MessageEntity message) {
                return !StringUtils.equals("lesson", message.getConvNo());
            }

            @Override
            public boolean onOfflineMsgReceiver(List<MessageEntity> list) {
                handleOfflineMessage(list);
                return false;
            }

            @Override
            public ReceiverInfo getType() {
                return new ReceiverInfo("list", "0");
            }

            @Override
            public void onSuccess(MessageEntity messageEntity) {

            }
        };
    }

    private void handleOfflineMessage(List<MessageEntity> offlineMessage) {
        for (MessageEntity messageEntity : offlineMessage) {
            handleMessage(messageEntity);
        }
    }

    /**
     * Merges one message into the list in place. The four notification-style conversations share
     * aggregate rows, and every other conversation updates or inserts its own row. Any exception
     * hides the loading indicator, and the message is not shown.
     */
    protected void handleMessage(MessageEntity messageEntity) {
        try {
            if (StringUtils.equals("batch_notification", messageEntity.getConvNo()) || StringUtils.equals("global", messageEntity.getConvNo())
                    || StringUtils.equals("notify", messageEntity.getConvNo()) || StringUtils.equals("news", messageEntity.getConvNo())) {
                // For global, notify or batch_notification messages, the first row whose convNo is
                // any of those three absorbs the message. For example, a message time of 1,000
                // seconds is stored as 1,000,000 ms. The row's unread count becomes the sum of the
                // three conversations' counts, with a missing conversation counting 0, so notify
                // 2, global 0 and batch_notification missing gives 2. The row then moves to the
                // top and the scan stops.
                New news = null;
                int count = mSwipeAdapter.getCount();
                for (int j = 0; j < count; j++) {
                    if (StringUtils.equals("global", messageEntity.getConvNo()) || StringUtils.equals("notify", messageEntity.getConvNo())
                            || StringUtils.equals("batch_notification", messageEntity.getConvNo())) {
                        if (StringUtils.equals("global", mSwipeAdapter.getItem(j).convNo)
                                || StringUtils.equals("notify", mSwipeAdapter.getItem(j).convNo)
                                || StringUtils.equals("batch_notification", mSwipeAdapter.getItem(j).convNo)) {
                            news = mSwipeAdapter.getItem(j);
                            news.setContent(new MessageBody(messageEntity));
                            news.createdTime = messageEntity.getTime() * 1000L;
                            ConvEntity notifyConv = IMClient.getClient().getConvManager().getConvByConvNo("notify");
                            ConvEntity globalConv = IMClient.getClient().getConvManager().getConvByConvNo("global");
                            ConvEntity batchConv = IMClient.getClient().getConvManager().getConvByConvNo("batch_notification");
                            int unRead = notifyConv == null ? 0 : notifyConv.getUnRead();
                            unRead += globalConv == null ? 0 : globalConv.getUnRead();
                            unRead += batchConv == null ? 0 : batchConv.getUnRead();
                            news.unread = unRead;
                            mSwipeAdapter.push2Top(news);
                            break;
                        }
                    }else if (StringUtils.equals("news", messageEntity.getConvNo())) {
                        // A "news" message updates each row whose convNo is "news", using that
                        // conversation's stored unread count, and moves the row to the top.
                        if (StringUtils.equals("news", mSwipeAdapter.getItem(j).convNo)) {
                            news = mSwipeAdapter.getItem(j);
                            news.setContent(new MessageBody(messageEntity));
                            news.createdTime = messageEntity.getTime() * 1000L;
                            ConvEntity newsConv = IMClient.getClient().getConvManager().getConvByConvNo("news");
                            int unRead = newsConv == null ? 0 : newsConv.getUnRead();
                            news.unread = unRead;
                            mSwipeAdapter.push2Top(news);
                        }
                    }
                }
                // When no row matched, a new row is created. All three notification kinds are
                // stored with type and convNo "notify", so later messages of any of those kinds
                // match it. Its unread count starts at 1.
                if (news == null) {
                    news = new New(messageEntity);
                    if (StringUtils.equals("global", messageEntity.getConvNo()) || StringUtils.equals("notify", messageEntity.getConvNo())
                            || StringUtils.equals("batch_notification", messageEntity.getConvNo())) {
                        news.type = "notify";
                        news.convNo = "notify";
                    } else if (StringUtils.equals("news", messageEntity.getConvNo())) {
                        news.type = messageEntity.getConvNo();
                        news.convNo = messageEntity.getConvNo();
                    }
                    news.setUnread(1);
                    mSwipeAdapter.addItem(news);
                    setListVisibility(mSwipeAdapter.getCount() == 0);
                }
                return;
            }
            // For ordinary conversations, an existing row gains one unread and shows the new
            // content. A new row takes its avatar and nickname from the cached role only when the
            // role's rid is non-zero; otherwise it keeps what New built from the message.
            New news = findItemInList(messageEntity.getConvNo());
            if (news == null) {
                news = new New(messageEntity);
                Role role = IMClient.getClient().getRoleManager().getRole(news.type, news.fromId);
                if (role.getRid() != 0) {
                    news.setImgUrl(role.getAvatar());
                    news.setTitle(role.getNickname());
                }
                news.setUnread(1);
                mSwipeAdapter.addItem(news);
                setListVisibility(mSwipeAdapter.getCount() == 0);
            } else {
                news.setUnread(news.unread + 1);
                news.setContent(new MessageBody(messageEntity));
                mSwipeAdapter.updateItem(news);
            }
        } catch (Exception e) {
            mLoadingHandler.sendEmptyMessage(DISMISS);
        }
    }

    /**
     * Linear scan that returns the first row with an equal convNo, or null when there is none or
     * the adapter is empty.
     */
    private New findItemInList(String convNo) {
        int count = mSwipeAdapter.getCount();
        for (int j = 0; j < count; j++) {
            New news = mSwipeAdapter.getItem(j);
            if (StringUtils.equals(convNo, news.convNo)) {
                return news;
            }
        }
        return null;
    }


    /**
     * The connection listener passes 4 on error, 1 on close and 5 on connect. For 1, 3 and 4, when
     * the presenter reports IM as disabled, loading hides and the banner shows the IM-closed
     * label; otherwise loading shows and the banner hides. 5 shows loading with no banner. 6 hides
     * loading, and the banner shows closed or not-connected. Any other value hides both.
     */
    private void updateIMConnectStatus(int status) {
        switch (status) {
            case 1:
            case 3:
            case 4: {
                if (!mPresenter.isIMEnabled()) {
                    mLoadingHandler.sendEmptyMessage(DISMISS);
                    updateNetWorkStatusHeader(getString(R.string.label_im_close));
                    return;
                }
                mLoadingHandler.sendEmptyMessage(SHOW);
                updateNetWorkStatusHeader("");
                break;
            }
            case 5: {
                mLoadingHandler.sendEmptyMessage(SHOW);
                updateNetWorkStatusHeader("");
                break;
            }
            case 6: {
                mLoadingHandler.sendEmptyMessage(DISMISS);
                if (!mPresenter.isIMEnabled()) {
                    updateNetWorkStatusHeader(getString(R.string.label_im_close));
                    return;
                }
                updateNetWorkStatusHeader(getString(R.string.label_im_not_connected));
                break;
            }
            default: {
                mLoadingHandler.sendEmptyMessage(DISMISS);
                updateNetWorkStatusHeader("");
                break;
            }
        }
    }

    /**
     * An empty status collapses the banner to height 0 and GONE. Any text gives it a height of 64,
     * in raw pixels because layout-param heights are pixels. Params are created when the header
     * has none yet.
     */
    private void updateNetWorkStatusHeader(String status) {
        mHeaderView.setText(status);
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            mHeaderView.setLayoutParams(params);
        }

        params.height = TextUtils.isEmpty(status) ? 0 : 64;
        mHeaderView.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        mHeaderView.setLayoutParams(params);

    }

    /**
     * Rebuilds the whole list synchronously from the conversation store. The other-types
     * conversations come first, then, when present, the course-notification, announcement,
     * friend-verification and thread aggregates, in that order. The result replaces the adapter's
     * contents, and the progress bar is shown only for the duration of the call.
     */
    private void initData() {
        if (!UserHelper.isLogin()) {
            return;
        }
        getBinding().newsProgressbar.setVisibility(View.VISIBLE);
        List<ConvEntity> convEntities = IMClient.getClient()
                .getConvManager()
                .getOtherListInNew(IMClient.getClient().getClientId(),
                        Constants.IMFilterType.OTHER_TYPES);
        // Copied into a new list, so the aggregate entries below are added to this copy.
        List<ConvEntity> result = new ArrayList<>(convEntities);
        ConvEntity entity = IMClient.getClient()
                .getConvManager()
                .getNotificationCenterEntity(IMClient.getClient().getClientId(),
                        Constants.IMFilterType.COURSE_NOTIFICATION_TYPES);
        if (entity != null) {
            result.add(entity);
        }
        ConvEntity bulletinEntity = IMClient.getClient()
                .getConvManager()
                .getAnnouncementEntity(IMClient.getClient().getClientId(),
                        Constants.IMFilterType.ANNOUNCEMENT_NOTIFICATION_TYPES);
        if (bulletinEntity != null) {
            result.add(bulletinEntity);
        }
        ConvEntity systemEntity = IMClient.getClient()
                .getConvManager()
                .getFriendVerifiedEntity(IMClient.getClient().getClientId(),
                        Constants.IMFilterType.FRIEND_VERIFIED_TYPES);
        if (systemEntity != null) {
            result.add(systemEntity);
        }

        ConvEntity thread = IMClient.getClient()
                .getConvManager()
                .getThreadEntity(IMClient.getClient().getClientId(),
                        "thread");
        if (thread != null) {
            result.add(thread);
        }

        mSwipeAdapter.update(coverConvListToNewList(result));
        int count = mSwipeAdapter.getCount();
        setListVisibility(count == 0);
        getBinding().newsProgressbar.setVisibility(View.GONE);
    }

    /**
     * Maps each conversation to a row, adding the cached role's avatar when that role's rid is
     * non-zero. An empty input gives an empty list.
     */
    private List<New> coverConvListToNewList(List<ConvEntity> result) {
        List<New> newArrayList = new ArrayList<>();
        IMRoleManager roleManager = IMClient.getClient().getRoleManager();
        for (ConvEntity convEntity : result) {
            New news = new New(convEntity);
            Role role = roleManager.getRole(convEntity.getType(), convEntity.getTargetId());
            if (role.getRid() != 0) {
                news.setImgUrl(role.getAvatar());
            }
            newArrayList.add(news);
        }
        return newArrayList;
    }

    /**
     * An empty list hides the list view and shows the status view with the empty text and the
     * discover action; a non-empty list does the reverse.
     */
    private void setListVisibility(boolean isEmpty) {
        getBinding().lvNewsList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        getBinding().statusView.setCustomContent(getString(R.string.index_empty), view -> {
            finish();
            EventBus.getDefault()
                    .post(new MessageEvent<>(HomeTabEnmu.discover.name(), 50));
        });
        getBinding().statusView.showView(isEmpty);
    }

    private IMConnectStatusListener getIMConnectStatusListener() {
        return new IMConnectStatusListener() {
            @Override
            public void onError() {
                updateIMConnectStatus(4);
            }

            @Override
            public void onClose() {
                updateIMConnectStatus(1);
            }

            @Override
            public void onConnect() {
                updateIMConnectStatus(5);
            }

            // onOpen only clears the banner and leaves the loading indicator as it was; onInvalid
            // is ignored.
            @Override
            public void onOpen() {
                hideNetWorkStatusHeader();
            }

            @Override
            public void onInvalid(String[] strings) {

            }
        };
    }

    private void hideNetWorkStatusHeader() {
        updateNetWorkStatusHeader("");
    }

    /**
     * Idempotent: a receiver that is already registered is kept.
     */
    private void registerIMMessageReceiver() {
        if (mIMMessageReceiver != null) {
            return;
        }
        mIMMessageReceiver = getIMMessageListener();
        IMClient.getClient().addMessageReceiver(mIMMessageReceiver);
    }

    /**
     * Presenter callback for initChatRooms; results.resources holds the rooms the server returned.
     */
    @Override
    public void showChatRooms(ChatRoomResult results) {
        filterMyCourses(results.resources);
    }

    @Override
    public void dismissLoading() {
        mLoadingHandler.sendEmptyMessage(DISMISS);
    }

    /**
     * Each local course and classroom conversation is matched to a room with the same id and type.
     * A match copies the room's picture and title into the conversation and writes it back, and
     * the conversation counts as kept only if that update returns non-zero. Unmatched or unsaved
     * conversations are deleted by id after the roles are refreshed, and the list is rebuilt. For
     * example, local course 12 and classroom 7 with only course 12 in the rooms keeps 12 and
     * deletes 7.
     */
    private void filterMyCourses(List<ChatRoomResult.ChatRoom> chatRooms) {
        List<ConvEntity> convEntities = IMClient.getClient()
                .getConvManager()
                .getCourseConvList(IMClient.getClient().getClientId());
        convEntities.addAll(IMClient.getClient()
                .getConvManager()
                .getClassroomConvList(IMClient.getClient().getClientId()));
        List<ConvEntity> removeEntities = new ArrayList<>();
        for (ConvEntity entity : convEntities) {
            boolean isExist = false;
            for (ChatRoomResult.ChatRoom myChat : chatRooms) {
                if (myChat.id == entity.getTargetId()
                        && StringUtils.equals(myChat.type, entity.getType())) {
                    entity.setAvatar(myChat.picture);
                    entity.setTargetName(myChat.title);
                    isExist = IMClient.getClient()
                            .getConvManager()
                            .updateConvByConvNo(entity) != 0;
                    break;
                }
            }
            if (!isExist) {
                removeEntities.add(entity);
            }
        }
        updateRolesByCourse(chatRooms);
        for (ConvEntity entity : removeEntities) {
            IMClient.getClient().getConvManager().deleteById(entity.getId());
        }
        initData();
    }

    /**
     * Room ids in list order; the array length equals the room count.
     */
    private int[] getIntArrayFromListByCourse(List<ChatRoomResult.ChatRoom> chatRooms) {
        int[] subIds = new int[chatRooms.size()];
        for (int i = 0; i < subIds.length; i++) {
            subIds[i] = chatRooms.get(i).id;
        }
        return subIds;
    }

    /**
     * Looks up the existing roles for all room ids in one call. Each room then updates its role
     * when the id is already a key, or creates one, so the check is by id alone and not by type.
     */
    private void updateRolesByCourse(List<ChatRoomResult.ChatRoom> chatRooms) {
        IMRoleManager roleManager = IMClient.getClient().getRoleManager();
        Map<Integer, Role> roleMap = roleManager.getRoleMap(getIntArrayFromListByCourse(chatRooms));

        for (ChatRoomResult.ChatRoom myChatRooms : chatRooms) {
            Role role = new Role();
            role.setRid(myChatRooms.id);
            role.setAvatar(myChatRooms.picture);
            role.setNickname(myChatRooms.title);
            role.setType(myChatRooms.type);
            if (roleMap.containsKey(myChatRooms.id)) {
                roleManager.updateRole(role);
            } else {
                roleManager.createRole(role);
            }
        }
    }

    /**
     * Shows the title loading indicator before requesting rooms with the app token. The presenter
     * reports back through showChatRooms or dismissLoading.
     */
    private void getRestCourse() {
        if (!UserHelper.isLogin()) {
            return;
        }
        mLoadingHandler.sendEmptyMessage(SHOW);
        mPresenter.initChatRooms(WeldemexApp.app.token);
    }

    /**
     * Sticky, so a type 40 event posted earlier is still delivered. It is removed after the
     * rebuild so that it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMessage(MessageEvent event) {
        if (event.getType() == 40) {
            initData();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Holds the activity weakly and does nothing once it is collected. Errors while touching the
     * binding are logged and swallowed.
     */
    private static class LoadingHandler extends Handler {

        private final WeakReference<NewsActivity> mActivity;


        public LoadingHandler(Looper looper, NewsActivity activity) {
            super(looper);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            try {
                switch (msg.what) {
                    case SHOW: {
                        activity.getBinding().llTitleLoading.setVisibility(View.VISIBLE);
                        activity.getBinding().tvTitle.setVisibility(View.GONE);
                        break;
                    }
                    case DISMISS: {
                        activity.getBinding().llTitleLoading.setVisibility(View.GONE);
                        activity.getBinding().tvTitle.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtils.d("NewsFragment", "handleMessage: " + e.getMessage());
            }
        }
    }
}
