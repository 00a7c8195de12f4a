package com.weldemex.zhixiang.core.ui.study.tasks.live;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.BJYRoomActivity;
import com.calnerio.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talkfun.player.activity.LiveNativeActivity;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.live.LiveReplayListFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.LiveTaskLauncher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: a live task opens the player of the provider its ticket names, with the ticket's parameters. */
public class LiveLauncherTest extends AppTestBase {
    private static final int LIVE_TASK = 13;
    private static final int REPLAY_TASK = 14;

    @Before
    public void signInAsMember() throws Exception {
        signIn();
        // the student bought the paid course that holds the live tasks
        JsonObject member = new JsonObject();
        member.addProperty("courseId", 2);
        member.addProperty("userId", 3);
        member.addProperty("role", "student");
        server.getSchool().insert("courseMembers", member);
    }

    @Test
    public void liveTicketOpensTheProvidersRoom() throws Exception {
        provider(LIVE_TASK, "talkfun");
        JsonObject ticket = liveTicket();
        Intent talkfun = launch(ticket, LIVE_TASK);
        assertEquals(LiveNativeActivity.class.getName(), talkfun.getComponent().getClassName());
        assertEquals(ticket.getAsJsonObject("extra").get("access_token").getAsString(), talkfun.getStringExtra("token"));
        assertTrue("time on the live is reported", settle(() -> asked("POST /api/me/footprint"), 5000));

        provider(LIVE_TASK, "baijiayun");
        Intent baijiayun = launch(liveTicket(), LIVE_TASK);
        assertEquals(BJYRoomActivity.class.getName(), baijiayun.getComponent().getClassName());
        assertEquals(13L, baijiayun.getLongExtra("roomId", 0));
        assertEquals("3", baijiayun.getStringExtra("userNumber"));

        provider(LIVE_TASK, "liveCloud");
        ticket = liveTicket();
        Intent cloud = launch(ticket, LIVE_TASK);
        assertEquals(LiveCloudActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals(ticket.get("roomUrl").getAsString(), cloud.getStringExtra(LiveCloudActivity.EXTRA_URL));
        assertTrue(cloud.getBooleanExtra(LiveCloudActivity.EXTRA_LIVE, false));
    }

    @Test
    public void replayOpensWithItsClassAndUnknownProviderOpensNothing() throws Exception {
        provider(REPLAY_TASK, "baijiayun");
        JsonObject replay = await(new LiveServiceImpl().getLiveReplay(REPLAY_TASK, WeldemexApp.app.token));
        replay.addProperty("replayState", true);
        Intent intent = launch(replay, REPLAY_TASK);
        assertEquals(BJYRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("14", intent.getStringExtra("classId"));
        assertTrue(intent.getBooleanExtra("replay", false));

        assertTrue(settle(() -> count("POST /api/me/footprint") == 1, 5000));

        // a provider the app has no player for opens nothing and reports no study time
        replay.getAsJsonObject("extra").addProperty("provider", "other");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveTaskLauncher.build().init(from).setLiveTick(replay).setCourseTask(task(REPLAY_TASK)).build().launch();
        settle(() -> false, 500);
        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals(1, count("POST /api/me/footprint"));
    }

    @Test
    public void finishedLiveListsItsReplaysAndPlaysOne() throws Exception {
        provider(REPLAY_TASK, "liveCloud");
        JsonArray parts = new JsonArray();
        for (String part : new String[]{"上半场", "下半场"}) {
            JsonObject replay = new JsonObject();
            replay.addProperty("title", part);
            replay.addProperty("mediaUri", "/files/media/" + part + ".m3u8");
            parts.add(replay);
        }
        server.getSchool().get("tasks", REPLAY_TASK).add("replays", parts);
        // on the course's study page the finished live lists its replays
        CourseStudyActivity.launch(host(), 2, 0);
        CourseStudyActivity study = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(settle(() -> shows(study, "开课回放"), 10000));
        RecyclerView tasks = study.findViewById(R.id.rv_tasks);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains("开课回放")) tasks.getChildAt(i).performClick();
        }
        assertTrue(settle(() -> replays(study) != null && replays(study).getView() != null, 8000));
        RecyclerView list = replays(study).getView().findViewById(R.id.recyclerView);
        assertTrue(settle(() -> list.getChildCount() == 2, 3000));
        assertEquals(Arrays.asList("上半场", "下半场"), texts(list));
        list.getChildAt(1).performClick();
        Intent intent = nextStarted(LiveCloudActivity.class);
        assertTrue(intent.getStringExtra(LiveCloudActivity.EXTRA_URL).endsWith("/files/media/下半场.m3u8"));
        assertFalse(intent.getBooleanExtra(LiveCloudActivity.EXTRA_LIVE, true));
    }

    private static Fragment replays(CourseStudyActivity study) {
        return study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveReplayListFragment).findFirst().orElse(null);
    }

    private void provider(int taskId, String provider) {
        server.getSchool().get("tasks", taskId).addProperty("liveProvider", provider);
    }

    /** The ticket as LessonLearnTaskHelper.playLive gets it: a ticket number, then its details. */
    private JsonObject liveTicket() throws Exception {
        LiveServiceImpl lives = new LiveServiceImpl();
        String token = WeldemexApp.app.token;
        String no = await(lives.getLiveTicket(LIVE_TASK, token)).get("no").getAsString();
        JsonObject ticket = await(lives.getLiveTicketInfo(LIVE_TASK, no, token));
        ticket.addProperty("replayState", false);
        return ticket;
    }

    private CourseTaskBean task(int taskId) throws Exception {
        return await(new TaskServiceImpl().getCourseTask(2, taskId, WeldemexApp.app.token));
    }

    private Intent launch(JsonObject ticket, int taskId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveTaskLauncher.build().init(from).setLiveTick(ticket).setCourseTask(task(taskId)).build().launch();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private boolean asked(String prefix) {
        return count(prefix) > 0;
    }

    private long count(String prefix) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
        }
    }

}
