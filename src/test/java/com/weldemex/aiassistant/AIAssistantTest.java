package com.weldemex.aiassistant;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The assistant's chat answers a question with the streamed reply and keeps the history. */
public class AIAssistantTest extends AppTestBase {

    private boolean asked(String prefix) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    private static String shown(AIMessageListActivity a) {
        return String.join("|", texts(a));
    }

    private AIMessageListActivity open(AIAssistantConfig config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIMessageListActivity.class);
        intent.putExtra(AIConst.AI_CONFIG, config);
        return Robolectric.buildActivity(AIMessageListActivity.class, intent).setup().get();
    }

    @Test
    public void questionGetsStreamedReplyKeptInHistory() throws Exception {
        signIn();
        // as SDKUtils.initAISDK sets the SDK up after sign-in (the stand-in takes the user's token as agent token)
        AIAssistantSDK.setSchoolUrl(WeldemexApp.app.host);
        AIAssistantSDK.setAgentToken(WeldemexApp.app.token);
        AIAssistantConfig config = new AIAssistantConfig.Builder().domainId("course-1")
                .metaData(new MetaData(1, "默认教学计划")).isShowAccessible(false).build();

        AIMessageListActivity chat = open(config);
        assertTrue(settle(() -> asked("GET /api/agent/messages"), 8000));
        ((EditText) chat.findViewById(R.id.et_message_text)).setText("Java 怎么入门？");
        chat.findViewById(R.id.iv_send_text).performClick();
        assertTrue(shown(chat),
                settle(() -> shown(chat).contains("你的问题是：Java 怎么入门？。《Java 入门》共有"), 10000));
        chat.finish();

        // opened again, the question and the answer come back from the server's history
        AIMessageListActivity again = open(config);
        assertTrue(shown(again),
                settle(() -> shown(again).contains("Java 怎么入门？")
                        && shown(again).contains("个学习任务"), 8000));
    }

    private static int count(AIMessageListActivity chat, String text) {
        return (int) texts(chat).stream().filter(t -> t.contains(text)).count();
    }

    private static void ask(AIMessageListActivity chat, String question) {
        ((EditText) chat.findViewById(R.id.et_message_text)).setText(question);
        chat.findViewById(R.id.iv_send_text).performClick();
    }

    /** The home page's widget opens the chat of a signed-in user (the SDK set up by signing in); each question is shown once with its reply. */
    @Test
    public void homeWidgetChatShowsEachQuestionOnce() throws Exception {
        signIn();
        com.weldemex.zhixiang.core.ui.app.DefaultPageActivity home = Robolectric.buildActivity(com.weldemex.zhixiang.core.ui.app.DefaultPageActivity.class).setup().get();
        home.findViewById(com.weldemex.zhixiang.core.R.id.widget_ai_float).findViewById(R.id.fl_avatar).performClick();
        AIMessageListActivity chat = Robolectric.buildActivity(AIMessageListActivity.class, nextStarted(AIMessageListActivity.class)).setup().get();
        assertTrue(settle(() -> asked("GET /api/agent/messages"), 8000));
        ask(chat, "什么是变量？");
        assertTrue(shown(chat), settle(() -> count(chat, "你的问题是：什么是变量？。请结合课程内容继续学习。") == 1, 10000));
        settle(() -> false, 500);
        ask(chat, "什么是方法？");
        assertTrue(shown(chat), settle(() -> count(chat, "你的问题是：什么是方法？。请结合课程内容继续学习。") == 1, 10000));
        settle(() -> false, 500);
        assertTrue(shown(chat), count(chat, "什么是变量？") == 2 && count(chat, "什么是方法？") == 2);
    }

    /** A reply's rating panel reused for an unrated reply can be tapped for either rating again. */
    @Test
    public void ratePanelResetTakesBothRatings() {
        com.weldemex.aiassistant.widget.AIRatePanel panel = new com.weldemex.aiassistant.widget.AIRatePanel(RuntimeEnvironment.getApplication());
        panel.setRate(1);
        assertFalse(panel.findViewById(R.id.iv_like).isEnabled());
        panel.setRate(0);
        assertTrue(panel.findViewById(R.id.iv_like).isEnabled() && panel.findViewById(R.id.iv_dislike).isEnabled());
    }

    /** A study plan asked for in a course's chat comes as a card, which opens the schedule screen. */
    @Test
    public void planRequestShowsCardOpeningSchedule() throws Exception {
        signIn();
        AIMessageListActivity chat = open(new AIAssistantConfig.Builder().domainId("course-1")
                .metaData(new MetaData(1, "Java 入门")).isShowAccessible(true).build());
        assertTrue(settle(() -> asked("GET /api/agent/messages"), 8000));
        chat.findViewById(R.id.btn_generate_plan).performClick();
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.rv_message_list);
        assertTrue(shown(chat), settle(() -> shown(chat).contains("定制学习计划"), 10000));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains("定制学习计划")) list.getChildAt(i).performClick();
        }
        Intent schedule = nextStarted(StudyScheduleActivity.class);
        // there all days start selected and a tap on Wednesday removes it; the settings come back
        // (the days as Integers), and the plan asked for with them is answered
        StudyScheduleActivity screen = Robolectric.buildActivity(StudyScheduleActivity.class, schedule).setup().get();
        assertTrue(screen.findViewById(R.id.tv_day3).isSelected());
        screen.findViewById(R.id.tv_day3).performClick();
        assertTrue(settle(() -> screen.findViewById(R.id.tv_create).isEnabled(), 8000));
        screen.findViewById(R.id.tv_create).performClick();
        Intent picked = org.robolectric.Shadows.shadowOf(screen).getResultIntent().putExtra("startDate", "2026-12-21");
        org.robolectric.Shadows.shadowOf(chat).receiveResult(schedule, android.app.Activity.RESULT_OK, picked);
        assertTrue(shown(chat), settle(() -> shown(chat).contains("学习计划已生成") && shown(chat).contains("2026-12-21 课程介绍"), 10000));
        assertTrue(shown(chat), shown(chat).contains("每周一、周二、周四"));
    }

    private static StudyScheduleActivity openSchedule() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyScheduleActivity.class).putExtra("course_id", 1);
        return Robolectric.buildActivity(StudyScheduleActivity.class, intent).setup().get();
    }

    /** A day cleared on the schedule screen is chosen again when the screen is opened anew. */
    @Test
    public void scheduleOpenedAgainHasAllDays() throws Exception {
        signIn();
        StudyScheduleActivity first = openSchedule();
        first.findViewById(R.id.tv_day3).performClick();
        first.finish();
        StudyScheduleActivity again = openSchedule();
        assertTrue(settle(() -> again.findViewById(R.id.tv_create).isEnabled(), 8000));
        again.findViewById(R.id.tv_create).performClick();
        Intent result = org.robolectric.Shadows.shadowOf(again).getResultIntent();
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", String.valueOf(result.getSerializableExtra("weekDays")));
    }

    /** The start date is picked on the calendar, today the first day it offers, before an end date too. */
    @Test
    public void scheduleStartDateIsPicked() throws Exception {
        signIn();
        StudyScheduleActivity screen = openSchedule();
        screen.findViewById(R.id.tv_start_time).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker != null && picker.isShowing());
        settle(() -> false, 200);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tapDay(picker.getWindow().getDecorView(), today);
        picker.findViewById(com.applandeo.materialcalendarview.R.id.positiveButton).performClick();
        assertEquals(today, ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
    }

    /** Taps the calendar's cell of that day, as a finger does. */
    private static void tapDay(View v, String day) {
        if (v instanceof GridView) {
            GridView grid = (GridView) v;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (day.equals(new SimpleDateFormat("yyyy-MM-dd").format((Date) grid.getItemAtPosition(i)))) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tapDay(((ViewGroup) v).getChildAt(i), day);
            }
        }
    }

    /** A course page's prompt button opens the course's chat asking for a study plan. */
    @Test
    public void coursePlanButtonAsksForPlan() throws Exception {
        signIn();
        com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity.launch(host(), 1, 0);
        android.app.Activity study = Robolectric.buildActivity(com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity.class,
                nextStarted(com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity.class)).setup().get();
        View widget = study.findViewById(com.weldemex.zhixiang.core.R.id.widget_ai_float);
        assertTrue(settle(widget::isShown, 10000));
        widget.findViewById(R.id.tv_send_message_button).performClick();
        AIMessageListActivity chat = Robolectric.buildActivity(AIMessageListActivity.class, nextStarted(AIMessageListActivity.class)).setup().get();
        assertTrue(shown(chat), settle(() -> count(chat, "帮我定制学习计划") == 1 && count(chat, "定制学习计划") >= 2, 10000));
    }

    /** Signed out (no school URL for the assistant yet), the chat opens and its requests fail as requests do. */
    @Test
    public void chatOpensSignedOut() {
        AIAssistantSDK.setSchoolUrl("");
        AIMessageListActivity chat = open(new AIAssistantConfig.Builder().domainId("1").build());
        assertTrue(shown(chat), chat.findViewById(R.id.et_message_text).isShown());
    }

    /**
     * A message the back office's assistant pushes counts on a lesson's floating button and shows in
     * the open chat (domains no other test's chat, still open in this sandbox, has).
     */
    @Test
    public void pushedMessageCountsAndShowsInChat() throws Exception {
        signIn();
        AIMessageListActivity chat = open(new AIAssistantConfig.Builder().domainId("course-2")
                .metaData(new MetaData(2, "Java 入门")).isShowAccessible(false).build());
        com.weldemex.aiassistant.widget.AIFloatingWidget widget = new com.weldemex.aiassistant.widget.AIFloatingWidget(chat);
        chat.getLifecycle().addObserver(widget);
        widget.setDomainId("course-3");
        assertTrue(settle(() -> asked("GET /api/agent/messages") && asked("GET /api/agent/socket"), 8000));
        int me = server.getSchool().userByToken(WeldemexApp.app.token).get("id").getAsInt();
        server.agentPush(me, "course-3", "第 3 课的提醒");
        assertTrue(settle(() -> "1".contentEquals(widget.binding.tvMessageNum.getText()) && widget.binding.tvMessageNum.getVisibility() == View.VISIBLE, 8000));
        server.agentPush(me, "course-2", "本周学习提醒");
        assertTrue(shown(chat), settle(() -> count(chat, "本周学习提醒") == 1, 8000));
    }
}
