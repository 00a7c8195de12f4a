/*
 * Robolectric tests of the H5 page screen and the actions its kuozhi bridge accepts, of the other
 * web view screens' content and layout, and of school pages that run their scripts under the
 * AppStart.Browser shadow. Each screen is opened the way the app opens it: a static toActivity or
 * launch call, then the started intent is built into an activity. The field web holds the shadow
 * of the current H5 page's WebView, and post() calls the bridge through it, so a test must set web
 * before posting. page() opens an H5 page, keeps the activity in opened for later checks, and
 * waits until the engine's text shows the expected words.
 */
package com.weldemex.zhixiang.core.ui.app.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.AppStart;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.lesson.LessonActivity;
import com.weldemex.zhixiang.core.util.H5RouterHelper;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page and its bridge actions, and the other web views' content. */
public class WebViewTest extends AppTestBase {
    /**
     * Set by the tests that post to the bridge; post() reads it and fails if it was never set.
     */
    private ShadowWebView web;
    /**
     * Set by page(), so the refusal test can wait for the page that 返回 closes.
     */
    private Activity opened;

    @Test
    public void h5PageAndBridgeActionsWork() throws Exception {
        signIn();
        HTML5WebViewActivity.toActivity(host(), H5RouterHelper.getLiveTableUrl());
        AppCompatActivity page = Robolectric.buildActivity(HTML5WebViewActivity.class, nextStarted(HTML5WebViewActivity.class)).setup().get();
        web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The page is fetched straight from the test server, since the shadow only records the URL
        // it was asked to load.
        assertTrue(fetch(web.getLastLoadedUrl()).contains("live/timetable"));

        // force is 1 and the callback is named onUser; the bridge must answer by evaluating onUser
        // with the current token as JSON.
        post("kuozhi_login_user", "{\"data\":{\"force\":1},\"callback\":\"onUser\"}");
        assertEquals("javascript:onUser({\"token\":\"" + WeldemexApp.app.token + "\"})", web.getLastEvaluatedJavascript());
        // the page asks the bridge for the signed-in user and reads its data with that token
        assertTrue(fetch(web.getLastLoadedUrl()).contains("kuozhi.postMessage('kuozhi_login_user'"));
        // The same request the page's script makes, authorised by the token in an X-Auth-Token
        // header, must return course set 1's title.
        URLConnection courses = new URL(server.getBaseUrl() + "/api/me/courses?offset=0&limit=100").openConnection();
        courses.setRequestProperty("X-Auth-Token", WeldemexApp.app.token);
        String title = server.getSchool().find("courseSets", 1).get("title").getAsString();
        assertTrue(new String(courses.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(title));
        // the page names its title to the bar through the bridge, as the app reads it
        assertTrue(fetch(web.getLastLoadedUrl()).contains("kuozhi.postMessage('kuozhi_native_header', JSON.stringify({data: {title: title}}))"));
        // After the header action the title 直播课表 must be shown in the screen's bar.
        post("kuozhi_native_header", "{\"data\":{\"title\":\"直播课表\"}}");
        assertTrue(shows(page, "直播课表"));
        // The toast must join the message and the code with nothing between them: 加载失败 followed by
        // 500.
        post("kuozhi_h5_error", "{\"data\":{\"code\":\"500\",\"message\":\"加载失败\"}}");
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("加载失败500"));

        // a picked picture goes back to the page, scaled, as base64
        post("kuozhi_select_photo", "{\"data\":{\"width\":200,\"height\":200},\"callback\":\"onPhoto\"}");
        Intent pick = nextStarted(MultiImageSelectorActivity.class);
        File picture = new File(page.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 by 400 PNG is written into the cache folder, larger than the size asked for,
            // so the page gets it scaled down.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the picker's result to the page as if the picker had returned
        // RESULT_OK with the file path under select_result.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // Only the prefix of the answer is checked, and the wait allows the picture to be encoded
        // off the main thread.
        assertTrue(settle(() -> web.getLastEvaluatedJavascript().startsWith("javascript:onPhoto({\"image\":\""), 5000));

        post("kuozhi_course", "{\"data\":{\"courseId\":1}}");
        assertEquals(1, nextStarted(CourseSetActivity.class).getIntExtra("courseId", 0));
        post("kuozhi_classroom", "{\"data\":{\"classroomId\":1}}");
        assertEquals(1, nextStarted(ClassroomActivity.class).getIntExtra(ClassroomActivity.CLASSROOM_ID, 0));
        // exerciseId is sent as a string, yet the started screen must get the int 1 as
        // exercisesProjectId.
        post("kuozhi_itembank", "{\"data\":{\"exerciseId\":\"1\"}}");
        assertEquals(1, nextStarted(ItemBankExerciseActivity.class).getIntExtra("exercisesProjectId", 0));
        post("kuozhi_learn_task", "{\"data\":{\"courseId\":1,\"taskId\":3,\"taskType\":\"normal\"}}");
        nextStarted(LessonActivity.class);
        // A chapter exercise names its module, exercise, assessment and item category ids inside
        // task.
        post("kuozhi_itembank_task", "{\"data\":{\"type\":\"item_bank_chapter_exercise\",\"task\":{\"module\":{\"id\":1},"
                + "\"exercise\":{\"id\":1},\"assessment\":{\"id\":1},\"itemCategory\":{\"id\":1}}}}");
        nextStarted(ChapterExercisesActivity.class);
        post("kuozhi_close", "{}");
        assertTrue(page.isFinishing());

        // the X5 view (a live room page), AgentWeb (the purchase agreement) and the data view (a contract)
        X5WebViewActivity.toActivity(host(), server.getBaseUrl() + "/live/1");
        Activity x5 = Robolectric.buildActivity(X5WebViewActivity.class, nextStarted(X5WebViewActivity.class)).setup().get();
        assertTrue(fetch(((com.tencent.smtt.sdk.WebView) x5.findViewById(R.id.webview)).getUrl()).contains("直播间"));
        AgentWebActivity.toActivity(host(), H5RouterHelper.getUserBuyProtocolUrl(), "购买协议");
        Activity agent = Robolectric.buildActivity(AgentWebActivity.class, nextStarted(AgentWebActivity.class)).setup().get();
        // The agreement's web view sits two levels down: the first child of rlContent is a frame
        // whose first child is the platform WebView.
        ViewGroup frame = (ViewGroup) ((ViewGroup) agent.findViewById(R.id.rlContent)).getChildAt(0);
        assertEquals(H5RouterHelper.getUserBuyProtocolUrl(), shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
        WebViewDataActivity.launch("<p>合同内容</p>", "查看合同", WebViewDataActivity.WEB_VIEW);
        Activity data = Robolectric.buildActivity(WebViewDataActivity.class, nextStarted(WebViewDataActivity.class)).setup().get();
        // getView returns the platform WebView inside the wrapper, whose shadow records the data
        // loaded with a base URL.
        WebView inner = (WebView) ((com.tencent.smtt.sdk.WebView) data.findViewById(R.id.webView)).getView();
        assertEquals("<p>合同内容</p>", shadowOf(inner).getLastLoadDataWithBaseURL().data);
    }

    /**
     * The school's service page (home's custom link) shows the device's details, calls the school's
     * phone and shows the picture a camera app took into the file the page's action made.
     */
    @Test
    @Config(shadows = AppStart.Browser.class)
    public void servicePageShowsDeviceCallAndCameraPicture() throws Exception {
        // No one signs in here; the service page needs no user.
        HTML5WebViewActivity.toActivity(host(), server.getBaseUrl() + "/h5/service");
        AppCompatActivity page = Robolectric.buildActivity(HTML5WebViewActivity.class, nextStarted(HTML5WebViewActivity.class)).setup().get();
        WebView view = page.findViewById(R.id.webView);
        // With AppStart.Browser installed by @Config, the extracted shadow is that class, read
        // through pageShows.
        Object browser = Shadow.extract(view);
        assertTrue(settle(pageShows(browser, "拍照上传"), 8000));
        // what the page's links run
        view.evaluateJavascript("device()", null);
        assertTrue(settle(pageShows(browser, "机型：" + android.os.Build.MODEL), 5000));
        assertTrue(pageShows(browser, "系统：Android " + android.os.Build.VERSION.RELEASE).getAsBoolean());
        // The call permission is granted before call() runs, so the page's call goes through to a
        // tel: intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        view.evaluateJavascript("call()", null);
        assertTrue(settle(pageShows(browser, "正在呼叫 010-00000000"), 5000));
        assertEquals("tel:010-00000000", shadowOf(page).getNextStartedActivity().getDataString());
        // A camera activity with an IMAGE_CAPTURE filter and the DEFAULT category is registered so
        // the page's capture intent resolves to an activity.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // photo() is run with the kuozhi_take_photo action and the tag taken.
        view.evaluateJavascript("photo('kuozhi_take_photo', 'taken')", null);
        settle(() -> false, 200);
        // The started capture intent and the page are handed to AppStart.camera; afterwards the
        // page must report a 300×200 picture.
        AppStart.camera(shadowOf(page).getNextStartedActivity(), page);
        assertTrue(settle(pageShows(browser, "已收到照片 300×200"), 5000));
    }

    /** Whether the page's text (as the browser reads it once its scripts ran) holds the words. */
    private static BooleanSupplier pageShows(Object browser, String words) {
        // The cast to Object picks String.valueOf(Object), so a null text field gives "null"
        // instead of the char[] overload's exception.
        return () -> String.valueOf((Object) ReflectionHelpers.getField(browser, "text")).contains(words);
    }

    /** Each web view shows its title bar, with its caller's title, above a page filling the rest of the screen. */
    @Test
    public void webViewsShowTitleBarAbovePage() throws Exception {
        HTML5WebViewActivity.toActivity(host(), H5RouterHelper.getLiveTableUrl());
        Activity h5 = Robolectric.buildActivity(HTML5WebViewActivity.class, nextStarted(HTML5WebViewActivity.class)).setup().get();
        X5WebViewActivity.toActivity(host(), server.getBaseUrl() + "/live/1", "直播间");
        Activity x5 = Robolectric.buildActivity(X5WebViewActivity.class, nextStarted(X5WebViewActivity.class)).setup().get();
        AgentWebActivity.toActivity(host(), H5RouterHelper.getUserBuyProtocolUrl(), "购买协议");
        Activity agent = Robolectric.buildActivity(AgentWebActivity.class, nextStarted(AgentWebActivity.class)).setup().get();
        // The three screens get time to lay out before their bars and heights are read.
        settle(() -> false, 300);
        assertTrue(shows(x5, "直播间"));
        assertTrue(shows(agent, "购买协议"));
        // Each screen keeps its page in a different view: h5's webView, x5's webview, and the
        // agent screen's rlContent.
        for (View page : new View[]{h5.findViewById(R.id.webView), x5.findViewById(R.id.webview), agent.findViewById(R.id.rlContent)}) {
            // (the platform WebView under Robolectric is measured but never framed: its measured height is read)
            View bar = page.getRootView().findViewById(R.id.toolBar);
            int[] barAt = new int[2];
            bar.getLocationInWindow(barAt);
            assertTrue(bar.getHeight() > 0);
            // The page must take more than half the root's height.
            assertTrue(page.getMeasuredHeight() > page.getRootView().getHeight() / 2);
            // Bar top plus bar height plus page height must fit the root; with, for example, a
            // 1920 px root and a bar at 63 px that is 147 px high, the page can be at most 1710
            // px.
            assertTrue(barAt[1] + bar.getHeight() + page.getMeasuredHeight() <= page.getRootView().getHeight());
        }
    }

    /** A picture under 100 px is refused: the page's callback gets error 11001 and no picker opens. */
    @Test
    public void tooSmallPictureIsRefusedToThePage() throws Exception {
        HTML5WebViewActivity.toActivity(host(), H5RouterHelper.getLiveTableUrl());
        AppCompatActivity page = Robolectric.buildActivity(HTML5WebViewActivity.class, nextStarted(HTML5WebViewActivity.class)).setup().get();
        web = shadowOf((WebView) page.findViewById(R.id.webView));
        // Width 50 is under 100, so the request is refused even though height 300 is allowed.
        post("kuozhi_select_photo", "{\"data\":{\"width\":50,\"height\":300},\"callback\":\"onPhoto\"}");
        assertEquals("javascript:onPhoto({\"code\":\"11001\",\"message\":\"width或height 不能小于 100\"})", web.getLastEvaluatedJavascript());
        // No picker intent may have been started after the refusal.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Study History's rows open their course and continue its task learned last, and the item bank's chapter answered last. */
    @Test
    @Config(shadows = AppStart.Browser.class)
    public void studyHistoryRowsOpenCourseAndContinueTaskAndChapter() throws Exception {
        signIn();
        // These calls create what the page lists: a study history entry, a free item bank join and
        // a started chapter exercise.
        UserHelper.upStudyHistory(3);
        await(new ItemBankExerciseServiceImpl().freeJoin(1, WeldemexApp.app.token));
        await(new ItemBankExerciseStudyServiceImpl().startChapterExercises(1, 1, 1, 0, WeldemexApp.app.token));
        // The wait is for the last row's text, so the rows above it are in place before tapping.
        AppStart.Browser page = page(H5RouterHelper.getStudyHistoryUrl(), "继续练习：基础语法");
        page.tap("Java 入门");
        assertEquals(1, nextStarted(CourseSetActivity.class).getIntExtra("courseId", 0));
        page.tap("继续学习：开发环境");
        // The task row must start the lesson for task 3.
        assertEquals(3, nextStarted(LessonActivity.class).getIntExtra("lessonId", 0));
        page.tap("继续练习：基础语法");
        nextStarted(ChapterExercisesActivity.class);
    }

    /**
     * The live timetable's rows open their live task, the item-bank page's its item bank; a page whose
     * request the school refuses tells the app, whose toast shows it, and its 返回 closes the page.
     */
    @Test
    @Config(shadows = AppStart.Browser.class)
    public void pagesOpenLiveTaskAndItemBankAndTellRefusal() throws Exception {
        signIn();
        // The timetable row opens a dialog, which must list the segment 下半场.
        page(H5RouterHelper.getLiveTableUrl(), "分段回放").tap("分段回放");
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下半场"), 5000));
        page(H5RouterHelper.getItemBankExerciseUrl(), "Java 基础练习").tap("Java 基础练习");
        assertEquals(1, nextStarted(ItemBankExerciseActivity.class).getIntExtra("exercisesProjectId", 0));
        // Certificate 999 is refused; the toast must join the school's message with its code
        // 4040001.
        AppStart.Browser refused = page(H5RouterHelper.getCourseCertificateDetailUrl(999), "返回");
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("证书 不存在4040001"));
        refused.tap("返回");
        // opened is the refused page, which 返回 must close.
        assertTrue(settle(opened::isFinishing, 3000));
    }

    /** Opens the H5 page in its screen and waits for its engine to show the text. */
    private AppStart.Browser page(String url, String text) throws Exception {
        HTML5WebViewActivity.toActivity(host(), url);
        opened = Robolectric.buildActivity(HTML5WebViewActivity.class, nextStarted(HTML5WebViewActivity.class)).setup().get();
        AppStart.Browser page = Shadow.extract(opened.findViewById(R.id.webView));
        // text() is null until the engine has run the page, so it is checked before contains.
        assertTrue(settle(() -> page.text() != null && page.text().contains(text), 5000));
        return page;
    }

    /** Calls the page's bridge (window.kuozhi.postMessage) as the page's script does. */
    private void post(String action, String message) throws Exception {
        // The shadow returns the object the activity registered under the name kuozhi.
        Object bridge = web.getJavascriptInterface("kuozhi");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class, String.class);
        // getMethod finds only public methods, yet the bridge's class need not be public, so
        // access is opened before invoking.
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, action, message);
        // The 200 ms wait lets work the action posted to the main thread run before the caller
        // asserts.
        settle(() -> false, 200);
    }

    private static String fetch(String url) throws Exception {
        // The whole body is decoded as UTF-8, whatever charset the response names.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
