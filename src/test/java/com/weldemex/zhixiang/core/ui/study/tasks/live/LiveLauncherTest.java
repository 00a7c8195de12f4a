/*
 * Robolectric tests that feed LiveTaskLauncher tickets fetched from the test server and check
 * which player activity it starts and with which extras. Before every test the student is signed
 * in and enrolled in the paid course. Helpers fetch a live ticket in two steps or a replay, fetch
 * the matching course task, and read the intent Robolectric records as started from a throwaway
 * host activity. Study-time reports are checked by counting the logged POST /api/me/footprint
 * requests. The last two tests walk the course study and course project pages to reach a finished
 * live's replay parts.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.BJYRoomActivity;
import com.calnerio.eslivesdk.LiveCloudActivity;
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
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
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

/** A live task opens the player of the provider its ticket names, with the ticket's parameters. */
public class LiveLauncherTest extends AppTestBase {
    /**
     * Seeded task ids; the provider of the task with id 13 is set by the test itself before its
     * ticket is fetched.
     */
    private static final int LIVE_TASK = 13;
    private static final int REPLAY_TASK = 14;
    // the seed's lives on course 1: a Baijiayun and a TalkFun live, and a replay recorded in two parts
    private static final int BAIJIAYUN_TASK = 19;
    private static final int TALKFUN_TASK = 20;
    private static final int PARTS_TASK = 21;

    /**
     * Runs before each test, so every test starts signed in and holding the course membership.
     */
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
        // The ticket is kept so its extra.access_token can be compared with the token extra the
        // TalkFun player receives.
        JsonObject ticket = liveTicket(TALKFUN_TASK);
        Intent talkfun = launch(ticket, TALKFUN_TASK);
        assertEquals(LiveNativeActivity.class.getName(), talkfun.getComponent().getClassName());
        assertEquals(ticket.getAsJsonObject("extra").get("access_token").getAsString(), talkfun.getStringExtra("token"));
        // The report is awaited rather than checked at once because it is only polled until it
        // shows up, for at most 5000 ms.
        assertTrue("time on the live is reported", settle(() -> asked("POST /api/me/footprint"), 5000));

        Intent baijiayun = launch(liveTicket(BAIJIAYUN_TASK), BAIJIAYUN_TASK);
        assertEquals(BJYRoomActivity.class.getName(), baijiayun.getComponent().getClassName());
        // The room id 19 and the user number "3" are the values the Baijiayun room must get for
        // this seed; the user number matches the userId given to the membership in setup.
        assertEquals(19L, baijiayun.getLongExtra("roomId", 0));
        assertEquals("3", baijiayun.getStringExtra("userNumber"));

        // The provider is switched before the ticket and task are fetched, so both calls see the
        // new value.
        provider(LIVE_TASK, "liveCloud");
        ticket = liveTicket(LIVE_TASK);
        Intent cloud = launch(ticket, LIVE_TASK);
        assertEquals(LiveCloudActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals(ticket.get("roomUrl").getAsString(), cloud.getStringExtra(LiveCloudActivity.EXTRA_URL));
        // The default false makes the assertion fail when the live flag is missing, not only when
        // it is false.
        assertTrue(cloud.getBooleanExtra(LiveCloudActivity.EXTRA_LIVE, false));
    }

    @Test
    public void replayOpensWithItsClassAndUnknownProviderOpensNothing() throws Exception {
        provider(REPLAY_TASK, "baijiayun");
        // A replay comes from getLiveReplay, not from the two ticket calls; setting replayState to
        // true is what marks it as a replay for the launcher.
        JsonObject replay = await(new LiveServiceImpl().getLiveReplay(REPLAY_TASK, WeldemexApp.app.token));
        replay.addProperty("replayState", true);
        Intent intent = launch(replay, REPLAY_TASK);
        assertEquals(BJYRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("14", intent.getStringExtra("classId"));
        assertTrue(intent.getBooleanExtra("replay", false));

        // Exactly one report is expected here, so the later assertion of 1 shows the unknown
        // provider added none.
        assertTrue(settle(() -> count("POST /api/me/footprint") == 1, 5000));

        // a provider the app has no player for opens nothing and reports no study time
        replay.getAsJsonObject("extra").addProperty("provider", "other");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Same chain as launch(), but inline, because launch() asserts that something was started.
        LiveTaskLauncher.build().init(from).setLiveTick(replay).setCourseTask(task(REPLAY_TASK)).build().launch();
        // The condition never holds and the result is ignored; the call only lets time pass so a
        // late start or report would be caught below.
        settle(() -> false, 500);
        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals(1, count("POST /api/me/footprint"));
    }

    @Test
    public void finishedLiveListsItsReplaysAndPlaysOne() throws Exception {
        // on the course's study page the finished live lists its replays
        CourseStudyActivity.launch(host(), 1, 0);
        CourseStudyActivity study = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(settle(() -> shows(study, "认识 Java"), 10000));
        // the live is in the third chapter
        ((RecyclerView) study.findViewById(R.id.rv_header)).getChildAt(2).performClick();
        RecyclerView tasks = study.findViewById(R.id.rv_tasks);
        assertTrue(settle(() -> shows(study, "分段回放"), 5000));
        // Every visible row whose text contains the replay task's title is clicked; the loop does
        // not stop at the first match.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains("分段回放")) tasks.getChildAt(i).performClick();
        }
        // The fragment is looked up again on each poll because it is added only after the click is
        // handled.
        assertTrue(settle(() -> replays(study) != null && replays(study).getView() != null, 8000));
        RecyclerView list = replays(study).getView().findViewById(R.id.recyclerView);
        assertTrue(settle(() -> list.getChildCount() == 2, 3000));
        assertEquals(Arrays.asList("上半场", "下半场"), texts(list));
        // Index 1 picks the second part, so the started player must get that part's media URL.
        list.getChildAt(1).performClick();
        Intent intent = nextStarted(LiveCloudActivity.class);
        assertTrue(intent.getStringExtra(LiveCloudActivity.EXTRA_URL).endsWith("/files/media/replay.m3u8"));
        // The default true makes the check fail if the live flag is absent instead of set to
        // false.
        assertFalse(intent.getBooleanExtra(LiveCloudActivity.EXTRA_LIVE, true));
    }

