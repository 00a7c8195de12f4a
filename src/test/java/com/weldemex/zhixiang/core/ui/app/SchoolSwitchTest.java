/*
 * Robolectric tests of how the app changes school: by a scanned QR link on the school search page,
 * by an address typed into its dialog, or by a row of the search page's history list, plus how
 * scheme and deeplink URLs are routed. Tests that need a second school start their own
 * SchoolServer and stop it in a finally block; the base class's server stays the default school.
 * Each switch is checked through WeldemexApp.app's host and token, the history list, or the about
 * page's text. Links go through resolved(), which also checks that the manifest sends each link to
 * the activity under test.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.weldemex.aiassistant.AIAssistantConfig;
import com.weldemex.aiassistant.AIConst;
import com.weldemex.aiassistant.AIMessageListActivity;
import com.weldemex.zhixiang.core.ui.setting.DeeplinkActivity;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.SchoolResult;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.zhixiang.core.ui.app.start.SchoolSplashActivity;
import com.weldemex.zhixiang.core.ui.setting.about.AboutSchoolActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** School: a school QR switches school and signs in, the history lists it; scheme links route. */
public class SchoolSwitchTest extends AppTestBase {

    @Test
    public void qrSwitchesSchoolAndHistoryListsIt() throws Exception {
        // Port 0 is passed and the address is always read back through getBaseUrl, so no fixed
        // port is assumed.
        SchoolServer other = SchoolServer.start(0);
        try {
            // This token goes into the QR link and is later expected as the app's own token, so
            // the sign-in must come from the link itself.
            String token = other.getSchool().issueToken(3);
            // the first screen is recreated once as the app applies its language: scan from the settled one
            host();
            // The condition is constant false, so this call is used only for the time it lets pass
            // before the scanning page is built.
            settle(() -> false, 300);
            Activity scanning = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
            // the search page's QR button: a code that is no school's is refused, a school's switches to it
            scanning.findViewById(R.id.qr_search_btn).performClick();
            // A plain word is no school's login link, so the search page must refuse it with the
            // parse-error toast.
            scan(scanning, "hello");
            // getLatestToast is null until a toast has been shown, so it is checked before its
            // view is read.
            assertTrue(settle(() -> ShadowToast.getLatestToast() != null
                    && texts(ShadowToast.getLatestToast().getView()).contains("二维码解析错误!"), 5000));
            scanning.findViewById(R.id.qr_search_btn).performClick();
            // The link's shape is the school's base URL, the loginWithToken path, and
            // schoolVersion and token as query values.
            scan(scanning, other.getBaseUrl() + "/mapi_v2/User/loginWithToken?schoolVersion=3&token=" + token);
            nextStarted(SchoolSplashActivity.class);
            assertEquals(other.getBaseUrl(), WeldemexApp.app.host);
            assertEquals(token, WeldemexApp.app.token);
            assertTrue(UserHelper.isLogin());

            // A fresh search page is built so its history list is read from what the switch
            // stored, not from the earlier page's views.
            Activity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
            ListView history = search.findViewById(R.id.login_near_lv);
            assertEquals("知享网校", texts(history).get(0));
            history.getAdapter().getView(0, null, history).performClick();
            nextStarted(DefaultPageActivity.class);
            // Two or more GET /systeminfo requests must reach the second school, so the history
            // pick has to contact it again after the QR switch.
            assertTrue(other.requests.stream().filter(r -> r.startsWith("GET /systeminfo")).count() >= 2);
        } finally {
            // Stopping in finally keeps the second server from outliving a failed assertion.
            other.stop();
        }
    }

    /** A school picked by address, then the first again from the history: each pick switches, as the about page shows. */
    @Test
    public void addressAndHistoryPicksSwitchSchool() throws Exception {
        SchoolServer other = SchoolServer.start(0);
        try {
            // Renaming only the second school's site makes the about page show which school is
            // current.
            other.getSchool().obj("site").addProperty("name", "第二网校");
            // The test's own server is picked first so that both schools end up in the history.
            pickByAddress(server.getBaseUrl());
            pickByAddress(other.getBaseUrl());
            assertTrue(aboutSchool().contains("第二网校"));

            Activity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
            ListView history = search.findViewById(R.id.login_near_lv);
            // The row is found by its name rather than taken at index 0, since the last pick may
            // be listed first; a missing name gives -1 and fails on getView.
            int first = texts(history).indexOf("知享网校");
            history.getAdapter().getView(first, null, history).performClick();
            assertTrue(settle(() -> server.getBaseUrl().equals(WeldemexApp.app.host), 8000));
            assertTrue(aboutSchool().contains("知享网校"));
        } finally {
            other.stop();
        }
    }

    /** The school's site as read, a SchoolResult, writes whole as a serializable extra does. */
    @Test
    public void siteResultSerializes() throws Exception {
        // The site info is read from the school's /mapi_v2 base, the same suffix the login link's
        // path uses.
        SchoolResult result = await(new SchoolServiceImpl().getSiteInfo(server.getBaseUrl() + "/mapi_v2"));
        assertEquals("知享网校", result.site.name);
        // writeObject throws if any reachable field is not serializable; the bytes are thrown
        // away, and only the absence of an exception is checked.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(result);
    }

