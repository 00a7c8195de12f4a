/*
 * Drives the app's launch from StartActivity under Robolectric, which records started activities
 * without running them. Each step therefore takes the next intent off the application's
 * started-activity queue, checks its target, and builds that activity from the intent itself.
 * `launch` starts StartActivity from a launcher intent, `dialog` waits for a dialog fragment by
 * tag, `nextStarted` waits for and consumes the next started intent, and `click` taps the nearest
 * clickable view. `savedSchoolSignedIn` prepares the saved school, sign-in, consent and splash
 * state that a second start finds. Tests that need a school server store it in `server`, and the
 * After hook stops it.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.zhixiang.core.ui.app.start.SchoolSplashActivity;
import com.weldemex.zhixiang.core.ui.app.start.StartActivity;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.weldemex.zhixiang.core.AppTestBase.settle;
import static com.weldemex.zhixiang.core.AppTestBase.signIn;
import static com.weldemex.zhixiang.core.AppTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch from StartActivity: policy consent, the splash plugin, school search and the home
 * page, and the signed-in start with a saved school and token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    /**
     * Null in tests that never start a server, such as the declining test.
     */
    private SchoolServer server;

    @After
    public void stopServer() {
        // The declining test starts no server, so this check skips the stop there.
        if (server != null) {
            server.stop();
        }
    }

    /** Fresh install: agree, pass the splash, search the school by name, pick it, enter: home. */
    @Test
    public void freshInstallAgreesSearchesSchoolAndOpensHome() throws Exception {
        // school search asks the school directory, which the stand-in answers on its port
        server = SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.school_search_host)).getPort());
        // With no consent saved, the launch shows the policy dialog first.
        StartActivity<?> start = launch();
        DialogFragment policy = dialog(start, "PolicyAndServiceDialog");
        click(policy.getDialog().findViewById(R.id.btn_confirm));
        // A new service instance reads the consent back, so this shows that consent was saved and
        // not only held by the dialog.
        assertTrue(new SchoolServiceImpl().isAgreeShowPolicy());

        // the splash plugin, run by name for a result; its button lets the launch go on
        Intent splashIntent = nextStarted();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // The splash is built from the recorded intent, because Robolectric never starts it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        click(splash.findViewById(R.id.splash_ok_btn));
        assertTrue(splash.isFinishing());
        // Hands the splash's result code back to StartActivity, as the framework would when an
        // activity started for a result finishes. Only after this does the next step of the launch
        // start school search.
        shadowOf(start).receiveResult(splashIntent, shadowOf(splash).getResultCode(), null);

        // no school saved: school search
        Intent searchIntent = nextStarted();
        assertEquals(SearchSchoolActivity.class.getName(), searchIntent.getComponent().getClassName());
        // StartActivity finishes once it hands off to search, so pressing back does not return to
        // it.
        assertTrue(start.isFinishing());
        Activity search = Robolectric.buildActivity(SearchSchoolActivity.class, searchIntent).setup().get();
        click(search.findViewById(R.id.search_tv));
        Dialog searchDialog = ShadowDialog.getLatestDialog();
        TextView field = searchDialog.findViewById(R.id.school_url_edit);
        field.setText("知享");
        // Sends the search action as the keyboard's search key would, which runs the search
        // without a separate button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(settle(() -> searchDialog.findViewById(R.id.net_school_tv) != null, 5000));
        // The server logs each request line, and only the path prefix with the keyword parameter
        // is checked.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /v1/schools?keyword=")));
        TextView found = searchDialog.findViewById(R.id.net_school_tv);
        assertEquals("知享网校", found.getText().toString());
        click(found);

        // picking it sets the host and shows the school's splash pages, whose button enters home
        Intent schoolSplash = nextStarted();
        assertEquals(SchoolSplashActivity.class.getName(), schoolSplash.getComponent().getClassName());
        // Both the host held in memory and the host saved by the school service must point at the
        // picked school.
        assertEquals(server.getBaseUrl(), WeldemexApp.app.host);
        assertEquals(server.getBaseUrl(), new SchoolServiceImpl().getSchoolHost());
        Activity splashPages = Robolectric.buildActivity(SchoolSplashActivity.class, schoolSplash).setup().get();
        click(splashPages.findViewById(R.id.enter_sch_btn));
        Intent home = nextStarted();
        assertEquals(DefaultPageActivity.class.getName(), home.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(DefaultPageActivity.class, home).setup().get();
        // With a condition that never holds, settle only waits the given time, which lets the home
        // page add its fragments.
        settle(() -> false, 1000);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("DiscoveryFragment"));
        assertFalse(UserHelper.isLogin());
    }

    /** Declining shows the reminder: it offers the policy again, or quits. */
    @Test
    public void decliningShowsReminderThatOffersPolicyAgainOrQuits() throws Exception {
        StartActivity<?> start = launch();
        DialogFragment policy = dialog(start, "PolicyAndServiceDialog");
        click(policy.getDialog().findViewById(R.id.btn_cancel));
        // Cancelling the policy replaces it with a reminder alert, found by its own tag.
        DialogFragment reminder = dialog(start, "ESAlertDialog");
        assertEquals(start.getString(R.string.reminder_dialog_title),
                ((TextView) reminder.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // Declining does not save consent.
        assertFalse(new SchoolServiceImpl().isAgreeShowPolicy());

        click(reminder.getDialog().findViewById(R.id.btn_confirm));
        // The fragment is looked up again because the reminder shows the policy dialog anew.
        policy = dialog(start, "PolicyAndServiceDialog");
        assertTrue(policy.getDialog().isShowing());

        click(policy.getDialog().findViewById(R.id.btn_cancel));
        reminder = dialog(start, "ESAlertDialog");
        click(reminder.getDialog().findViewById(R.id.btn_cancel));
        assertTrue(start.isFinishing());
        // Quitting finishes the start screen and starts no other activity, so the queue is empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A saved school and token (consent given, splash seen): the home page opens signed in. */
    @Test
    public void savedSchoolAndTokenOpenHomeSignedIn() throws Exception {
        savedSchoolSignedIn();

        StartActivity<?> start = launch();
        // With consent and splash already saved, the first started intent is home itself, without
        // the policy dialog or the splash.
        Intent home = nextStarted();
        assertEquals(DefaultPageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(start.isFinishing());
        assertTrue(UserHelper.isLogin());

        FragmentActivity page = Robolectric.buildActivity(DefaultPageActivity.class, home).setup().get();
        click(page.findViewById(R.id.nav_tab_mine));
        settle(() -> false, 1500);
        Fragment mine = page.getSupportFragmentManager().findFragmentByTag("MineFragment");
        assertNotNull(mine);
        // The mine page shows the signed-in user's name, taken from the server.
        assertTrue(texts(mine.getView()).contains("student"));
    }

    /** A saved token the server no longer knows is cleared: the home page opens signed out. */
    @Test
    public void unknownTokenIsClearedAndHomeOpensSignedOut() throws Exception {
        savedSchoolSignedIn();
        // The server now rejects the token that signIn saved.
        server.getSchool().revokeToken(WeldemexApp.app.token);

        launch();
        assertEquals(DefaultPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The launch cleared the rejected token, so the user is no longer signed in.
        assertFalse(UserHelper.isLogin());
    }

    /** A school picked, the student signed in, consent given and the splash seen, as a second start finds them. */
    private void savedSchoolSignedIn() throws Exception {
        // Port 0 lets the server take any free port. Only the fresh-install test needs the fixed
        // port taken from the school search host.
        server = SchoolServer.start(0);
        SiteInfo site = new SiteInfo();
        site.host = server.getBaseUrl();
        site.url = server.getBaseUrl();
        site.name = "school";
        // Saving the site makes it the current school, and signIn then signs in against it.
        WeldemexApp.app.setCurrentSchool(site);
        signIn();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        // Marks the splash as seen, so the launch skips it.
        new AppServiceImpl().setSplashed();
    }

    /** Starts the app from the launcher; the first start applies the app language by recreating the screen. */
    private static StartActivity<?> launch() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, intent).setup();
        // Waits so that the screen recreated by the first start settles before it is returned.
        settle(() -> false, 300);
        return start.get();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // The result of settle is ignored here, so a dialog that never appears fails at
        // assertNotNull, with the tag as the message.
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private static Intent nextStarted() throws InterruptedException {
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertNotNull("no activity started", next[0]);
        return next[0];
    }

    /** A tap: goes to the view, or to the nearest parent that takes clicks. */
    private static void click(View v) throws InterruptedException {
        // Climbs from a view that takes no clicks, such as a label inside a row. It stops at a
        // clickable view or at the top of the hierarchy, and the last view reached is clicked
        // either way.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Gives the work posted by the click time to run before the caller checks its effects.
        settle(() -> false, 100);
    }

}
