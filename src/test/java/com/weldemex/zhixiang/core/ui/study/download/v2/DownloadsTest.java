package com.weldemex.zhixiang.core.ui.study.download.v2;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calnerio.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.setting.cache.CacheSettingActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LiveCloudDownloadService;
import com.weldemex.zhixiang.core.ui.study.tasks.LessonsTest;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads (job 19): a member caches a video lesson or a live's replay and watches it offline. */
public class DownloadsTest extends AppTestBase {

    /** The cache manager of course 1, opened from its study page (which shows and keeps the catalogue). */
    private static CourseCacheManagerActivity openCacheManager() throws Exception {
        CourseStudyActivity.launch(host(), 1, 0);
        return cacheManagerOfStartedCourse();
    }

    private static CourseCacheManagerActivity cacheManagerOfStartedCourse() throws Exception {
        CourseStudyActivity course = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(settle(() -> shows(course, "认识 Java"), 10000));
        CourseCacheManagerActivity.toActivity(course, 1, false);
        CourseCacheManagerActivity cache = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "课程介绍"), 8000));
        return cache;
    }

    /** The service the screen asked the system to start. */
    private static Intent startedService() throws InterruptedException {
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 5000);
        return started[0];
    }

    @Test
    public void cachedLiveReplayIsListedAndPlaysOffline() throws Exception {
        signIn();
        LessonsTest.onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The student also joined the classroom that holds course 1, and studies the course there.
        JsonObject member = new JsonObject();
        member.addProperty("classroomId", 1);
        member.addProperty("userId", 3);
        member.addProperty("role", "student");
        server.getSchool().insert("classroomMembers", member);
        ClassroomActivity.launch(host(), 1);
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class, nextStarted(ClassroomActivity.class)).setup().get();
        assertTrue(settle(() -> shows(room, "Java 入门"), 10000));
        ((RecyclerView) room.findViewById(R.id.lv_catalog)).getChildAt(0).findViewById(R.id.rlayout_item).performClick();
        CourseCacheManagerActivity cache = cacheManagerOfStartedCourse();
        // The live with a downloadable replay is in the second chapter.
        ((RecyclerView) cache.findViewById(R.id.rv_header)).getChildAt(1).performClick();
        RecyclerView tasks = cache.findViewById(R.id.rv_tasks);
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "直播答疑"), 5000));
        tasks.getChildAt(0).performClick();
        Robolectric.buildService(LiveCloudDownloadService.class, startedService()).create().startCommand(0, 1);
        assertTrue(texts(tasks).toString(), settle(() -> texts(tasks).contains("已缓存"), 15000));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/answer-1.ts")));

        // My cache lists the classroom, which lists its cached course.
        MineCacheActivity mine = Robolectric.buildActivity(MineCacheActivity.class).setup().get();
        assertTrue(texts(mine).toString(), settle(() -> shows(mine, "Java 全栈班"), 8000));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        MineCourseCacheActivity courses = Robolectric.buildActivity(MineCourseCacheActivity.class, nextStarted(MineCourseCacheActivity.class)).setup().get();
        assertTrue(texts(courses).toString(), shows(courses, "Java 入门"));

        // Tapped again, the replay plays from this device through the live cloud player's local server.
        server.requests.clear();
        tasks.getChildAt(0).performClick();
        Intent play = nextStarted(LiveCloudActivity.class);
        ActivityController<LiveCloudActivity> player = Robolectric.buildActivity(LiveCloudActivity.class, play).setup();
        String playlist = new Scanner(new URL(play.getStringExtra(LiveCloudActivity.EXTRA_URL)).openStream()).useDelimiter("\\A").next();
        player.destroy();
        assertTrue(playlist, play.getStringExtra(LiveCloudActivity.EXTRA_URL).startsWith("http://localhost:8801/") && playlist.contains("seg_1.ts"));
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.contains("answer") || r.contains("live_replay")));
    }

    @Test
    public void onMobileDataCachingWaitsUntilTheSettingAllowsIt() throws Exception {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CourseCacheManagerActivity cache = openCacheManager();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        settle(() -> false, 1000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(cache.getString(R.string.play_with_4g_info)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ShadowDialog.getLatestDialog().dismiss();

        // Allowed in the cache settings, the lesson is cached on mobile data without asking.
        CacheSettingActivity settings = Robolectric.buildActivity(CacheSettingActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.cb_offline_type)).setChecked(true);
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
    }

    @Test
    public void cachedVideoLessonPlaysOffline() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        // The system creates the manifest's content providers as the app process starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        CourseCacheManagerActivity cache = openCacheManager();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        Robolectric.buildService(LessonDownloadService.class, startedService()).create().startCommand(0, 1);
        boolean done = settle(() -> DownloadResourceTaskUtil.queryM3U8Model(me, 2, 1) != null, 15000);
        assertTrue(done);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/intro-1.ts")));

        // My cache lists the course.
        MineCacheActivity mine = Robolectric.buildActivity(MineCacheActivity.class).setup().get();
        assertTrue(texts(mine).toString(), settle(() -> shows(mine, "Java"), 8000));

        // The lesson plays from the local playlist server, its segments on this device.
        server.requests.clear();
        LessonsTest.openVideoTask(2);
        String playlist = new Scanner(new URL("http://localhost:8800/playlist/task-2.m3u8").openStream()).useDelimiter("\\A").next();
        assertTrue(playlist, playlist.contains("http://localhost:8800/task-2/intro-0.ts"));
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.contains(".ts") || r.contains("sdk_api/playlist")));

        // Deleting the cached lesson removes its files.
        CourseCacheManagerActivity.toActivity(mine, 1, true);
        CourseCacheManagerActivity again = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        assertTrue(settle(() -> shows(again, "课程介绍"), 8000));
        File files = new File(Utils.getDownloadDirectory(1), "task-2");
        assertTrue(files.exists());
        again.findViewById(R.id.tvEdit).performClick();
        ((RecyclerView) again.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        again.findViewById(R.id.tv_function_btn).performClick();
        settle(() -> false, 500);
        ((ESAlertDialog) again.getSupportFragmentManager().findFragmentByTag("ESAlertDialog")).getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(settle(() -> !files.exists(), 5000));
    }
}
