/*
 * Robolectric tests of the offline cache: a member picks lessons or a live replay in the course
 * cache manager, the screen asks the system to start a download service, and the test builds and
 * starts that service itself. Each test then waits for a stored download record or the cached
 * label, and plays the result through a local playlist server on localhost. It checks that the
 * fake school server then receives no segment or playlist request. Other tests cover the prompt on
 * mobile data and the cache setting that skips it, the definition setting, deleting cached files,
 * and migrating the old cache layout into the new one. The test server records every request as a
 * string in server.requests. Tests clear that list before playback so that only requests made
 * during playback are checked.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnerio.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.weldemex.cloud.core.biz.M3U8FileServiceImpl;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.ui.app.DefaultPageActivity;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.setting.cache.CacheSettingActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LiveCloudDownloadService;
import com.weldemex.zhixiang.core.ui.study.tasks.LessonsTest;
import com.weldemex.zhixiang.core.ui.study.tasks.lesson.LessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.database.SqliteUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads: a member caches a video lesson or a live's replay and watches it offline. */
public class DownloadsTest extends AppTestBase {

    /** The cache manager of course 1, opened from its study page (which shows and keeps the catalogue). */
    private static CourseCacheManagerActivity openCacheManager() throws Exception {
        // Starts the study page of course 1 only as an intent. The helper below builds it.
        CourseStudyActivity.launch(host(), 1, 0);
        return cacheManagerOfStartedCourse();
    }

