package com.gensee.glivesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.gensee.common.RoleType;
import com.gensee.entity.InitParam;
import com.gensee.eventbu.EventbuSDK;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.glive.BackgroundCountService;
import com.gensee.glivesdk.glive.live.LiveAchievedActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.holder.chat.PublicChatSelfHolder;
import com.gensee.glivesdk.holder.chat.impl.PortraitChatAdapter;
import com.gensee.glivesdk.holder.subjective.SubjectiveImpl;
import com.gensee.glivesdk.holder.subjective.SubjectiveQuestionHolder;
import com.gensee.glivesdk.glive.vod.VodActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.view.ColorBar;
import com.gensee.room.LaunchCode;
import com.gensee.room.LocalRoom;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.vote.Vote;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;
import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.ActivitiesOpenTest;
import com.weldemex.zhixiang.core.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gensee: a live task's ticket opens the Gensee room, which joins the stand-in room. */
public class GenseeRoomTest extends AppTestBase {

    @Test
    public void liveRoomJoinsChatsAsksVotesAndLeaves() throws Exception {
        LiveAcitivity live = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup().get();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        LocalRoom local = room();
        // the title is the room's subject as the school's site gives it: the live task's title
        assertTrue("titled", settle(() -> shows(live, "第一次直播"), 5000));
        // the video area, sized 16:9 under the title, sits above the tabs and their panels
        View video = live.findViewById(R.id.topFloatView), tabs = live.findViewById(R.id.midTabs);
        assertTrue(video.getHeight() > 0 && tabs.getTop() >= video.getBottom() && live.findViewById(R.id.public_chat_ly).getTop() >= tabs.getBottom());
        // the teacher starts the live at the console; the student stays in and sees it running
        local.publishLive(State.S_RUNNING);
        assertTrue("live", settle(() -> shows(live, live.getString(R.string.gl_cast_status_ing)), 5000));
        assertFalse("no Start Live for a student", live.findViewById(R.id.btnStart).isShown());

        // a chat message and a question go out through the room and come back on screen, above the input bar
        send(live, "大家好");
        assertTrue("chat shown", settle(() -> onScreen(live, "大家好"), 5000));
        live.findViewById(R.id.lyTab3).performClick();
        // the Q&A tab shows the questions alone, not the chat under them
        assertTrue(live.findViewById(R.id.qa_ly).isShown() && !live.findViewById(R.id.public_chat_ly).isShown());
        send(live, "什么时候下课？");
        assertTrue("question shown", settle(() -> onScreen(live, "什么时候下课？"), 5000));
        assertEquals("什么时候下课？", local.getQuestions().get(0).getQuestion());
        // once the teacher answers it at the console, the top strip names the question as being answered, and the list credits him
        local.answerQuestion(local.getQuestions().get(0).getQuestionId(), "五点", "teacher");
        assertTrue("answering", settle(() -> onScreen(live, "\"什么时候下课？\"" + live.getString(R.string.gl_qa_replying)), 5000));
        assertTrue("answered by the teacher", settle(() -> onScreen(live, live.getString(R.string.gl_qa_answer_by, "teacher", "五点")), 5000));
        // a second question, withdrawn: gone from the list and from the room
        send(live, "有作业吗？");
        assertTrue("asked", settle(() -> onScreen(live, "有作业吗？"), 5000));
        withText(live.getWindow().getDecorView(), live.getString(R.string.gl_qa_cancel)).performClick();
        assertTrue("withdrawn", settle(() -> !onScreen(live, "有作业吗？") && local.getQuestions().size() == 1, 5000));

        // the teacher starts a vote; the student ticks an answer and submits it
        VoteGroup vote = new VoteGroup("v1", "课堂小调查");
        VoteQuestion question = new VoteQuestion("q1", "听懂了吗？", false);
        question.getM_answers().add(new VoteAnswer("a1", "听懂了"));
        question.getM_answers().add(new VoteAnswer("a2", "没听懂"));
        vote.getM_questions().add(question);
        local.publishVoteGroup(vote);
        assertTrue("vote shown", settle(() -> shows(live, "听懂了吗？"), 5000));
        withText(live.getWindow().getDecorView(), "听懂了").performClick();
        live.findViewById(R.id.gl_vote_submit).performClick();
        assertTrue("vote answered", settle(() -> local.getVoteGroupAnswers("v1").size() == 1, 5000));
        assertEquals(Arrays.asList("a1"), local.getVoteGroupAnswers("v1").values().iterator().next());

        // the teacher draws two winners, shown by name on the lottery panel
        local.publishLottery((byte) 2, "student\r\nclassmate");
        assertTrue("winners shown", settle(() -> onScreen(live, "classmate"), 5000));
        live.findViewById(R.id.lottery_close_iv).performClick();

        // a medal the student got shows once the host turns medals on: the ranking entry, then the ranking
        RTLive.getIns().getRtSdk().sendPraise("medal", RTLive.getIns().getSelf().getId(), null);
        settle(() -> false, 300);
        assertFalse(live.findViewById(R.id.medal_sort_rl).isShown());
        local.setSetting("medal.enable", 1);
        assertTrue("medals", settle(() -> live.findViewById(R.id.medal_sort_rl).isShown(), 5000));
        // one more awarded now: the student stays in the room and reads it in the chat
        live.findViewById(R.id.lyTab2).performClick();
        RTLive.getIns().getRtSdk().sendPraise("medal", RTLive.getIns().getSelf().getId(), null);
        assertTrue("medal in chat", settle(() -> onScreen(live, live.getString(R.string.gl_medal_receiver_msg)), 5000));
        live.findViewById(R.id.medal_sort_rl).performClick();
        String me = RTLive.getIns().getSelf().getName();
        assertTrue("ranking", settle(() -> texts(live.findViewById(R.id.medal_recycleview)).equals(Arrays.asList("1", me, "2")), 5000));
        assertTrue(onScreen(live, me));
        live.findViewById(R.id.medal_list_close_iv).performClick();

        // with red packets on, More → Red Packets opens the record, its empty state in words
        local.setSetting("hongbao.enable", 1);
        tap(live.findViewById(R.id.videoLayout)); // the title bar, with More, hid; a tap on the video brings it back
        assertTrue("title back", settle(() -> live.findViewById(R.id.titleLayout).isShown(), 5000));
        openMoreItem(live, R.id.moreRoomSetGv, R.string.gl_hognbao_rec);
        assertTrue("red packets", settle(() -> onScreen(live, live.getString(R.string.gl_hb_received_empty)), 5000));
        // the open panel lies over the medal ranking button: a tap there opens no ranking
        tap(live.findViewById(R.id.medal_sort_rl));
        settle(() -> false, 300);
        assertFalse(live.findViewById(R.id.medal_list_rl).isShown());
        live.findViewById(R.id.rl_hb_blank_area).performClick();

        // back, then exit in the confirm dialog: the room is left and the screen closes
        live.findViewById(R.id.imgBack).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("left", settle(() -> live.isFinishing() && local.getUsers().isEmpty(), 5000));
    }

