package com.weldemex.zhixiang.core.ui.study.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tencent.mmkv.MMKV;

import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskDoingTimer;
import com.weldemex.zhixiang.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.CloudLessonAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.document.AudioDocumentActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.DragFloatDialogFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.CloudLessonVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerActivity;
import com.weldemex.zhixiang.core.ui.study.thread.course.TaskCourseQAActivity;

import org.junit.Test;

import app.player.view.ExoPlayerView;
import app.player.view.ScriptWebView;
import com.weldemex.cloud.player.js.JsBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lessons: a member opens the course's tasks as the catalogue opens them. */
public class LessonsTest extends AppTestBase {

    @Test
    public void videoTaskLoadsStandInPlaylistIntoExoPlayer() throws Exception {
        signIn();
        LessonVideoPlayerActivity activity = openVideoTask(2);
        Fragment video = activity.getSupportFragmentManager().findFragmentByTag("video");
        assertTrue(String.valueOf(video), video instanceof CloudLessonVideoPlayerFragment);
        // The cloud play API (pointed at the stand-in), then the definitions' playlist, for the
        // ExoPlayer view the cloud player service shows.
        assertTrue(String.valueOf(server.requests), settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /sdk_api/playlist/task-2?")), 10000));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /sdk_api/play?resNo=task-2")));
        ExoPlayerView view = find((View) playerService.getPlayer(), ExoPlayerView.class);
        assertNotNull(view);
        assertNotNull(view.player);
        assertTrue(view.player.getPlayWhenReady());
    }

    @Test
    public void courseProjectVideoPopsItsMarker() throws Exception {
        // the catalogue's video plays in the course page, its marker pops and the record lists it
        CourseProjectActivity project = playCourseIntroduction().get();
        assertTrue(settleInRealTime(() -> project.getSupportFragmentManager().findFragmentByTag("play_question_dialog") != null, 15000));
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) project.getSupportFragmentManager().findFragmentByTag("play_question_dialog");
        settle(() -> false, 500);
        PracticeTest.find(dialog.getView(), ChoiceRadioGroup.class, new java.util.ArrayList<>()).get(0).getChoiceAt(1).getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.btn_confirm_question).performClick();
        assertTrue(settle(() -> texts(dialog.getView()).contains(project.getString(R.string.label_question_marker_continue_learning)), 5000));
        dialog.getView().findViewById(R.id.btn_confirm_question).performClick();
        project.findViewById(R.id.iv_question_marker).performClick();
        assertTrue(settle(() -> {
            Fragment record = project.getSupportFragmentManager().findFragmentByTag("question_marker_dialog");
            return record != null && record.getView() != null && texts(record.getView()).toString().contains("Java 源文件的扩展名是");
        }, 5000));
    }

    @Test
    public void questionMarkerPopsAtItsSecondAndItsAnswerIsScored() throws Exception {
        signIn();
        LessonVideoPlayerActivity activity = openVideoTask(2);
        ExoPlayerView view = find((View) playerService.getPlayer(), ExoPlayerView.class);
        // The player plays to the marker's third second; the controller's progress poll pops it.
        assertTrue(settleInRealTime(() -> activity.getSupportFragmentManager().findFragmentByTag("play_question_dialog") != null, 10000));
        assertTrue(view.player.getCurrentPosition() >= 3000);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("play_question_dialog");
        settle(() -> false, 500);
        assertTrue(texts(dialog.getView()).contains(activity.getString(R.string.label_question_marker_confirm_answer)));
        PracticeTest.find(dialog.getView(), ChoiceRadioGroup.class, new java.util.ArrayList<>()).get(0).getChoiceAt(1).getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.btn_confirm_question).performClick();
        assertTrue(settle(() -> server.getSchool().list("questionMarkerResults").size() == 1, 5000));
        assertTrue(server.getSchool().list("questionMarkerResults").toString().contains("\"status\":\"right\""));
        // The report reaches the dialog, which now offers to go on learning.
        assertTrue(settle(() -> texts(dialog.getView()).contains(activity.getString(R.string.label_question_marker_continue_learning)), 3000));
        dialog.getView().findViewById(R.id.btn_confirm_question).performClick();
        // While it plays, the controller's play button shows pause, another picture than play.
        ImageView play = activity.findViewById(R.id.tv_controller_play);
        assertTrue(settle(play::isSelected, 3000));
        android.graphics.drawable.Drawable.ConstantState playing = play.getDrawable().getCurrent().getConstantState();
        play.setSelected(false);
        assertTrue(play.getDrawable().getCurrent().getConstantState() != playing);
        // Played to its end (twenty seconds) is the video's finishing rule: the server records it finished.
        assertTrue(settle(() -> finished(2), 25000));
    }

    @Test
    public void audioDocumentTimeFollowsThePlayerToTheEnd() throws Exception {
        signIn();
        onWifi();
        bindPlayerService();
        CourseStudyActivity.launch(host(), 1, 0);
        CourseStudyActivity study = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(settle(() -> shows(study, "听一听：变量"), 10000));
        clickTask(study, "听一听：变量");
        assertTrue(settleInRealTime(() -> playerService.getTime() > 0, 15000));
        // The audio's document shows the time of the player it binds, as the player's events move it.
        String token = WeldemexApp.app.token;
        AudioDocumentActivity.launch(study, await(new TaskServiceImpl().getCourseTask(1, 4, token)), await(new CourseServiceImpl().getCourse(1, token)));
        AudioDocumentActivity doc = Robolectric.buildActivity(AudioDocumentActivity.class, nextStarted(AudioDocumentActivity.class)).setup().get();
        TextView time = doc.findViewById(R.id.tv_start_time);
        settle(() -> false, 500);
        String shown = time.getText().toString();
        assertTrue(shown, settleInRealTime(() -> !time.getText().toString().equals(shown), 10000));
        // A drag of the seek bar near the end moves it there, and the audio finishes.
        SeekBar bar = doc.findViewById(R.id.sb_controller_progress);
        bar.setProgress(bar.getMax() - 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TextView end = doc.findViewById(R.id.tv_end_time);
        boolean ended = settleInRealTime(() -> time.getText().toString().equals(end.getText().toString()) && !playerService.isPlaying(), 15000);
        assertTrue(time.getText() + " of " + end.getText(), ended);
    }

    /** Play, back and forward tapped while the audio's player service is not bound do nothing instead of crashing. */
    @Test
    public void audioDocumentControlsWaitForItsPlayer() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, CloudPlayerService.class));
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, com.weldemex.videoplayer.service.AudioPlayerService.class));
        String token = WeldemexApp.app.token;
        AudioDocumentActivity.launch(host(), await(new TaskServiceImpl().getCourseTask(1, 4, token)), await(new CourseServiceImpl().getCourse(1, token)));
        AudioDocumentActivity doc = Robolectric.buildActivity(AudioDocumentActivity.class, nextStarted(AudioDocumentActivity.class)).setup().get();
        settle(() -> false, 500);
        doc.findViewById(R.id.iv_play).performClick();
        doc.findViewById(R.id.iv_play_back).performClick();
        doc.findViewById(R.id.iv_play_forward).performClick();
        assertFalse(doc.isFinishing());
    }

    /** An audio lesson handed no task says so, and its screen stands until closed. */
    @Test
    public void audioLessonWithoutItsTaskSaysSo() throws Exception {
        signIn();
        bindPlayerService();
        String token = WeldemexApp.app.token;
        Fragment audio = CloudLessonAudioPlayerFragment.newInstance("", true, await(new TaskServiceImpl().getTask(4, token)), null,
                await(new CourseServiceImpl().getCourse(1, token)), 0);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        settle(() -> false, 500);
        String toast = ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(ShadowToast.getLatestToast().getView()));
        assertEquals("CourseTask is null", toast.trim());
        screen.pause().stop().destroy();
    }

    @Test
    public void textDocumentPptAudioAndMaterialTasksShowTheirContent() throws Exception {
        signIn();
        onWifi();
        bindPlayerService();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The first screen applies the school's language (recreating the screens open then).
        host();
        settle(() -> false, 500);
        // Text and document lessons show their content in the lesson page's web view.
        Activity text = learn(3);
        assertTrue(settle(() -> find(text.getWindow().getDecorView(), WebView.class) != null, 5000));
        assertTrue(shadowOf(find(text.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data.contains("安装 JDK"));
        Activity doc = learn(6);
        assertTrue(settle(() -> find(doc.getWindow().getDecorView(), WebView.class) != null, 5000));
        assertTrue(shadowOf(find(doc.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().contains("/sdk_api/viewer/task-6?token="));
        // A PPT opens the cloud's page viewer; an audio plays the cloud's MP3.
        Activity ppt = learn(5);
        assertTrue(settle(() -> find(ppt.getWindow().getDecorView(), ScriptWebView.class) != null, 5000));
        String viewer = shadowOf((WebView) find(ppt.getWindow().getDecorView(), ScriptWebView.class)).getLastLoadedUrl();
        assertTrue(viewer, viewer.contains("/sdk_api/viewer/task-5?token=") && viewer.contains("&userId=3&"));
        // Opened online (no cached pages), its bar still names the task.
        assertEquals("讲义", ((TextView) ppt.findViewById(R.id.tv_title)).getText().toString());
        // Next asks the viewer page to turn; the page reports the new page through the bridge,
        // and reaching the last one is the PPT's "end" rule.
        ppt.findViewById(R.id.ppt_page_next).performClick();
        assertTrue(shadowOf((WebView) find(ppt.getWindow().getDecorView(), ScriptWebView.class)).getLastEvaluatedJavascript().contains("nextPage"));
        JsBridge.getInstance().postMessage("{\"action\": \"pagechanged\", \"data\": {\"page\": 2, \"total\": 2}}");
        assertTrue(settle(() -> shows(ppt, "2/2") && finished(5), 5000));
        Activity audio = learn(4);
        assertTrue(settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/variables.mp3")), 5000));
        assertTrue(shows(audio, "听一听：变量"));
        // A download task lists its files and downloads the one tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity materials = learn(12);
        assertTrue(settle(() -> shows(materials, "源码.zip"), 5000));
        // with the size of the file the school serves (an empty archive)
        assertTrue(shows(materials, "22 B"));
        RecyclerView list = materials.findViewById(R.id.rv_content);
        list.getChildAt(0).findViewById(R.id.cl_item).performClick();
        assertTrue(settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /files/src.zip")), 5000));
        // Downloading is the download task's finishing rule: the server records it finished.
        assertTrue(server.requests.toString(), settle(() -> finished(12), 5000));
    }

    @Test
    public void materialsTappedOneAfterAnotherEachDownloadToTheirRow() throws Exception {
        signIn();
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject notes = new JsonObject();
        notes.addProperty("title", "讲义.pdf");
        notes.addProperty("uri", "/files/notes.pdf");
        server.getSchool().get("tasks", 12).getAsJsonArray("materials").add(notes);
        host();
        settle(() -> false, 500);
        Activity materials = learn(12);
        assertTrue(settle(() -> shows(materials, "讲义.pdf"), 5000));
        // the second is tapped before the first one's address has come
        RecyclerView list = materials.findViewById(R.id.rv_content);
        list.getChildAt(0).findViewById(R.id.cl_item).performClick();
        list.getChildAt(1).findViewById(R.id.cl_item).performClick();
        String downloaded = materials.getString(R.string.downloaded);
        assertTrue(texts(list).toString(), settle(() -> texts(list).stream().filter(downloaded::equals).count() == 2, 5000));
    }

    @Test
    public void materialTappedWhileDownloadingStopsDownloading() throws Exception {
        signIn();
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the file comes slowly: half of it, then the rest once let go
        CountDownLatch rest = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 22);
            ex.getResponseBody().write(new byte[11]);
            ex.getResponseBody().flush();
            try {
                rest.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            ex.getResponseBody().write(new byte[11]);
            ex.close();
        });
        slow.start();
        server.getSchool().get("tasks", 12).getAsJsonArray("materials").get(0).getAsJsonObject()
                .addProperty("uri", "http://127.0.0.1:" + slow.getAddress().getPort() + "/files/src.zip");
        host();
        settle(() -> false, 500);
        Activity materials = learn(12);
        RecyclerView list = materials.findViewById(R.id.rv_content);
        assertTrue(settle(() -> texts(list).contains("22 B"), 5000));
        list.getChildAt(0).findViewById(R.id.cl_item).performClick();
        assertTrue(texts(list).toString(), settle(() -> !texts(list).contains("22 B"), 5000));
        // tapped while it downloads: the download stops and the row offers it again
        list.getChildAt(0).findViewById(R.id.cl_item).performClick();
        rest.countDown();
        settleInRealTime(() -> false, 1500);
        slow.stop(0);
        assertTrue(texts(list).toString(), texts(list).contains("22 B"));
    }

    @Test
    public void materialTaskListsItsFilesWhenStorageIsDenied() throws Exception {
        // as on Android 13 and later, where the storage permissions are never granted
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        host();
        settle(() -> false, 500);
        Activity materials = learn(12);
        assertTrue(settle(() -> shadowOf(materials).getLastRequestedPermission() != null, 5000));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(materials).getLastRequestedPermission();
        materials.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1, -1});
        assertTrue(settle(() -> shows(materials, "源码.zip"), 5000));
    }

    @Test
    public void discussTaskOpensItsQA() throws Exception {
        signIn();
        Activity qa = learn(18);
        assertTrue(String.valueOf(qa), qa instanceof com.weldemex.zhixiang.core.ui.study.thread.course.TaskCourseQAActivity);
        // the course has an AI teacher: the lesson page offers its widget
        assertEquals(View.VISIBLE, qa.findViewById(R.id.widget_ai_float).getVisibility());
    }

    /** Finished from its float dialog, the task's dialog stays closed though the app went to the background at once. */
    @Test
    public void taskFinishedFromItsFloatDialogStaysClosedAfterTheBackground() throws Exception {
        signIn();
        String token = WeldemexApp.app.token;
        CourseProject course = await(new CourseServiceImpl().getCourse(1, token));
        // a course whose learners may finish a task by hand
        course.enableFinish = 1;
        TaskCourseQAActivity.launch(host(), 18, 1, await(new TaskServiceImpl().getCourseTask(1, 18, token)), course);
        ActivityController<TaskCourseQAActivity> qa = Robolectric.buildActivity(TaskCourseQAActivity.class, nextStarted(TaskCourseQAActivity.class)).setup();
        // the unfinished task's float dialog opens by itself
        assertTrue(settle(() -> qa.get().getSupportFragmentManager().findFragmentByTag("DragFloatDialogFragment") != null, 5000));
        DragFloatDialogFragment floating = (DragFloatDialogFragment) qa.get().getSupportFragmentManager().findFragmentByTag("DragFloatDialogFragment");
        floating.getDialog().findViewById(R.id.flStatus).performClick();
        qa.pause().stop();
        settle(() -> false, 1000);
        qa.start().resume();
        settle(() -> false, 500);
        assertNull(qa.get().getSupportFragmentManager().findFragmentByTag("DragFloatDialogFragment"));
    }

    @Test
    public void onTheStudyPageAudioPlaysAndPptTogglesFullScreen() throws Exception {
        signIn();
        onWifi();
        bindPlayerService();
        CourseStudyActivity.launch(host(), 1, 0);
        ActivityController<CourseStudyActivity> page = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup();
        CourseStudyActivity study = page.get();
        assertTrue(settle(() -> shows(study, "听一听：变量"), 10000));
        // The audio plays in the page: the cloud player loads the task's three-minute MP3 and its time moves.
        clickTask(study, "听一听：变量");
        assertTrue(settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/variables.mp3")), 8000));
        assertTrue(settleInRealTime(() -> playerService.getTime() > 0, 15000));
        assertTrue(String.valueOf(playerService.getLength()), playerService.getLength() > 170);
        // Played to its end, the finished dialog's Next task opens the task after it, the PPT, in the page;
        // its full-screen button turns the page to landscape; back returns to the page.
        tapNextTaskAtTheEnd(study);
        assertTrue(settle(() -> study.findViewById(R.id.ppt_page_screen) != null, 8000));
        settle(() -> false, 2000);
        study.findViewById(R.id.ppt_page_screen).performClick();
        settle(() -> false, 300);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, study.getRequestedOrientation());
        // The page turns itself: the rotation keeps this page, in full screen.
        Configuration turned = new Configuration(study.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = turned.screenHeightDp;
        page.configurationChange(turned);
        assertTrue(page.get() == study);
        study.onBackPressed();
        settle(() -> false, 300);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, study.getRequestedOrientation());
        assertFalse(study.isFinishing());
    }

    @Test
    public void courseProjectVideoFullScreenTurnsToLandscapeAndBack() throws Exception {
        ActivityController<CourseProjectActivity> page = playCourseIntroduction();
        CourseProjectActivity project = page.get();
        assertTrue(settle(() -> project.findViewById(R.id.cb_controller_screen) != null, 8000));
        // the player's full-screen button turns the page to landscape, the player alone as tall as the screen
        ((View) project.findViewById(R.id.cb_controller_screen).getParent()).performClick();
        settle(() -> false, 300);
        View player = (View) project.findViewById(R.id.task_container).getParent();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, project.getRequestedOrientation());
        assertTrue(!project.findViewById(R.id.toolbar).isShown() && player.getLayoutParams().height > 0);
        // back returns it to portrait, the page's bar and the player's own controls with it
        project.onBackPressed();
        settle(() -> false, 300);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, project.getRequestedOrientation());
        assertTrue(project.findViewById(R.id.toolbar).isShown() && player.getLayoutParams().height == 0);
        assertFalse(project.isFinishing() || project.findViewById(R.id.cb_controller_screen).isSelected());
        // the audio played to its end, Next task opens the PPT lesson over it, which takes its own
        // full screen: the page below stays in portrait
        onWifi();
        clickTask(project, "听一听：变量");
        tapNextTaskAtTheEnd(project);
        page.pause().stop();
        PPTLessonActivity ppt = Robolectric.buildActivity(PPTLessonActivity.class, nextStarted(PPTLessonActivity.class)).setup().get();
        assertTrue(settle(() -> ppt.findViewById(R.id.ppt_page_screen) != null, 8000));
        ppt.findViewById(R.id.ppt_page_screen).performClick();
        settle(() -> false, 300);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, project.getRequestedOrientation());
    }

    /** Signed in on mobile data, opens Java 入门's course page and taps its video 课程介绍 in the catalogue: the page asks, Yes plays it. */
    private ActivityController<CourseProjectActivity> playCourseIntroduction() throws Exception {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        bindPlayerService();
        CourseProjectActivity.launch(RuntimeEnvironment.getApplication(), 1, 0);
        ActivityController<CourseProjectActivity> page = Robolectric.buildActivity(CourseProjectActivity.class, nextStarted(CourseProjectActivity.class)).setup();
        CourseProjectActivity project = page.get();
        assertTrue(settle(() -> shows(project, "课程介绍") && project.findViewById(R.id.rv_tasks) != null, 10000));
        clickTask(project, "课程介绍");
        Fragment[] ask = new Fragment[1];
        assertTrue(settle(() -> (ask[0] = project.getSupportFragmentManager().findFragmentByTag("ESAlertDialog")) != null && ask[0].getView() != null, 8000));
        assertTrue(texts(ask[0].getView()).contains(project.getString(R.string.play_with_4g_info)) && project.findViewById(R.id.cb_controller_screen) == null);
        ask[0].getView().findViewById(R.id.btn_confirm).performClick();
        return page;
    }

    /**
     * Seeks the audio playing on the page near its end, then taps Next task in the finished dialog. Now and
     * then (about 1 in 20 runs, cause not found) the audio here ends as it starts: then the dialog is already up.
     */
    private static void tapNextTaskAtTheEnd(FragmentActivity page) throws InterruptedException {
        Fragment[] dialog = new Fragment[1];
        BooleanSupplier finished = () -> (dialog[0] = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskFinishDialog).findFirst().orElse(null)) != null;
        assertTrue(settleInRealTime(() -> playerService.getTime() > 0 || finished.getAsBoolean(), 15000));
        if (!finished.getAsBoolean()) {
            SeekBar bar = page.findViewById(R.id.sb_controller_progress);
            bar.setProgress(bar.getMax() - 2);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        }
        assertTrue(settleInRealTime(finished, 15000));
        dialog[0].getView().findViewById(R.id.tv_next_task).performClick();
    }

    /** Taps the catalogue row of the task with this title. */
    private static void clickTask(Activity study, String title) {
        RecyclerView tasks = study.findViewById(R.id.rv_tasks);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains(title)) tasks.getChildAt(i).performClick();
        }
    }

    @Test
    @Config(shadows = ShadowTaskDoingTimer.class)
    public void textTaskFinishesAfterItsMinuteAndTheCatalogueMarksIt() throws Exception {
        signIn();
        host();
        settle(() -> false, 500);
        CourseStudyActivity.launch(host(), 1, 0);
        CourseStudyActivity course = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(settle(() -> shows(course, "开发环境"), 10000));
        assertNotNull(learn(3));
        // The text's rule is a minute learned: the study timer reports it, the server finishes it,
        // and the catalogue on the page below marks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(server.requests.toString(), settle(() -> finished(3), 5000));
        settle(() -> false, 2000);
        RecyclerView tasks = course.findViewById(R.id.rv_tasks);
        View row = null;
        for (int i = 0; i < tasks.getChildCount(); i++) {
            row = texts(tasks.getChildAt(i)).toString().contains("开发环境") ? tasks.getChildAt(i) : row;
        }
        ImageView status = row.findViewById(R.id.ev_task_status);
        assertEquals(R.drawable.lesson_status_finish, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /** The study timer's java.util.Timer keeps real time: here its ticks run on the main looper's clock. */
    @Implements(TaskDoingTimer.class)
    public static class ShadowTaskDoingTimer {
        @RealObject
        private TaskDoingTimer timer;

        @Implementation
        protected void start() {
            Handler main = new Handler(Looper.getMainLooper());
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(timer, "timerRunOnUiThread");
                    main.postDelayed(this, 1000);
                }
            }, 1000);
        }
    }

    /** Whether the server recorded the task finished for the student. */
    private boolean finished(int taskId) {
        for (JsonElement e : server.getSchool().list("taskResults")) {
            if (e.getAsJsonObject().get("taskId").getAsInt() == taskId && "finish".equals(e.getAsJsonObject().get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Opens a task of course 1 as the catalogue does (LessonLearnTaskHelper), and the screen it starts. */
    static Activity learn(int taskId) throws Exception {
        String token = WeldemexApp.app.token;
        CourseProject course = await(new CourseServiceImpl().getCourse(1, token));
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, taskId, token));
        new LessonLearnTaskHelper.Builder(host()).setCourseProject(course).setCourseTaskBean(task)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal).build().learnTask();
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000);
        if (next[0] == null) return null;
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    static CloudPlayerService playerService;

    /** Opens a video task of course 1 as LessonLearnTaskHelper does for a member. */
    public static LessonVideoPlayerActivity openVideoTask(int taskId) throws Exception {
        onWifi();
        bindPlayerService();
        String token = WeldemexApp.app.token;
        CourseProject course = await(new CourseServiceImpl().getCourse(1, token));
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, taskId, token));
        LessonItemBean item = await(new TaskServiceImpl().getTask(taskId, token));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonVideoPlayerActivity.class)
                .putExtra("lesson_item", item).putExtra("course_task", task)
                .putExtra("course_project", course).putExtra("is_member", true);
        LessonVideoPlayerActivity activity = Robolectric.buildActivity(LessonVideoPlayerActivity.class, intent).setup().get();
        settle(() -> false, 2000);
        return activity;
    }

    /** The system binds the player screens to the cloud player service. */
    public static void bindPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, CloudPlayerService.class);
        playerService = Robolectric.buildService(CloudPlayerService.class, service).create().get();
        IBinder binder = playerService.onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CloudPlayerService.class), binder);
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On Wi-Fi the player and the downloads start without asking about mobile data. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

}
