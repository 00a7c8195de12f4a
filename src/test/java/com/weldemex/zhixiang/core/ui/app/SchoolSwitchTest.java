package com.weldemex.zhixiang.core.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.aiassistant.AIAssistantConfig;
import com.weldemex.aiassistant.AIConst;
import com.weldemex.aiassistant.AIMessageListActivity;
import com.weldemex.zhixiang.core.ui.setting.DeeplinkActivity;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.zhixiang.core.ui.app.searchschool.helper.QRSchoolChangeHandler;
import com.weldemex.zhixiang.core.ui.app.start.SchoolSplashActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** School (job 2): a school QR switches school and signs in, the history lists it; scheme links route. */
public class SchoolSwitchTest extends AppTestBase {

    @Test
    public void qrSwitchesSchoolAndHistoryListsIt() throws Exception {
        SchoolServer other = SchoolServer.start(0);
        try {
            String token = other.getSchool().issueToken(3);
            // the first screen is recreated once as the app applies its language: scan from the settled one
            ActivityController<AppCompatActivity> scanner =
                    Robolectric.buildActivity(AppCompatActivity.class).setup();
            settle(() -> false, 300);
            new QRSchoolChangeHandler.Builder(scanner.get()).build()
                    .setSchoolCodeUrl(other.getBaseUrl() + "/mapi_v2/User/loginWithToken?schoolVersion=3&token=" + token);
            nextStarted(SchoolSplashActivity.class);
            assertEquals(other.getBaseUrl(), WeldemexApp.app.host);
            assertEquals(token, WeldemexApp.app.token);
            assertTrue(UserHelper.isLogin());

            Activity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
            ListView history = search.findViewById(R.id.login_near_lv);
            assertEquals("知享网校", texts(history).get(0));
            history.getAdapter().getView(0, null, history).performClick();
            nextStarted(DefaultPageActivity.class);
            assertTrue(other.requests.stream().filter(r -> r.startsWith("GET /systeminfo")).count() >= 2);
        } finally {
            other.stop();
        }
    }

    @Test
    public void schemeLinksOpenCourseGoodsOrOtherSchool() throws Exception {
        signIn();
        // a joined course opens its study page, another one its goods page
        wakeUp("school://127.0.0.1?courseId=1&goodsId=1");
        assertEquals(1, nextStarted(CourseStudyActivity.class).getIntExtra("courseId", 0));
        wakeUp("school://127.0.0.1?courseId=2&goodsId=2");
        assertEquals(2, nextStarted(GoodsActivity.class).getIntExtra("goods_id", 0));

        // a link to another school switches to it, then its home opens the goods
        SchoolServer other = SchoolServer.start(0);
        try {
            new SchoolServiceImpl().saveSplash("知享网校");
            wakeUp("school://localhost:" + Uri.parse(other.getBaseUrl()).getPort() + "?goodsId=3&protocol=http");
            assertEquals(3, nextStarted(DefaultPageActivity.class).getIntExtra("jump_goods_id", 0));
            assertEquals("http://localhost:" + Uri.parse(other.getBaseUrl()).getPort(), WeldemexApp.app.host);
        } finally {
            other.stop();
        }
    }

    /** A deeplink to the assistant opens its chat for the link's domain; one without a target opens nothing. */
    @Test
    public void deeplinkOpensAssistantForItsDomain() throws Exception {
        signIn();
        deeplink("school://127.0.0.1/deeplink?domainId=course-1&to=ai");
        AIAssistantConfig config = (AIAssistantConfig) nextStarted(AIMessageListActivity.class).getSerializableExtra(AIConst.AI_CONFIG);
        assertEquals("course-1", config.getDomainId());
        deeplink("school://127.0.0.1/deeplink?domainId=course-1");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void deeplink(String link) {
        Robolectric.buildActivity(DeeplinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity.class)).setup();
    }

    private static void wakeUp(String link) {
        Robolectric.buildActivity(SchemeWakeUpActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SchemeWakeUpActivity.class)).setup();
    }
}