    /** A shown text that lies inside the window, not pushed out of it by the views beside it. */
    private static boolean onScreen(Activity screen, String text) {
        return onScreen(screen.getWindow().getDecorView(), text);
    }

    private static boolean onScreen(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()
                && v.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (onScreen(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The stand-in room the task's ticket names (its domain is the school's host). */
    private LocalRoom room() {
        return LocalRoom.find(server.getBaseUrl().replaceFirst("^https?://", ""), "13");
    }

    private void send(Activity screen, String text) {
        EditText input = screen.findViewById(R.id.chat_content_edt);
        input.setText(text);
        screen.findViewById(R.id.chat_send_tv).performClick();
        assertEquals("sent", "", input.getText().toString());
    }

    @Test
    public void teacherOpensTheRoomAsHostAndStartsTheLive() throws Exception {
        // a student is already in the room
        InitParam student = new InitParam();
        student.setDomain(server.getBaseUrl().replaceFirst("^https?://", ""));
        student.setNumber("13");
        student.setNickName("student");
        student.setJoinPwd("join-13");
        AtomicReference<State> seen = new AtomicReference<>();
        RtSimpleImpl attendee = new RtSimpleImpl() {
            @Override
            public Context onGetContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void onRoomPublish(State state) {
                seen.set(state);
            }
        };
        attendee.joinWithLaunchCode(null, LaunchCode.build(student, RoleType.ATTENDEE, null));
        assertTrue("student in", settle(() -> attendee.getRtSdk().getSelf() != null, 5000));
        // the teacher's ticket opens the room as its host, with the start control in words
        signIn("teacher", "teacher123");
        LiveAcitivity live = Robolectric.buildActivity(LiveAcitivity.class, open(13, false, LiveAcitivity.class)).setup().get();
        Button start = live.findViewById(R.id.btnStart);
        assertTrue("host", settle(() -> RTLive.getIns().isHost() && start.isShown(), 5000));
        assertEquals(live.getString(R.string.gl_start_live), start.getText().toString());
        start.performClick();
        assertTrue("started for the student", settle(() -> seen.get() == State.S_RUNNING, 5000));
        assertFalse(live.isFinishing());
        // the title bar hides on its own; a tap on the video brings it back
        View title = live.findViewById(R.id.titleLayout);
        assertTrue("title hidden", settle(() -> !title.isShown(), 10000));
        tap(live.findViewById(R.id.localvideoview_rl));
        assertTrue("title back", settle(title::isShown, 5000));
        // its ← asks at once whether to end the class; Continue stays
        live.findViewById(R.id.imgBack).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("asked", ask != null && ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // the More page's Roll Call opens the roll call panel, the duration first
        openMoreItem(live, R.id.moreLiveControlGv, R.string.gl_rollcall_text);
        assertTrue("roll call panel", settle(() -> live.findViewById(R.id.tvStartRollCall) != null && live.findViewById(R.id.tvStartRollCall).isShown(), 5000));
    }

    @Test
    public void hostRoomTurnsToLandscapeAndBack() throws Exception {
        signIn("teacher", "teacher123");
        ActivityController<LiveAcitivity> room = Robolectric.buildActivity(LiveAcitivity.class, open(13, false, LiveAcitivity.class)).setup();
        LiveAcitivity live = room.get();
        assertTrue("host", settle(() -> RTLive.getIns().isHost() && live.findViewById(R.id.btnStart).isShown(), 5000));
        live.findViewById(R.id.btnStart).performClick();
        assertTrue("live", settle(() -> RTLive.getIns().isLiveStart(), 5000));
        Configuration portrait = new Configuration(live.getResources().getConfiguration()), landscape = new Configuration(portrait);
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        room.configurationChange(landscape);
        // the document's page fills the room over the portrait video area, with its buttons but no hand, nor a switch to the video (no way back there)
        ViewGroup doc = live.findViewById(R.id.docLayout);
        View full = doc.findViewById(R.id.imgSwitchScreen);
        assertTrue(doc.isShown() && doc.getChildAt(0).getBackground() != null && full.isShown() && !doc.findViewById(R.id.linHand).isShown());
        assertFalse(doc.findViewById(R.id.imgSwitchContent).isShown());
        // with the danmaku switched on, another member's chat crosses the room (frames as the clock passes, as a display's)
        ShadowChoreographer.setPaused(true);
        doc.findViewById(R.id.imgSwitchDanmaku).performClick();
        room().chatFromHost("王老师", 0, "弹幕来了");
        assertTrue("danmaku", settle(() -> onScreen(live.findViewById(R.id.ly_danmakuView), "弹幕来了"), 5000));
        // its chat button opens the input over the room; the host's own chat crosses it once; a tap above the input bar closes it
        doc.findViewById(R.id.imgStartChat).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue("input", settle(() -> input.findViewById(R.id.gl_input_top).getHeight() > 0, 3000));
        ((EditText) input.findViewById(R.id.chat_content_edt)).setText("我也说一句");
        input.findViewById(R.id.chat_send_tv).performClick();
        settle(() -> false, 500);
        assertEquals(1, Collections.frequency(texts(live.findViewById(R.id.ly_danmakuView)), "我也说一句"));
        ShadowChoreographer.setPaused(false);
        tap(input.findViewById(R.id.gl_input_top));
        assertFalse("closed by a tap", input.isShowing());
        // its full-screen button turns the room back to portrait, with the tabs
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        room.configurationChange(portrait);
        assertTrue("tabs", settle(() -> live.findViewById(R.id.midTabs).isShown(), 3000));
        // back then ends the class, leaving the room for the next test
        live.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("left", settle(live::isFinishing, 5000));
    }

    @Test
    public void replayOpensAndSeeks() throws Exception {
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, launch(14, true, VodActivity.class)).setup().get();
        SeekBar bar = vod.findViewById(R.id.player_seekbar_sk);
        assertTrue(texts(vod).toString(), settle(() -> shows(vod, "30:00"), 5000)); // the replay's length
        assertTrue("titled as the site gives it", shows(vod, "开课回放"));
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(60000);
        drag.onStopTrackingTouch(bar);
        assertTrue(texts(vod).toString(), settle(() -> shows(vod, "01:0"), 5000));
    }

    @Test
    public void rollCallCalledTwiceIsSignedTwice() throws Exception {
        LiveAcitivity live = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup().get();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        LocalRoom local = room();
        local.publishRollcall(30);
        View sign = live.findViewById(R.id.gl_rollcall_sign);
        assertTrue("roll call", settle(sign::isShown, 5000));
        sign.performClick();
        assertTrue("signed", settle(() -> local.getRollcallAcks().size() == 1, 5000));
        // the teacher calls the roll again at once: the new call stays up to be signed
        local.publishRollcall(30);
        assertTrue("called again", settle(sign::isEnabled, 500));
        settle(() -> false, 1500);
        assertTrue("still asked", sign.isShown() && sign.isEnabled());
        sign.performClick();
        assertTrue("signed again", settle(() -> local.getRollcallAcks().size() == 1, 5000));
        live.findViewById(R.id.imgBack).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("left", settle(() -> live.isFinishing() && local.getUsers().isEmpty(), 5000));
    }

    @Test
    public void raisedHandGoesDownWhenItsMinuteIsUp() throws Exception {
        LiveAcitivity live = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup().get();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        long me = RTLive.getIns().getSelf().getId();
        // a classmate in the room sees the student's hand go down
        InitParam classmate = new InitParam();
        classmate.setDomain(server.getBaseUrl().replaceFirst("^https?://", ""));
        classmate.setNumber("13");
        classmate.setNickName("classmate");
        classmate.setJoinPwd("join-13");
        AtomicBoolean lowered = new AtomicBoolean();
        RtSimpleImpl other = new RtSimpleImpl() {
            @Override
            public Context onGetContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void onRoomHanddown(long userId) {
                if (userId == me) lowered.set(true);
            }
        };
        other.joinWithLaunchCode(null, LaunchCode.build(classmate, RoleType.ATTENDEE, null));
        assertTrue("classmate in", settle(() -> other.getRtSdk().getSelf() != null, 5000));
        RTLive.getIns().getRtSdk().roomHandup("", null);
        settle(() -> false, 30000);
        assertFalse("still up at half a minute", lowered.get());
        assertTrue("down after a minute", settle(lowered::get, 35000));
        other.leave(false);
        LocalRoom local = room();
        live.findViewById(R.id.imgBack).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("left", settle(() -> live.isFinishing() && local.getUsers().isEmpty(), 5000));
    }

    @Test
    public void padRoomOpensWithTheCameraAlreadyOn() throws Exception {
        Intent ticket = launch(13, false, LiveAcitivity.class);
        ActivityController<LiveAcitivity> live = Robolectric.buildActivity(LiveAcitivity.class, ticket).setup();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        RTLive.getIns().videoOpenCamera();
        assertTrue("camera on", settle(RTLive.getIns()::isVideoCameraOpen, 5000));
        // the pad room, opened in the same session, builds its local video with the camera on
        ActivityController<PadReceiverActivity> pad = Robolectric.buildActivity(PadReceiverActivity.class, new Intent(ticket).setClass(RuntimeEnvironment.getApplication(), PadReceiverActivity.class)).setup();
        assertFalse(pad.get().isFinishing());
        pad.pause().stop().destroy();
        live.pause().stop().destroy();
        assertTrue("left", settle(() -> room().getUsers().isEmpty(), 5000));
    }

    @Test
    public void subjectiveAnswerRetriedCarriesOneAnswer() {
        // the pad room's photo-question panel, as the room builds it; its hand-in fails (no room takes it) and is tried again
        LiveAchievedActivity screen = Robolectric.buildActivity(LiveAchievedActivity.class).setup().get();
        View panel = LayoutInflater.from(screen).inflate(R.layout.gl_activity_pad_receiver, null).findViewById(R.id.gl_subjective_question_rl);
        SubjectiveQuestionHolder holder = new SubjectiveQuestionHolder(panel, new SubjectiveImpl(), new EventbuSDK());
        Vote vote = new Vote("s1", 60);
        holder.onVotePublish(vote);
        holder.subjectiveCommit("", "");
        holder.subjectiveCommit("", "");
        assertEquals(1, vote.getQuestions().size());
    }

    /** Opens the More page and taps its item of that label in that grid. */
    private static void openMoreItem(Activity live, int grid, int label) throws InterruptedException {
        live.findViewById(R.id.imgMore).performClick();
        assertTrue("more page", settle(() -> onScreen(live, live.getString(label)), 5000));
        GridView items = live.findViewById(grid);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.moreItemTv);
            if (item.getText().toString().equals(live.getString(label))) ((View) item.getParent()).performClick();
        }
    }