    private static void pickByAddress(String address) throws Exception {
        // The search text opens the address dialog, which ShadowDialog then returns as the latest
        // dialog.
        Robolectric.buildActivity(SearchSchoolActivity.class).setup().get().findViewById(R.id.search_tv).performClick();
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.school_url_edit);
        edit.setText(address);
        // Firing IME_ACTION_SEARCH on the field acts as the keyboard's search key, which submits
        // the address.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The current host is the failure message, so a failed switch shows where the app ended
        // up.
        assertTrue(WeldemexApp.app.host, settle(() -> address.equals(WeldemexApp.app.host), 8000));
    }

    private static String aboutSchool() throws Exception {
        Activity about = Robolectric.buildActivity(AboutSchoolActivity.class).setup().get();
        // The about page's web view only records its URL here; the page is fetched directly so its
        // text can be searched.
        String url = ((com.tencent.smtt.sdk.WebView) about.findViewById(R.id.webView)).getUrl();
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void schemeLinksOpenCourseGoodsOrOtherSchool() throws Exception {
        // Routing depends on what the signed-in user has joined, so sign-in comes first.
        signIn();
        // a joined course opens its study page, another one its goods page
        wakeUp("school://127.0.0.1?courseId=1&goodsId=1");
        // The two targets carry their id under different extra names: courseId for the study page,
        // goods_id for the goods page.
        assertEquals(1, nextStarted(CourseStudyActivity.class).getIntExtra("courseId", 0));
        wakeUp("school://127.0.0.1?courseId=2&goodsId=2");
        assertEquals(2, nextStarted(GoodsActivity.class).getIntExtra("goods_id", 0));

        // a link to a school not visited yet switches to it; entering from its splash, its home opens the goods, once
        SchoolServer other = SchoolServer.start(0);
        try {
            wakeUp("school://localhost:" + Uri.parse(other.getBaseUrl()).getPort() + "?goodsId=3&protocol=http");
            // The splash is built from the exact intent that was started, so it receives the
            // link's extras.
            Activity splash = Robolectric.buildActivity(SchoolSplashActivity.class, nextStarted(SchoolSplashActivity.class)).setup().get();
            splash.findViewById(R.id.enter_sch_btn).performClick();
            assertEquals(3, nextStarted(DefaultPageActivity.class).getIntExtra("jump_goods_id", 0));
            assertEquals("http://localhost:" + Uri.parse(other.getBaseUrl()).getPort(), WeldemexApp.app.host);
            // A second tap on the same splash must start home without jump_goods_id, so the goods
            // id is used only once.
            splash.findViewById(R.id.enter_sch_btn).performClick();
            assertFalse(nextStarted(DefaultPageActivity.class).hasExtra("jump_goods_id"));
        } finally {
            other.stop();
        }
    }

    /** A link with a course but no goods closes again where it opens nothing: signed out, or the course not joined. */
    @Test
    public void schemeLinkToCourseWithoutGoodsClosesAgain() throws Exception {
        // No one is signed in yet, and the link has a course but no goodsId.
        Activity signedOut = Robolectric.buildActivity(SchemeWakeUpActivity.class,
                resolved("school://127.0.0.1?courseId=1", SchemeWakeUpActivity.class)).setup().get();
        assertTrue(settle(signedOut::isFinishing, 5000));
        signIn();
        Activity notJoined = Robolectric.buildActivity(SchemeWakeUpActivity.class,
                resolved("school://127.0.0.1?courseId=2", SchemeWakeUpActivity.class)).setup().get();
        assertTrue(settle(notJoined::isFinishing, 5000));
    }

    /** A deeplink to the assistant opens its chat for the link's domain; one without a target opens nothing. */
    @Test
    public void deeplinkOpensAssistantForItsDomain() throws Exception {
        signIn();
        deeplink("zhixiang://deeplink?domainId=course-1&to=ai");
        AIAssistantConfig config = (AIAssistantConfig) nextStarted(AIMessageListActivity.class).getSerializableExtra(AIConst.AI_CONFIG);
        assertEquals("course-1", config.getDomainId());
        deeplink("zhixiang://deeplink?domainId=course-1");
        // nextStarted has already taken the assistant's intent, so null here means the second link
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void deeplink(String link) {
        // setup() takes the activity through create, start and resume, where it acts on its link.
        Robolectric.buildActivity(DeeplinkActivity.class, resolved(link, DeeplinkActivity.class)).setup();
    }

    private static void wakeUp(String link) {
        Robolectric.buildActivity(SchemeWakeUpActivity.class, resolved(link, SchemeWakeUpActivity.class)).setup();
    }

    /** A link's VIEW intent as the system resolves it: to the activity expected, by the manifest's filters. */
    private static Intent resolved(String link, Class<? extends Activity> expected) {
        // BROWSABLE is added as a browser would add it, so only filters that accept browser links
        // match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        // The assertion fails if the manifest routes the link to any other activity.
        assertEquals(expected.getName(), found.activityInfo.name);
        // Setting the class name makes the intent explicit, so the activity built is exactly the
        // one that was resolved.
        return view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
    }
}
