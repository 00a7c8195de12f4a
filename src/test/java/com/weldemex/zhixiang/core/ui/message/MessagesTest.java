/*
 * Drives the chat, news and notice screens end to end against the test server under Robolectric.
 * Each test signs the student in, waits with settle until the IM connections report OPEN, builds a
 * real activity, and then polls until the expected text, list item or started intent appears.
 * Tests that need a second party sign the classmate in, start a separate IMClient for them through
 * connect, and watch what that client receives through inbox. Those tests must call destory on
 * that client themselves. Pushes are raised with server.push and checked as posted notifications
 * whose tap intents go through the start screen.
 */
package com.weldemex.zhixiang.core.ui.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.ReceiverInfo;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.New;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.IMServiceProvider;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.message.imChat.CourseChatActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.ImChatActivity;
import com.weldemex.zhixiang.core.ui.message.im.NewsActivity;
import com.weldemex.zhixiang.core.ui.message.im.BulletinActivity;
import com.weldemex.zhixiang.core.ui.app.DefaultPageActivity;
import com.weldemex.zhixiang.core.receiver.MiPushMessageReceiver;
import com.weldemex.aiassistant.AIMessageListActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.weldemex.zhixiang.core.ui.app.start.StartActivity;
import com.weldemex.zhixiang.core.ui.message.imNotice.FriendNoticeActivity;
import com.weldemex.zhixiang.core.ui.message.notification.course.CourseNotificationActivity;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.ui.message.notification.center.NotificationCenterActivity;

import androidx.recyclerview.widget.RecyclerView;
import io.flutter.embedding.android.FlutterActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations and chats over the IM client and the stand-in's IM server. */
public class MessagesTest extends AppTestBase {