    @Test
    public void liveRoomTurnsToLandscapeAndBack() throws Exception {
        ActivityController<LiveAcitivity> room = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        // the room handles the turn itself (its manifest entry), relaying its panels out
        Configuration portrait = new Configuration(room.get().getResources().getConfiguration()), landscape = new Configuration(portrait);
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        room.configurationChange(landscape);
        // the document fills the room with its buttons; no private chat or medal effect lies over it
        View doc = room.get().findViewById(R.id.docLayout);
        assertTrue(doc.isShown() && ((RelativeLayout.LayoutParams) doc.getLayoutParams()).getRule(RelativeLayout.BELOW) == 0 && doc.findViewById(R.id.imgSwitchScreen).isShown());
        assertFalse(room.get().findViewById(R.id.private_chat_ly).isShown() || room.get().findViewById(R.id.medal_effect_rl).isShown());
        // the switch button turns to the video, full screen with its own buttons
        doc.findViewById(R.id.imgSwitchContent).performClick();
        View video = room.get().findViewById(R.id.videoLayout);
        assertTrue(video.isShown() && !doc.isShown() && video.findViewById(R.id.imgSwitchScreen).isShown() && video.findViewById(R.id.imgSwitchContent).isShown());
        // a medal awarded now: its ranking opens over the room, not 0 px tall between the hidden tabs and input bar
        room().setSetting("medal.enable", 1);
        RTLive.getIns().getRtSdk().sendPraise("medal", RTLive.getIns().getSelf().getId(), null);
        assertTrue("entry", settle(() -> room.get().findViewById(R.id.medal_sort_rl).isShown(), 5000));
        room.get().findViewById(R.id.medal_sort_rl).performClick();
        View ranking = room.get().findViewById(R.id.medal_list_rl);
        assertTrue("ranking", settle(() -> ranking.getHeight() > 0 && onScreen(ranking, RTLive.getIns().getSelf().getName()), 5000));
        ranking.findViewById(R.id.medal_list_close_iv).performClick();
        room.configurationChange(portrait);
        LiveAcitivity live = room.get();
        assertFalse(live.isFinishing());
        // back leaves the full screen the turn left, back to the tabs; the next one asks to leave the room
        live.onBackPressed();
        assertTrue("tabs back", settle(() -> live.findViewById(R.id.midTabs).isShown(), 3000));
        live.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("left", settle(() -> live.isFinishing() && room().getUsers().isEmpty(), 5000));
    }