    private static CourseCacheManagerActivity cacheManagerOfStartedCourse() throws Exception {
        // Builds the study page from the intent launched just before. nextStarted needs that
        // launch to have happened.
        CourseStudyActivity course = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        // The catalogue must show a lesson before the cache manager is opened from this page.
        assertTrue(settle(() -> shows(course, "认识 Java"), 10000));
        // Opens the cache manager for course 1 from the study page. The flag passed here is false,
        // while the deletion test opens it with true.
        CourseCacheManagerActivity.toActivity(course, 1, false);
        CourseCacheManagerActivity cache = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        // Waits for the first lesson's title, which means the manager has loaded its task list,
        // and prints the screen's texts on failure.
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "课程介绍"), 8000));
        return cache;
    }

    /** The service the screen asked the system to start. */
    private static Intent startedService() throws InterruptedException {
        // Holder array, because the polling lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedService consumes the intent. If none arrives within 5 s the method returns
        // null, since the result of settle is not checked here.
        settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 5000);
        return started[0];
    }

    @Test
    public void cachedLiveReplayIsListedAndPlaysOffline() throws Exception {
        signIn();
        // Puts the device on Wi-Fi and mounts external storage before caching. The mobile-data
        // tests below show that caching otherwise asks first.
        LessonsTest.onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The student also joined the classroom that holds course 1, and studies the course there.
        JsonObject member = new JsonObject();
        member.addProperty("classroomId", 1);
        member.addProperty("userId", 3);
        member.addProperty("role", "student");
        // Adds the signed-in user, id 3, as a student of classroom 1, so the course can be studied
        // and cached from inside the classroom.
        server.getSchool().insert("classroomMembers", member);
        ClassroomActivity.launch(host(), 1);
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class, nextStarted(ClassroomActivity.class)).setup().get();
        // The classroom's catalogue lists course 1 by its title. A click on that row starts the
        // course's study page, which the helper picks up.
        assertTrue(settle(() -> shows(room, "Java 入门"), 10000));
        ((RecyclerView) room.findViewById(R.id.lv_catalog)).getChildAt(0).findViewById(R.id.rlayout_item).performClick();
        // Reuses the helper to build that study page and open its cache manager.
        CourseCacheManagerActivity cache = cacheManagerOfStartedCourse();
        // The live with a downloadable replay is in the second chapter.
        ((RecyclerView) cache.findViewById(R.id.rv_header)).getChildAt(1).performClick();
        RecyclerView tasks = cache.findViewById(R.id.rv_tasks);
        // Waits for the live lesson row to show after switching to the second chapter header.
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "直播答疑"), 5000));
        // The first task row of that chapter is the live with a downloadable replay. Tapping it
        // queues the download service intent.
        tasks.getChildAt(0).performClick();
        // Robolectric does not run started services, so the service is built from the captured
        // intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(LiveCloudDownloadService.class, startedService()).create().startCommand(0, 1);
        // The replay counts as done only when the task list shows the cached label, within 15 s.
        assertTrue(texts(tasks).toString(), settle(() -> texts(tasks).contains("已缓存"), 15000));
        // The replay's segments were fetched from the school server during the download.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/answer-1.ts")));

        // My cache lists the classroom, which lists its cached course.
        MineCacheActivity mine = Robolectric.buildActivity(MineCacheActivity.class).setup().get();
        // The cached replay's course is grouped under its classroom, so my cache shows the
        // classroom's title.
        assertTrue(texts(mine).toString(), settle(() -> shows(mine, "Java 全栈班"), 8000));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Tapping the classroom row opens the cached courses of that classroom.
        MineCourseCacheActivity courses = Robolectric.buildActivity(MineCourseCacheActivity.class, nextStarted(MineCourseCacheActivity.class)).setup().get();
        assertTrue(texts(courses).toString(), shows(courses, "Java 入门"));

        // Tapped again, the replay plays from this device through the live cloud player's local server.
        server.requests.clear();
        // A tap on an already cached row opens the player instead of starting another download.
        tasks.getChildAt(0).performClick();
        Intent play = nextStarted(LiveCloudActivity.class);
        ActivityController<LiveCloudActivity> player = Robolectric.buildActivity(LiveCloudActivity.class, play).setup();
        // Reads the whole playlist through the URL passed to the player. The "\A" delimiter makes
        // Scanner return the stream as a single token. This happens before destroy, while the
        // player's local server still runs.
        String playlist = new Scanner(new URL(play.getStringExtra(LiveCloudActivity.EXTRA_URL)).openStream()).useDelimiter("\\A").next();
        player.destroy();
        // The player gets a URL on localhost port 8801, and the playlist names the local segment.
        assertTrue(playlist, play.getStringExtra(LiveCloudActivity.EXTRA_URL).startsWith("http://localhost:8801/") && playlist.contains("seg_1.ts"));
        // Offline play must not reach the school server for the replay's segments or playlist.
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.contains("answer") || r.contains("live_replay")));
    }

    @Test
    public void failedReplayCacheReadsFailedAndCachesWhenTappedAgain() throws Exception {
        signIn();
        LessonsTest.onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The replay's playlist is not on the server (yet), so its download fails.
        server.getSchool().get("tasks", 17).addProperty("mediaUri", "/replays/later.m3u8");
        // Task 17, the live's replay, now points at a playlist the server does not have, so its
        // download fails.
        CourseCacheManagerActivity cache = openCacheManager();
        ((RecyclerView) cache.findViewById(R.id.rv_header)).getChildAt(1).performClick();
        RecyclerView tasks = cache.findViewById(R.id.rv_tasks);
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "直播答疑"), 5000));
        tasks.getChildAt(0).performClick();
        Robolectric.buildService(LiveCloudDownloadService.class, startedService()).create().startCommand(0, 1);
        // The failure is shown as a re-download prompt in the row, not as the cached label.
        assertTrue(texts(tasks).toString(), settle(() -> texts(tasks).contains("下载失败，请重新下载"), 15000));
        // Once it is there, a tap on the failed replay caches it.
        server.getSchool().get("tasks", 17).addProperty("mediaUri", "/files/media/answer.m3u8");
        // With the playlist restored, a tap on the failed row queues a new service intent. That
        // intent is again started by hand.
        tasks.getChildAt(0).performClick();
        Robolectric.buildService(LiveCloudDownloadService.class, startedService()).create().startCommand(0, 1);
        assertTrue(texts(tasks).toString(), settle(() -> texts(tasks).contains("已缓存"), 15000));
    }

    @Test
    public void onMobileDataCachingWaitsUntilTheSettingAllowsIt() throws Exception {
        signIn();
        // Makes the active network a connected mobile connection, which is what triggers the
        // prompt before caching.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CourseCacheManagerActivity cache = openCacheManager();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        // A pause that lets the click's work and dialog appear. The condition never holds.
        settle(() -> false, 1000);
        // The latest dialog shows the mobile-data warning string.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(cache.getString(R.string.play_with_4g_info)));
        // No download service may have been started while the dialog waits for an answer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ShadowDialog.getLatestDialog().dismiss();

        // Allowed in the cache settings, the lesson is cached on mobile data without asking.
        CacheSettingActivity settings = Robolectric.buildActivity(CacheSettingActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.cb_offline_type)).setChecked(true);
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        // peekNextStartedService leaves the intent in place. A service started without a dialog
        // proves that the checkbox in cache settings removed the prompt.
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
    }

    @Test
    public void cacheAllOnMobileDataAsksOnceForEveryLesson() throws Exception {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The function button here is the manager's "cache all" action, shown with that label on
        // this screen.
        CourseCacheManagerActivity cache = openCacheManager();
        cache.findViewById(R.id.tv_function_btn).performClick();
        settle(() -> false, 1000);
        // Only one dialog may be showing, not one per lesson.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // Confirmed once, the course's three lessons that need caching all start.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok_btn).performClick();
        // After one confirmation, three service intents must be started, one for each lesson that
        // needs caching. Each call to startedService consumes one of them.
        for (int i = 0; i < 3; i++) {
            assertNotNull(startedService());
        }
    }

    @Test
    public void cachedVideoLessonPlaysOffline() throws Exception {
        // signIn returns the signed-in session. Its user id keys the stored download records.
        int me = signIn().user.id;
        LessonsTest.onWifi();
        CourseCacheManagerActivity cache = cacheFirstLesson(me);
        // Downloading fetched the lesson's segments from the school server.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/intro-1.ts")));

        // My cache lists the course.
        MineCacheActivity mine = Robolectric.buildActivity(MineCacheActivity.class).setup().get();
        // My cache lists the course once its lesson is cached.
        assertTrue(texts(mine).toString(), settle(() -> shows(mine, "Java"), 8000));

        // Tapped in the cache manager, the lesson plays from the local playlist server, its
        // segments on this device.
        server.requests.clear();
        // Binds the player service for the lesson screen. That helper is taken from the other
        // lesson test class.
        LessonsTest.bindPlayerService();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        // Tapping the cached row launches the lesson screen, which the test builds from the
        // started intent.
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, nextStarted(LessonActivity.class)).setup().get();
        settle(() -> false, 2000);
        // The lesson screen must still be open after two seconds.
        assertFalse(lesson.isFinishing());
        // Reads the cached task's playlist from the local server on port 8800.
        String playlist = new Scanner(new URL("http://localhost:8800/playlist/task-2.m3u8").openStream()).useDelimiter("\\A").next();
        // Segment URLs in that playlist point at the same local server under the task's resource
        // folder, task-2.
        assertTrue(playlist, playlist.contains("http://localhost:8800/task-2/intro-0.ts"));
        // No segment or cloud playlist request reached the school server during playback.
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.contains(".ts") || r.contains("sdk_api/playlist")));

        // Deleting the cached lesson removes its files.
        CourseCacheManagerActivity.toActivity(mine, 1, true);
        // The manager is reopened from my cache with the flag set to true, unlike when it is
        // opened from the study page.
        CourseCacheManagerActivity again = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        assertTrue(settle(() -> shows(again, "课程介绍"), 8000));
        // The cached lesson's folder is named after its resource number, task-2, inside the
        // download directory for 1.
        File files = new File(Utils.getDownloadDirectory(1), "task-2");
        assertTrue(files.exists());
        // Edit mode turns row taps into selection. The function button then deletes the selection
        // after the ESAlertDialog fragment confirms it.
        again.findViewById(R.id.tvEdit).performClick();
        ((RecyclerView) again.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        again.findViewById(R.id.tv_function_btn).performClick();
        // Short pause so the confirmation dialog fragment is attached before it is looked up by
        // tag.
        settle(() -> false, 500);
        ((ESAlertDialog) again.getSupportFragmentManager().findFragmentByTag("ESAlertDialog")).getView().findViewById(R.id.btn_confirm).performClick();
        // Deleting removes the lesson's files on disk, not only its row.
        assertTrue(settle(() -> !files.exists(), 5000));
    }

    /** Caches the course's first lesson from the cache manager, through its download service. */
    private CourseCacheManagerActivity cacheFirstLesson(int me) throws Exception {
        // The system creates the manifest's content providers as the app process starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The content provider is set up first, because Robolectric does not create the manifest's
        // providers itself.
        CourseCacheManagerActivity cache = openCacheManager();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        // Starts the lesson download service from the intent that the row tap asked for.
        Robolectric.buildService(LessonDownloadService.class, startedService()).create().startCommand(0, 1);
        // Finished when a download record exists for this user with ids 2 and 1. Lesson 2 is the
        // task-2 resource, and 1 is the course.
        assertTrue(settle(() -> DownloadResourceTaskUtil.queryM3U8Model(me, 2, 1) != null, 15000));
        return cache;
    }

    @Test
    public void cachedLessonStaysServedWhileAnotherLessonPlaysOnline() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        CourseCacheManagerActivity cache = cacheFirstLesson(me);
        // The cache manager must show the cached label before playback is tried.
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "已缓存"), 8000));
        // Tapped in the cache manager, the lesson plays from the local playlist server.
        LessonsTest.bindPlayerService();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        // The controller is kept so the lesson can be destroyed at the end of the test.
        ActivityController<LessonActivity> lesson = Robolectric.buildActivity(LessonActivity.class, nextStarted(LessonActivity.class)).setup();
        settle(() -> false, 2000);
        // The PPT lesson opened meanwhile loads online in its own cloud player.
        String token = WeldemexApp.app.token;
        // Opens task 5 of course 1 the way the app does. This launches the PPT lesson screen,
        // which loads online.
        new LessonLearnTaskHelper.Builder(host()).setCourseProject(await(new CourseServiceImpl().getCourse(1, token)))
                .setCourseTaskBean(await(new TaskServiceImpl().getCourseTask(1, 5, token)))
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal).build().learnTask();
        // Builds the PPT screen from its started intent so that its player requests the online
        // resource.
        Robolectric.buildActivity(PPTLessonActivity.class, nextStarted(PPTLessonActivity.class)).setup();
        // The PPT lesson asked the school server to play resource task-5.
        assertTrue(server.requests.toString(), settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /sdk_api/play?resNo=task-5")), 8000));
        // The cached lesson's playlist is still served from this device, on a new connection too.
        String playlist = new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8800/playlist/task-2.m3u8").build()).execute().body().string();
        // The cached lesson's playlist still points at the local segments while the other lesson
        // plays online.
        assertTrue(playlist, playlist.contains("http://localhost:8800/task-2/intro-0.ts"));
        // Leaving the cached lesson stops its local server.
        lesson.destroy();
    }

    /** A second cached lesson played while the first one's player is open gets its own playlist from the local server. */
    @Test
    public void secondOfflinePlayServesItsOwnPlaylist() throws Exception {
        // Caches task-2 as usual, then copies its record and files under task-2b.
        int me = signIn().user.id;
        LessonsTest.onWifi();
        cacheFirstLesson(me);
        // the lesson's files and playlist cached once more under another resource, as a second cached lesson
        M3U8FileServiceImpl files = new M3U8FileServiceImpl();
        // The stored resource for task-2 is re-keyed as task-2b, its offline playlist paths are
        // rewritten, and it is inserted as a second record.
        M3U8Resource other = files.getM3U8Resource("task-2");
        other.setNo("task-2b");
        other.setOfflineContent(other.getOfflineContent().replace("/task-2/", "/task-2b/"));
        files.insert(other);
        // mkdirs must create the folder, so task-2b must not exist yet.
        File dir = new File(Utils.getDownloadDirectory(1), "task-2b");
        assertTrue(dir.mkdirs());
        // Copies every cached file of task-2, segments included, into the new folder.
        for (File f : new File(Utils.getDownloadDirectory(1), "task-2").listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // The first player loads task-2 and stays open while the second one loads.
        ResourcePlayer first = new ResourcePlayer(RuntimeEnvironment.getApplication());
        first.load(new PlayerParam.Builder().setResNo("task-2").addPlayerEventListener(new PlayerEventListener() { }).build());
        // Waits in real time, because the local server runs on real threads.
        settleInRealTime(() -> false, 1000);
        ResourcePlayer second = new ResourcePlayer(RuntimeEnvironment.getApplication());
        second.load(new PlayerParam.Builder().setResNo("task-2b").addPlayerEventListener(new PlayerEventListener() { }).build());
        settleInRealTime(() -> false, 1000);
        // Fetches task-2b's playlist while both players are open.
        String playlist = new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8800/playlist/task-2b.m3u8").build()).execute().body().string();
        // Both players are released before the check, second first, so their servers stop even if
        // the assertion fails.
        second.release();
        first.release();
        // Must list task-2b's own segment and not task-2's.
        assertTrue(playlist, playlist.contains("http://localhost:8800/task-2b/intro-0.ts"));
    }

    @Test
    public void cachedLessonOpensOnMobileDataWithoutAsking() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        // Caches on Wi-Fi first, then switches to mobile data.
        cacheFirstLesson(me);
        // On mobile data, the cached lesson opened from the course plays at once, from this device.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        LessonsTest.bindPlayerService();
        String token = WeldemexApp.app.token;
        // Opens the video lesson directly, with task 2, its course task and course 1 fetched
        // through the app's services, as a member.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonVideoPlayerActivity.class)
                .putExtra("lesson_item", await(new TaskServiceImpl().getTask(2, token))).putExtra("course_task", await(new TaskServiceImpl().getCourseTask(1, 2, token)))
                .putExtra("course_project", await(new CourseServiceImpl().getCourse(1, token))).putExtra("is_member", true);
        LessonVideoPlayerActivity video = Robolectric.buildActivity(LessonVideoPlayerActivity.class, intent).setup().get();
        // The player fragment tagged "video" attaches within 3 s, so no mobile-data prompt held it
        // back.
        assertTrue(settle(() -> video.getSupportFragmentManager().findFragmentByTag("video") != null, 3000));
    }

    @Test
    public void pptLessonCaches() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        // The content provider is set up because this test downloads without going through
        // cacheFirstLesson.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The course page's cache icon opens the cache manager, under its title, with Cache all.
        CourseProjectActivity.launch(host(), 1, 0);
        // Builds the course page from its started intent and waits for the PPT task and the
        // visible cache icon.
        CourseProjectActivity project = Robolectric.buildActivity(CourseProjectActivity.class, nextStarted(CourseProjectActivity.class)).setup().get();
        assertTrue(settle(() -> shows(project, "讲义") && project.findViewById(R.id.icon_more).isShown(), 10000));
        // The cache icon opens the cache manager with the download-manager title and the cache-all
        // label.
        project.findViewById(R.id.icon_more).performClick();
        CourseCacheManagerActivity cache = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "讲义"), 8000));
        assertTrue(texts(cache).containsAll(Arrays.asList(cache.getString(R.string.label_download_manager_title), cache.getString(R.string.cache_all))));
        RecyclerView tasks = cache.findViewById(R.id.rv_tasks);
        // Clicks every row whose text contains the PPT lesson's title, whatever its position.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains("讲义")) tasks.getChildAt(i).performClick();
        }
        // The service controller is kept so the service is destroyed at the end.
        ServiceController<LessonDownloadService> service = Robolectric.buildService(LessonDownloadService.class, startedService()).create().startCommand(0, 1);
        // The PPT lesson, task 5 of course 1, has a stored download record.
        assertTrue(settle(() -> DownloadResourceTaskUtil.queryM3U8Model(me, 5, 1) != null, 15000));
        // Its page image was fetched from the school server.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /files/ppt-2.png")));
        // a resumed download skips the pages it finished: both are found by the lesson
        assertEquals(2, DownloadTaskUtil.getDownloadFinishSourceMap(me, 5).size());
        // shown among all lessons, a text lesson that can't be cached shows no cached status
        project.findViewById(R.id.icon_more).performClick();
        // Reopens the manager, where the PPT lesson now shows as cached.
        CourseCacheManagerActivity again = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        assertTrue(settle(() -> shows(again, "已缓存"), 8000));
        // Shows all lessons, including one that cannot be cached.
        again.findViewById(R.id.llShowOrHideLesson).performClick();
        // Waits for the text lesson's title to appear in the list.
        assertTrue(settle(() -> shows(again, "开发环境"), 2000));
        RecyclerView rows = again.findViewById(R.id.rv_tasks);
        // No row may pair the text lesson's title with the cached label.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String row = texts(rows.getChildAt(i)).toString();
            assertFalse(row, row.contains("开发环境") && row.contains("已缓存"));
        }
        // Stops the download service built above.
        service.destroy();
    }

    @Test
    public void cachedLessonFollowsTheDefinitionSetting() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Opens cache settings and taps the definition row. Its dialog must offer all three
        // definitions.
        CacheSettingActivity settings = Robolectric.buildActivity(CacheSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_cache_definition).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList(settings.getString(R.string.video_shd),
                settings.getString(R.string.video_hd), settings.getString(R.string.video_sd))));
        // Picks HD in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hd).performClick();
        // A freshly built settings screen shows the HD label, so the choice was stored.
        assertTrue(shows(Robolectric.buildActivity(CacheSettingActivity.class).setup().get(), "高清"));

        // Caches the first lesson with the HD setting in place.
        CourseCacheManagerActivity cache = openCacheManager();
        ((RecyclerView) cache.findViewById(R.id.rv_tasks)).getChildAt(0).performClick();
        // The intent is only peeked here, so the next line can still take it.
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
        Robolectric.buildService(LessonDownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(settle(() -> DownloadResourceTaskUtil.queryM3U8Model(me, 2, 1) != null, 15000));
        // Only the HD segments were downloaded. The standard segment is never requested.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/intro-hd-1.ts"))
                && server.requests.stream().noneMatch(r -> r.startsWith("GET /files/media/intro-1.ts")));
    }

    @Test
    public void oldCacheMigratesIntoTheNewCache() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        // The old cache lives in app storage, which needs the write-storage permission to be
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lesson 2 as the old version left it cached: its record and segment rows, the segment
        // files under videos/<user>/<host>/<lesson>, and the lesson and course it kept.
        String host = WeldemexApp.app.domain;
        // Builds the old layout directly: a finished record with 2 of 2 segments, the segment rows
        // and empty segment files under the user and host folder, and cached JSON for the lesson
        // and its course.
        SqliteUtil old = SqliteUtil.getUtil(RuntimeEnvironment.getApplication());
        // The record has finish 1, totalNum 2 and downloadNum 2, so the migration sees the lesson
        // as complete.
        old.getWritableDatabase().execSQL("insert into data_m3u8 (lessonId, courseId, userId, host, finish, totalNum, downloadNum) values (2, 1, ?, ?, 1, 2, 2)", new Object[]{me, host});
        File dir = new File(AppUtil.getAppStorage(), "videos/" + me + "/" + host + "/2");
        assertTrue(dir.mkdirs());
        // For each of the two segments, inserts a finished URL row and creates an empty file under
        // the lesson folder.
        for (String ts : new String[]{"intro-0.ts", "intro-1.ts"}) {
            old.getWritableDatabase().execSQL("insert into data_m3u8_url (lessonId, url, finish) values (2, ?, 1)", new Object[]{ts});
            assertTrue(new File(dir, ts).createNewFile());
        }
        // The lesson and course JSON give the migrated cache the titles that my cache lists.
        old.saveLocalCache("lesson", "lesson-2", "{\"id\": 2, \"courseId\": 1, \"title\": \"课程介绍\", \"type\": \"video\"}");
        old.saveLocalCache("course", "course-1", "{\"id\": 1, \"title\": \"默认教学计划\", \"courseSetTitle\": \"Java 入门\"}");

        // The home page offers the migration; it runs to 100% and reports success.
        FragmentManager fm = Robolectric.buildActivity(DefaultPageActivity.class).setup().get().getSupportFragmentManager();
        // The home page shows the migration notice dialog when old data exists.
        assertTrue(settle(() -> fm.findFragmentByTag("CacheDataMigrationNoticeDialogFragment") != null, 5000));
        // the notice reads on its panel (the dialog's window is transparent)
        assertNotNull(((android.view.ViewGroup) fm.findFragmentByTag("CacheDataMigrationNoticeDialogFragment").getView()).getChildAt(0).getBackground());
        // Confirming the notice starts the migration, shown in its own dialog fragment.
        fm.findFragmentByTag("CacheDataMigrationNoticeDialogFragment").getView().findViewById(R.id.tvOk).performClick();
        assertTrue(settle(() -> fm.findFragmentByTag("CacheDataMigrationingDialogFragment") != null, 5000));
        // The view of the progress dialog is kept so its text can still be read after the result
        // dialog appears.
        View migrating = fm.findFragmentByTag("CacheDataMigrationingDialogFragment").getView();
        assertTrue(settle(() -> fm.findFragmentByTag("CacheDataMigrationResultDialogFragment") != null, 15000));
        // The progress reached 100% before the result was shown.
        assertTrue(texts(migrating).contains("100%"));
        assertTrue(texts(fm.findFragmentByTag("CacheDataMigrationResultDialogFragment").getView()).contains("感谢您的耐心等待，迁移已完成"));

        // The files moved to the new layout, and my cache lists the course.
        assertTrue(!dir.exists() && PathHelper.getM3u8File(host, 2, "intro-1.ts").exists());
        MineCacheActivity mine = Robolectric.buildActivity(MineCacheActivity.class).setup().get();
        // My cache lists the migrated course by its title from the course JSON.
        assertTrue(texts(mine).toString(), settle(() -> shows(mine, "Java 入门"), 8000));
        // Opened from the course, the lesson of the old cache plays its media online in the older
        // player: the school's MP4 of the task's five minutes, the controller's time running.
        server.requests.clear();
        // The controller's time label of the lesson opened from the course.
        TextView time = LessonsTest.openVideoTask(2).findViewById(R.id.tv_controller_time);
        // The lesson streams the school's MP4 instead of the migrated segments.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/intro.mp4")));
        // Remembers the starting time text so the next check can see it change.
        String shown = time.getText().toString();
        // Polled in real time until the time label changes and ends with a total of "/5:00", so
        // playback is advancing.
        assertTrue(shown, settleInRealTime(() -> !time.getText().toString().equals(shown) && time.getText().toString().endsWith("/5:00"), 10000));
    }
}
