package com.weldemex.zhixiang.core.ui.study.download.v2;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.study.tasks.LessonsTest;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads (job 19): a member caches a video lesson and watches it offline. */
public class DownloadsTest extends AppTestBase {

    @Test
    public void cachedVideoLessonPlaysOffline() throws Exception {
        int me = signIn().user.id;
        LessonsTest.onWifi();
        // The system creates the manifest's content providers as the app process starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        // The course's catalogue, as its study page shows it (and keeps it for the cache manager).
        CourseStudyActivity.launch(host(), 1, 0);
        CourseStudyActivity course = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(settle(() -> shows(course, "认识 Java"), 10000));

        CourseCacheManagerActivity.toActivity(course, 1, false);
        CourseCacheManagerActivity cache = Robolectric.buildActivity(CourseCacheManagerActivity.class, nextStarted(CourseCacheManagerActivity.class)).setup().get();
        assertTrue(texts(cache).toString(), settle(() -> shows(cache, "课程介绍"), 8000));
        RecyclerView tasks = cache.findViewById(R.id.rv_tasks);
        View row = null;
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains("课程介绍")) row = tasks.getChildAt(i);
        }
        row.performClick();
        // The system starts the download service the screen asked for.
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            settle(() -> false, 50);
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(LessonDownloadService.class, started).create().startCommand(0, 1);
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