    @Test
    public void privateChatListsBothSidesAndTellsInLandscape() throws Exception {
        ActivityController<LiveAcitivity> room = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        LiveAcitivity live = room.get();
        long me = RTLive.getIns().getSelf().getId();
        // the teacher greets the room and writes the student; his row opens the conversation, where the reply is listed too
        room().chatFromHost("王老师", 0, "同学们好");
        room().chatFromHost("王老师", me, "下课留一下");
        assertTrue("told", settle(() -> onScreen(live, live.getString(R.string.gl_private_msg_from, "王老师")), 5000));
        ListView list = live.findViewById(R.id.public_chat_ly).findViewById(R.id.gl_chat_lv);
        int row = list.getPositionForView(withText(list, "王老师"));
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        View chat = live.findViewById(R.id.private_chat_ly);
        assertTrue("opened", settle(() -> onScreen(chat, live.getString(R.string.gl_chat_to_user_tip, "王老师")) && onScreen(chat, "下课留一下"), 5000));
        send(live, "好的老师");
        assertTrue("reply listed", settle(() -> onScreen(chat, "好的老师") && onScreen(chat, "下课留一下"), 5000));
        // in landscape the input bar is hidden: the room's top tip tells of the next one
        Configuration landscape = new Configuration(live.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        room.configurationChange(landscape);
        room().chatFromHost("王老师", me, "看黑板");
        assertTrue("told in landscape", settle(() -> onScreen(live.findViewById(R.id.video_have_rl), live.getString(R.string.gl_private_msg_from, "王老师")), 5000));
        room.pause().stop().destroy();
        assertTrue("left", settle(() -> room().getUsers().size() == 1, 5000)); // the teacher stays
    }

    @Test
    public void ownPrivateMessageNamesItsRecipient() throws Exception {
        ActivityController<LiveAcitivity> room = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        // the portrait and pure-video rooms' chat list: the student's own line to the teacher
        PrivateMessage mine = new PrivateMessage();
        mine.setSendUserId(RTLive.getIns().getSelf().getId());
        mine.setSendUserName(RTLive.getIns().getSelf().getName());
        mine.setReceiveName("王老师");
        mine.setRich("好的老师");
        PortraitChatAdapter adapter = new PortraitChatAdapter();
        adapter.notifyData(Collections.singletonList(mine));
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertTrue(texts(row).toString(), texts(row).get(0).contains("王老师"));
        room.pause().stop().destroy();
        assertTrue("left", settle(() -> room().getUsers().isEmpty(), 5000));
    }

    @Test
    public void ownListsEndTheirPulls() throws Exception {
        ActivityController<LiveAcitivity> room = Robolectric.buildActivity(LiveAcitivity.class, launch(13, false, LiveAcitivity.class)).setup();
        assertTrue("joined", settle(() -> room() != null && room().getUsers().size() == 1, 5000));
        LiveAcitivity live = room.get();
        String loading = live.getString(R.string.gl_xlistview_header_loading), hint = live.getString(R.string.gl_xlistview_header_hint);
        // "only mine" in Q&A: a pull up at its end is answered, so a pull down at its top is taken next, and answered too
        live.findViewById(R.id.lyTab3).performClick();
        send(live, "什么时候下课？");
        live.findViewById(R.id.chat_bottom_self_iv).performClick();
        View questions = ((ViewGroup) live.findViewById(R.id.qa_ly)).getChildAt(1).findViewById(R.id.gl_qa_lv);
        assertTrue("mine", settle(() -> onScreen(questions, "什么时候下课？"), 5000));
        pull(questions, -200);
        settle(() -> false, 500);
        pull(questions, 200);
        assertTrue("taken", texts(questions).contains(loading));
        assertTrue("answered", settle(() -> texts(questions).contains(hint), 5000));
        // "only me" in the chat: a pull down is answered as well
        live.findViewById(R.id.lyTab2).performClick();
        send(live, "大家好");
        assertTrue("sent", settle(() -> onScreen(live, "大家好"), 5000));
        live.findViewById(R.id.chat_bottom_self_iv).performClick();
        View chat = live.findViewById(R.id.public_chat_my_ly).findViewById(R.id.gl_chat_lv);
        assertTrue("mine", settle(() -> onScreen(chat, "大家好"), 5000));
        pull(chat, 200);
        assertTrue("answered", settle(() -> texts(chat).contains(hint), 5000));
        room.pause().stop().destroy();
        assertTrue("left", settle(() -> room().getUsers().isEmpty(), 5000));
    }

    /** A finger pulling the list by dy px: down at its top, or up (dy < 0) at its end. */
    private static void pull(View list, float dy) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }

