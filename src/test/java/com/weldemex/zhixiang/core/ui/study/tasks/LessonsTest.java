package com.weldemex.zhixiang.core.ui.study.tasks;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import com.weldemex.zhixiang.core.AppTestBase;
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
import com.weldemex.zhixiang.core.ui.study.tasks.video.CloudLessonVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerActivity;

import org.junit.Test;

import app.player.view.ExoPlayerView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lessons (job 9): a member opens the course's tasks as the catalogue opens them. */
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

    static CloudPlayerService playerService;

    /** Opens a video task of course 1 as LessonLearnTaskHelper does for a member. */
    public static LessonVideoPlayerActivity openVideoTask(int taskId) throws Exception {
        onWifi();
        // The system binds the player fragment to the cloud player service.
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, CloudPlayerService.class);
        playerService = Robolectric.buildService(CloudPlayerService.class, service).create().get();
        IBinder binder = playerService.onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CloudPlayerService.class), binder);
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