    /** A message sent in the student's chat reaches the classmate's conversation, and the reply shows in the chat. */
    @Test
    public void friendChatSendsAndReceives() throws Exception {
        // The classmate signs in over the school API first, so connect has a token to ask for IM
        // servers; the student's own sign-in comes after.
        UserResult mate = await(new UserServiceImpl().login("classmate", "classmate123"));
        IMClient other = connect(mate);

        // The listener is attached before anything is sent, so no delivery to the classmate can
        // arrive unseen.
        List<MessageEntity> got = inbox(other);

        signIn();
        // The student's shared client and the classmate's separate one must both report OPEN
        // within ten seconds before the chat screen is built.
        assertTrue(settle(() -> IMClient.getClient().getIMConnectStatus() == IMClient.OPEN
                && other.getIMConnectStatus() == IMClient.OPEN, 10000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImChatActivity.class);
        // The chat is addressed by the classmate's user id and nickname; the course chat test
        // reuses these same extras with a course id instead.
        intent.putExtra(ImChatActivity.FROM_ID, mate.user.id);
        intent.putExtra(ImChatActivity.FROM_NAME, mate.user.nickname);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().get();
        assertTrue(settle(() -> chat.findViewById(R.id.im_input_edit) != null, 8000));
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("你好，同学");
        // Send takes the text from the input field; the classmate's inbox then receives the
        // delivered entity.
        chat.findViewById(R.id.im_input_send).performClick();

        assertTrue(settle(() -> !got.isEmpty(), 8000));
        MessageEntity received = got.get(0);
        // stored in the classmate's conversation with the student
        assertEquals(1, other.getMessageManager().getMessageList(received.getConvNo(), 0, 10).size());
        assertEquals(3, received.getFromId());
        assertEquals("你好，同学", MessageBody.fromJson(received.getMsg()).getBody());

        // The reply goes back on the same conversation number, and the whole view tree of the chat
        // window is searched for its text.
        other.sendMessage(received.getConvNo(), new MessageBody(MessageBody.TYPE_TEXT, "收到"));
        assertTrue(settle(() -> texts(chat.getWindow().getDecorView()).contains("收到"), 8000));
        // The classmate's client is separate from IMClient.getClient(), so the test stops it
        // itself.
        other.destory();
    }

    /** NewsActivity lists the classmate's chat beside the course notices; the notice row opens them. */
    @Test
    public void newsMergesChatsWithNotifications() throws Exception {
        UserResult mate = await(new UserServiceImpl().login("classmate", "classmate123"));
        IMClient other = connect(mate);
        // the push receiver is kept from the earlier tests' app (a static): sign out of it first
        new IMServiceProvider(RuntimeEnvironment.getApplication()).unBindServer();
        UserResult me = signIn();
        assertTrue(settle(() -> IMClient.getClient().getIMConnectStatus() == IMClient.OPEN
                && other.getIMConnectStatus() == IMClient.OPEN, 10000));

        // the classmate writes; the student joins course 2 (free for this test) and gets its notice
        String convNo = await(new IMServiceImpl().getUserConvNo("user", me.user.id, mate.token));
        other.sendMessage(convNo, new MessageBody(MessageBody.TYPE_TEXT, "明天见"));
        server.getSchool().get("courses", 2).addProperty("price", "0.00");
        await(new CourseServiceImpl().joinFreeOrVipCourse(2, me.token));

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Both the chat's text and the join notice must appear before the list is inspected.
        assertTrue(settle(() -> shows(news, "明天见") && shows(news, "你已加入课程《英语口语直播班》"), 8000));
        assertTrue(shows(news, "课程通知"));
        // the classmate's row shows the avatar of the student's friend
        ListView list = news.findViewById(R.id.lv_news_list);
        // Position 0 is skipped as the list's header; every other item is a New whose imgUrl is
        // compared with the classmate's avatar.
        assertTrue(settle(() -> IntStream.range(1, list.getCount())
                .anyMatch(i -> mate.user.getAvatar().equals(((New) list.getItemAtPosition(i)).imgUrl)), 8000));
        // the notice row opens the course notifications, which clears its unread count
        for (int i = 1; i < list.getCount(); i++) {
            if ("notify".equals(((New) list.getItemAtPosition(i)).type)) {
                // No row view is passed, and the position is also used as the id; every row of
                // type notify is clicked.
                list.performItemClick(null, i, i);
            }
        }
        // nextStarted returns the intent the click started, and the notices screen is built from
        // that intent.
        CourseNotificationActivity notices = Robolectric.buildActivity(CourseNotificationActivity.class,
                nextStarted(CourseNotificationActivity.class)).setup().get();
        assertTrue(settle(() -> shows(notices, "英语口语直播班"), 8000));
        // The notify conversation's unread count is 0 once the notices screen is set up.
        assertEquals(0, IMClient.getClient().getConvManager().getConvByConvNo("notify").getUnRead());
        other.destory();
    }

    /** NewsActivity's title spins while the IM server is gone, and its header says the client is not connected. */
    @Test
    public void newsShowsConnectionStatus() throws Exception {
        new IMServiceProvider(RuntimeEnvironment.getApplication()).unBindServer();
        UserResult me = signIn();
        assertTrue(settle(() -> IMClient.getClient().getIMConnectStatus() == IMClient.OPEN, 10000));
        // a course notice, so the list (and its header) shows
        server.getSchool().get("courses", 2).addProperty("price", "0.00");
        await(new CourseServiceImpl().joinFreeOrVipCourse(2, me.token));
        // The controller is kept so that the activity can be paused and resumed further down.
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity news = controller.get();
        View spinner = news.findViewById(R.id.ll_title_loading);
        // While the client is connected, the title spinner hides and the header stays gone.
        assertTrue(settle(() -> spinner.getVisibility() == View.GONE, 8000));
        assertEquals(View.GONE, news.findViewById(R.id.header_title).getVisibility());

        // Stopping the server drops the connection, and the spinner coming back shows that the
        // screen follows the status change.
        server.stop();
        assertTrue(settle(() -> spinner.getVisibility() == View.VISIBLE
                && IMClient.getClient().getIMConnectStatus() != IMClient.OPEN, 8000));
        // The client is destroyed and the screen goes through pause and resume, so it reads the
        // status again; the header then carries the not-connected label.
        IMClient.getClient().destory();
        controller.pause().resume();
        assertTrue(settle(() -> shows(news, news.getString(R.string.label_im_not_connected)), 8000));
    }

    /** The notification center opens the course notices; the teacher's eleven answers page older in the thread notices. */
    @Test
    public void notificationsShowAndPageOlder() throws Exception {
        new IMServiceProvider(RuntimeEnvironment.getApplication()).unBindServer();
        UserResult me = signIn();
        assertTrue(settle(() -> IMClient.getClient().getIMConnectStatus() == IMClient.OPEN, 10000));
        server.getSchool().get("courses", 2).addProperty("price", "0.00");
        await(new CourseServiceImpl().joinFreeOrVipCourse(2, me.token));
        UserResult teacher = await(new UserServiceImpl().login("teacher", "teacher123"));
        ThreadServiceImpl threads = new ThreadServiceImpl();
        // The student asks a question on course 1, and the thread id is read from the created
        // thread's JSON.
        int threadId = await(threads.createQA(me.token, 1, "怎么安装 JDK", "求助", "question", "course", null)).get("id").getAsInt();
        for (int i = 1; i <= 11; i++) {
            // Each of the eleven teacher answers raises one thread notice, so the thread
            // conversation's unread count reaches 11.
            await(threads.createQAReplay(teacher.token, 1, threadId, "回答" + i, true));
        }
        assertTrue(settle(() -> IMClient.getClient().getConvManager().getConvByConvNo("thread") != null
                && IMClient.getClient().getConvManager().getConvByConvNo("thread").getUnRead() == 11, 10000));

        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        RecyclerView rows = center.findViewById(R.id.rv_notifications);
        assertTrue(settle(() -> shows(center, "你已加入课程《英语口语直播班》"), 8000));
        // The notice is dated today, in year-month-day form.
        assertTrue(shows(center, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        // The center's first row is the one that opens the course notices.
        rows.getChildAt(0).performClick();
        CourseNotificationActivity course = Robolectric.buildActivity(CourseNotificationActivity.class,
                nextStarted(CourseNotificationActivity.class)).setup().get();
        assertTrue(settle(() -> shows(course, "你已加入课程《英语口语直播班》"), 8000));

        // The thread notices are launched from host(), and the started intent is turned into an
        // activity the same way.
        CourseNotificationActivity.launchThreadNotifications(host());
        CourseNotificationActivity answers = Robolectric.buildActivity(CourseNotificationActivity.class,
                nextStarted(CourseNotificationActivity.class)).setup().get();
        RecyclerView list = answers.findViewById(R.id.listview);
        // Of the eleven answers the first load shows ten, which leaves one older entry for the
        // pull to fetch.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 10, 8000));
        // the pull down at the top, as the frame's handler gets it
        PtrFrameLayout frame = answers.findViewById(R.id.rotate_header_list_view_frame);
        // The handler is a private field of the pull-to-refresh frame; reading it by reflection
        // and calling onRefreshBegin replaces a real drag gesture.
        java.lang.reflect.Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        // After the refresh, the eleventh and oldest answer is in the list as well.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 11, 8000));
    }

    /** The school tells the student that the teacher followed; the friend notice lists it and the student follows back. */
    @Test
    public void friendNoticeFollowsBack() throws Exception {
        UserResult me = signIn();
        // The fourth argument is the name the notice text uses: the row shows it followed by
        // "followed you", here "teacher followed you".
        server.push(me.user.id, "user", "user.follow", "teacher", "teacher 关注了你");

        FriendNoticeActivity notice = Robolectric.buildActivity(FriendNoticeActivity.class).setup().get();
        ListView list = notice.findViewById(R.id.friend_news_list);
        // the seeded classmate (a friend) and the teacher, who only follows the student
        assertTrue(settle(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.fans_relation).isEnabled(), 8000));
        assertTrue(texts(list.getChildAt(1)).contains("teacher followed you"));
        String time = ((TextView) list.getChildAt(1).findViewById(R.id.news_time)).getText().toString();
        // The time shows two digits each for month, day, hour and minute.
        assertTrue(time, time.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        list.getChildAt(1).findViewById(R.id.fans_relation).performClick();
        // Following back disables the button and relabels the row as mutual.
        assertTrue(settle(() -> !list.getChildAt(1).findViewById(R.id.fans_relation).isEnabled(), 8000));
        assertTrue(texts(list.getChildAt(1)).contains(notice.getString(R.string.screens_follow_each_other)));
    }

    /** A message in the course chat reaches the other members of the course, and their reply shows. */
    @Test
    public void courseChatSendsAndReceives() throws Exception {
        IMClient other = connect(await(new UserServiceImpl().login("classmate", "classmate123")));
        List<MessageEntity> got = inbox(other);
        signIn();
        assertTrue(settle(() -> IMClient.getClient().getIMConnectStatus() == IMClient.OPEN
                && other.getIMConnectStatus() == IMClient.OPEN, 10000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseChatActivity.class);
        // The course chat reuses ImChatActivity's extras, with course id 1 as FROM_ID and the
        // course title as the name.
        intent.putExtra(ImChatActivity.FROM_ID, 1);
        intent.putExtra(ImChatActivity.FROM_NAME, "Java 入门");
        ImChatActivity chat = Robolectric.buildActivity(CourseChatActivity.class, intent).setup().get();
        assertTrue(settle(() -> chat.findViewById(R.id.im_input_edit) != null, 8000));
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("大家好");
        chat.findViewById(R.id.im_input_send).performClick();

        // The classmate, as another member of course 1, gets the message through the same kind of
        // inbox.
        assertTrue(settle(() -> !got.isEmpty(), 8000));
        assertEquals("大家好", MessageBody.fromJson(got.get(0).getMsg()).getBody());
        other.sendMessage(got.get(0).getConvNo(), new MessageBody(MessageBody.TYPE_TEXT, "欢迎"));
        // Here texts is applied to the activity itself rather than to its decor view.
        assertTrue(settle(() -> texts(chat).contains("欢迎"), 8000));
        other.destory();
    }

    /** Each processor's push posts its notification; the tap opens the app, which opens the processor's screen. */
    @Test
    public void pushesPostNotificationsThatOpenTheirScreens() throws Exception {
        new IMServiceProvider(RuntimeEnvironment.getApplication()).unBindServer();
        UserResult me = signIn();
        assertTrue(settle(() -> IMClient.getClient().getIMConnectStatus() == IMClient.OPEN, 10000));
        // Each row holds the conversation type, the event name, and the Class that the tap must
        // carry as intent_target; the lesson push carries none, so null is expected.
        Object[][] pushes = {{"news", "article.publish", NewsActivity.class},
                {"course", "course.announcement.create", CourseNotificationActivity.class},
                {"lesson", "lesson.start", null}, {"global", "global.announcement", BulletinActivity.class},
                {"batch_notification", "batch_notification.publish", BulletinActivity.class},
                {"user", "user.follow", FriendNoticeActivity.class}};
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This is kept outside the loop: after the last row it holds the user.follow tap, which
        // the home page replays at the end.
        Intent tap = null;
        for (Object[] push : pushes) {
            // The event name is also sent as the title, so the posted notification can be found by
            // EXTRA_TITLE.
            server.push(me.user.id, (String) push[0], (String) push[1], (String) push[1], "内容");
            AtomicReference<Notification> posted = new AtomicReference<>();
            assertTrue(settle(() -> {
                // Each poll scans every notification posted so far, and forEach keeps the last one
                // whose title matches this push.
                shadowOf(manager).getAllNotifications().stream().filter(n -> push[1].equals(
                        n.extras.getString(Notification.EXTRA_TITLE))).forEach(posted::set);
                return posted.get() != null;
            }, 8000));
            assertEquals("内容", posted.get().extras.getString(Notification.EXTRA_TEXT));
            tap = shadowOf(posted.get().contentIntent).getSavedIntent();
            // Every tap opens StartActivity rather than the target, and the target travels as an
            // extra.
            assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(push[2], tap.getSerializableExtra("intent_target"));
        }
        // a course announcement is about the student's course, and its View opens that course's notices
        CourseNotificationActivity course = Robolectric.buildActivity(CourseNotificationActivity.class).setup().get();
        assertTrue(settle(() -> shows(course, "内容"), 8000));
        ((RecyclerView) course.findViewById(R.id.listview)).getChildAt(0).performClick();
        // Clicking the row opens the Flutter notice list for course 1, not a native screen.
        assertEquals("/notice/list?type=course&id=1", nextStarted(FlutterActivity.class).getStringExtra("route"));
        // the news push is kept in the "news" conversation NewsActivity lists, the announcements in BulletinActivity
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView rows = news.findViewById(R.id.lv_news_list);
        // the news and the announcements rows are titled with their sender, the school
        assertTrue(settle(() -> IntStream.range(1, rows.getCount()).mapToObj(i -> (New) rows.getItemAtPosition(i))
                .filter(n -> "知享网校".equals(n.title)).map(n -> n.type).collect(Collectors.toSet())
                .containsAll(List.of("news", "global")), 8000));
        BulletinActivity bulletins = Robolectric.buildActivity(BulletinActivity.class).setup().get();
        // Both announcement pushes are listed in the bulletins under their titles.
        assertTrue(shows(bulletins, "global.announcement") && shows(bulletins, "batch_notification.publish"));
        // one without an id shows its message
        ((ListView) bulletins.findViewById(R.id.lv_bulletin)).performItemClick(null, 0, 0);
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("内容"), 3000));
        // the start screen hands the tap's extras to the home page, which opens the target
        Robolectric.buildActivity(DefaultPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DefaultPageActivity.class).putExtras(tap)).setup();
        FriendNoticeActivity friends = Robolectric.buildActivity(FriendNoticeActivity.class, nextStarted(FriendNoticeActivity.class)).setup().get();
        // which lists the follow the school told of
        assertTrue(texts(friends).toString(), settle(() -> shows(friends, "user.follow followed you"), 8000));
    }

    /** A click on a Mi push notification hands its content to the app, which opens the screen it names. */
    /** A message still waiting for the server's answer when the client signs out is stored as failed, not as sending. */
    @Test
    public void unansweredMessageFailsOnDisconnect() throws Exception {
        UserResult mate = await(new UserServiceImpl().login("classmate", "classmate123"));
        IMClient other = connect(mate);
        UserResult me = signIn();
        assertTrue(settle(() -> other.getIMConnectStatus() == IMClient.OPEN, 10000));
        String convNo = await(new IMServiceImpl().getUserConvNo("user", me.user.id, mate.token));
        MessageEntity sent = other.sendMessage(convNo, new MessageBody(MessageBody.TYPE_TEXT, "在吗"));
        // The client is destroyed straight after sending, which gives the server no time to answer
        // for the message.
        other.destory();
        // signed in again, the classmate finds it failed, so it can be sent again
        IMClient again = connect(mate);
        // A fresh client for the same user looks the message up by its msgNo among the stored
        // messages.
        assertEquals(MessageEntity.STATUS_FAILED, again.getMessageManager().getMessageByMsgNo(sent.getMsgNo()).getStatus());
        again.destory();
    }

    /**
     * The content's to and domainId fields select the screen; the only check is that the click
     * started AIMessageListActivity.
     */
    @Test
    public void miPushClickOpensItsScreen() throws Exception {
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"to\":\"ai\",\"domainId\":\"7\"}");
        new MiPushMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);
        nextStarted(AIMessageListActivity.class);
    }

    /** The messages the client receives. */
    private static List<MessageEntity> inbox(IMClient client) {
        // Both live and offline deliveries are appended, so messages that were held while the
        // client was away also arrive; the caller keeps reading this list while the client fills
        // it.
        List<MessageEntity> got = new ArrayList<>();
        client.addMessageReceiver(new IMMessageReceiver() {
            @Override
            public boolean onReceiver(MessageEntity messageEntity) {
                got.add(messageEntity);
                return false;
            }

            @Override
            public boolean onOfflineMsgReceiver(List<MessageEntity> list) {
                got.addAll(list);
                return false;
            }

            @Override
            public ReceiverInfo getType() {
                return new ReceiverInfo("user", "0");
            }

            @Override
            public void onSuccess(MessageEntity messageEntity) {
            }
        });
        return got;
    }

    /** The classmate, signed in on a second IM client the way IMServiceProvider connects one. */
    private IMClient connect(UserResult mate) throws Exception {
        // clientId and clientName are the classmate's id and nickname, and the server list is
        // requested with the classmate's token.
        Map<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(mate.user.id));
        params.put("clientName", mate.user.nickname);
        HashMap<String, HashMap<String, String>> servers = await(new IMServiceImpl().getIMServers(params, mate.token));
        IMClient other = new IMClient();
        other.init(RuntimeEnvironment.getApplication());
        // Only the values of the servers map are passed on, as a list; its keys are dropped.
        other.start(mate.user.id, mate.user.nickname, new ArrayList<>(servers.get("servers").values()));
        return other;
    }
}