    @Test
    public void ownChatListTakesARecallAndAPullUpAsSuch() throws Exception {
        // the "only me" chat list, scrolled up from its bottom: a recall leaves it there, a pull-up to the newest pins it down
        PublicChatSelfHolder mine = new PublicChatSelfHolder(new FrameLayout(RuntimeEnvironment.getApplication()), null);
        mine.resetLvBottom(false);
        mine.refreshMsg(10007, Collections.emptyList(), true);
        settle(() -> false, 100);
        assertFalse("left where it was", mine.getLvBottom());
        mine.refreshMsg(10006, Collections.emptyList(), true);
        assertTrue("pinned to the bottom", settle(mine::getLvBottom, 1000));
    }

    @Test
    public void twoColorBarsKeepTheirOwnState() {
        // two of the document labelling's colour bars: a finger on one leaves the other as it was
        ColorBar dragged = new ColorBar(RuntimeEnvironment.getApplication(), null), other = new ColorBar(RuntimeEnvironment.getApplication(), null);
        AtomicBoolean told = new AtomicBoolean();
        other.setOnColorChangerListener((color, offset, drag) -> told.set(true));
        dragged.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0));
        other.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        other.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        assertFalse("the other bar's listener told of no colour", told.get());
    }

    @Test
    public void colorBarReleasedOnASegmentCentreStopsItsTimer() throws Exception {
        // a bar of eight 20 px segments, the finger lifted on the first one's centre: its snap timer's thread ends
        ColorBar bar = new ColorBar(RuntimeEnvironment.getApplication(), null);
        int pop = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_radius);
        bar.measure(View.MeasureSpec.makeMeasureSpec(2 * pop + 160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pop + 10, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, pop + 10, 10, 0));
        Thread.sleep(300);
        assertTrue("no timer left ticking", Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-")));
    }

    @Test
    public void endedLiveKeepsItsButtonsWhenTheShareImageIsNotSaved() throws Exception {
        GSRoomManager.isShowShare = true;
        GLiveApplication.setShareCallback((GSShareCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GSShareCallback.class}, (proxy, method, args) -> null));
        try {
            // no storage to save the screenshot in: the share is tapped all the same
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            LiveAchievedActivity ended = Robolectric.buildActivity(LiveAchievedActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    LiveAchievedActivity.class).putExtra("live_started_time", "00:30:00")).setup().get();
            ended.findViewById(R.id.iv_archive_share_wx).performClick();
            assertEquals("close and share buttons back", View.VISIBLE, ended.findViewById(R.id.ly_achieve_lower_part).getVisibility());
        } finally {
            GLiveApplication.setShareCallback(null);
            GSRoomManager.isShowShare = false;
        }
    }

    /** A finger's tap at the view's centre, through the window as on a device. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The ticket as LessonLearnTaskHelper.playLive gets it, launched from a screen. */
    private Intent launch(int taskId, boolean replay, Class<? extends Activity> screen) throws Exception {
        signIn();
        JsonObject member = new JsonObject(); // the student bought the course that holds the live tasks
        member.addProperty("courseId", 2);
        member.addProperty("userId", 3);
        member.addProperty("role", "student");
        server.getSchool().insert("courseMembers", member);
        return open(taskId, replay, screen);
    }

    private Intent open(int taskId, boolean replay, Class<? extends Activity> screen) throws Exception {
        // the rooms bind the service that counts time in the background, as the system would
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackgroundCountService.class),
                Robolectric.buildService(BackgroundCountService.class).create().get().onBind(null));
        // on Wi-Fi, so the rooms join without asking about mobile data
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivitiesOpenTest.live(taskId, replay);
        return nextStarted(screen);
    }
}