    @Test
    public void courseReplayPartsAreOfferedOnAPanel() throws Exception {
        // on the course page the finished live offers its parts in a dialog, its title over the list on a panel
        CourseProjectActivity.launch(host(), 1, 0);
        CourseProjectActivity project = Robolectric.buildActivity(CourseProjectActivity.class, nextStarted(CourseProjectActivity.class)).setup().get();
        assertTrue(settle(() -> shows(project, "课程介绍"), 10000));
        ((RecyclerView) project.findViewById(R.id.rv_header)).getChildAt(2).performClick();
        RecyclerView tasks = project.findViewById(R.id.rv_tasks);
        assertTrue(settle(() -> shows(project, "分段回放"), 5000));
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains("分段回放")) tasks.getChildAt(i).performClick();
        }
        // The holder lets the polling lambda hand the found dialog out, since a lambda may not
        // assign a local variable.
        AtomicReference<Fragment> dialog = new AtomicReference<>();
        assertTrue(settle(() -> {
            dialog.set(project.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LiveReplayListDialogFragment).findFirst().orElse(null));
            // A height above zero means the dialog has been laid out, so the window positions read
            // below are real.
            return dialog.get() != null && dialog.get().getView() != null && dialog.get().getView().getHeight() > 0;
        }, 8000));
        View title = dialog.get().getView().findViewById(R.id.tv_title), list = dialog.get().getView().findViewById(R.id.listview);
        // getLocationInWindow writes x into index 0 and y into index 1.
        int[] t = new int[2], l = new int[2];
        title.getLocationInWindow(t);
        list.getLocationInWindow(l);
        // The title's bottom edge must lie at or above the list's top, and the list's parent must
        // carry a background, which is what makes the panel.
        assertTrue(t[1] + title.getHeight() <= l[1] && ((View) list.getParent()).getBackground() != null);
        assertEquals(Arrays.asList("上半场", "下半场"), texts(list));
    }

    /**
     * Returns the first LiveReplayListFragment held by the study page, or null while none has been
     * added yet.
     */
    private static Fragment replays(CourseStudyActivity study) {
        return study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveReplayListFragment).findFirst().orElse(null);
    }

    /**
     * Edits the seeded task record on the test server, so it must run before the task or its
     * ticket is fetched.
     */
    private void provider(int taskId, String provider) {
        server.getSchool().get("tasks", taskId).addProperty("liveProvider", provider);
    }

    /** The ticket as LessonLearnTaskHelper.playLive gets it: a ticket number, then its details. */
    private JsonObject liveTicket(int taskId) throws Exception {
        LiveServiceImpl lives = new LiveServiceImpl();
        String token = WeldemexApp.app.token;
        // The first call only yields the ticket number "no", which the second call needs to return
        // the full ticket.
        String no = await(lives.getLiveTicket(taskId, token)).get("no").getAsString();
        JsonObject ticket = await(lives.getLiveTicketInfo(taskId, no, token));
        // false marks the ticket as a live, not a replay, for the launcher.
        ticket.addProperty("replayState", false);
        return ticket;
    }

    private CourseTaskBean task(int taskId) throws Exception {
        // getCourseTask needs the course id too, so it is read from the seeded task record.
        int courseId = server.getSchool().get("tasks", taskId).get("courseId").getAsInt();
        return await(new TaskServiceImpl().getCourseTask(courseId, taskId, WeldemexApp.app.token));
    }

    /**
     * Starts the launcher from a bare host activity and returns the intent it started, failing the
     * test if nothing was started.
     */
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

    /**
     * Requests are logged as method-and-path strings and matched by prefix; holding the list's
     * lock keeps it from being changed while the stream reads it.
     */
    private long count(String prefix) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
        }
    }

}
