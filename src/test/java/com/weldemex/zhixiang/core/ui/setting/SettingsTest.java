/*
 * Walks the settings screens in a single signed-in test, following each row click to the activity
 * it started and building that activity from the intent. A second SchoolServer is started on the
 * port from the app_update_host string, so the policy pages and the version check have something
 * to answer them. It is stopped in a finally block whatever the outcome. The helpers confirm a
 * dialog by fragment tag, read a URL's body as text, and switch the language and restart the home
 * page.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.DefaultPageActivity;
import com.weldemex.zhixiang.core.ui.app.dialog.PolicyAndServiceDialog;
import com.weldemex.zhixiang.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.zhixiang.core.ui.setting.about.AboutActivity;
import com.weldemex.zhixiang.core.ui.setting.language.LanguageActivity;
import com.weldemex.zhixiang.server.SchoolServer;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminders, the policy pages, feedback, about and update, language. */
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsPagesWork() throws Exception {
        signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // reminders: on this system the rows open the IM channel's settings; before 8.0 the switches persist
        settings.findViewById(R.id.rl_msg_notify).performClick();
        Activity reminder = Robolectric.buildActivity(MsgReminderActivity.class, nextStarted(MsgReminderActivity.class)).setup().get();
        reminder.findViewById(R.id.rl_sound).performClick();
        // On the current SDK the sound row opens the system settings for the channel_im
        // notification channel rather than toggling a switch.
        assertEquals("channel_im", shadowOf(reminder).getNextStartedActivity().getStringExtra("android.provider.extra.CHANNEL_ID"));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 25 so the reminder screen takes its older path, where the checkbox
        // itself is saved; the real value is restored in finally for everything that follows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            CheckBox sound = Robolectric.buildActivity(MsgReminderActivity.class).setup().get().findViewById(R.id.cb_msg_sound);
            boolean was = sound.isChecked();
            sound.performClick();
            // A freshly built screen reads the stored state, so a flipped checkbox proves that the
            // click was persisted.
            CheckBox again = Robolectric.buildActivity(MsgReminderActivity.class).setup().get().findViewById(R.id.cb_msg_sound);
            assertNotEquals(was, again.isChecked());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // protocol page, from the settings' agreements row: privacy, service agreement (the school's terms) and disclaimer, the app's pages from this machine
        settings.findViewById(R.id.rl_account_equity).performClick();
        Activity protocol = Robolectric.buildActivity(ProtocolActivity.class, nextStarted(ProtocolActivity.class)).setup().get();
        protocol.findViewById(R.id.rl_privacy_policy).performClick();
        Activity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, nextStarted(PrivacyPolicyActivity.class)).setup().get();
        // The port is taken from the app_update_host resource, so the app's own URLs on that host
        // reach this server.
        SchoolServer platform = SchoolServer.start(Uri.parse(settings.getString(R.string.app_update_host)).getPort());
        try {
            assertTrue(fetch(shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl()).contains("隐私政策"));
            assertEquals(View.VISIBLE, protocol.findViewById(R.id.rl_service_agreement).getVisibility());
            protocol.findViewById(R.id.rl_service_agreement).performClick();
            Activity terms = Robolectric.buildActivity(ServiceAgreementActivity.class, nextStarted(ServiceAgreementActivity.class)).setup().get();
            String url = shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("使用本网校即表示同意遵守本协议"));
            protocol.findViewById(R.id.rl_disclaimer).performClick();
            Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, nextStarted(DisclaimerActivity.class)).setup().get();
            assertTrue(fetch(shadowOf((WebView) disclaimer.findViewById(R.id.web_view)).getLastLoadedUrl()).contains("免责声明"));
            // and the launch dialog's disclaimer link
            PolicyAndServiceDialog policy = PolicyAndServiceDialog.newInstance();
            policy.show(((FragmentActivity) settings).getSupportFragmentManager(), "policy");
            // The condition never holds; the call is used only to give the dialog time to show.
            settle(() -> false, 300);
            TextView message = policy.getView().findViewById(R.id.tv_message);
            Spanned text = (Spanned) message.getText();
            int link = text.toString().indexOf(settings.getString(R.string.disclaimer_content4));
            // The link is found by the position of the disclaimer text in the message, and the
            // span covering its first character is clicked.
            text.getSpans(link, link + 1, ClickableSpan.class)[0].onClick(message);
            assertTrue(fetch(nextStarted(DisclaimerActivity.class).getStringExtra("url")).contains("免责声明"));

            // feedback reaches the school, with the type chosen
            Activity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
            ((EditText) feedback.findViewById(R.id.suggestion_info_edt)).setText("播放器偶尔卡顿");
            feedback.findViewById(R.id.suggestion_type_fix).performClick();
            // Choosing fix unchecks bug, so exactly one type is sent.
            assertFalse(((RadioButton) feedback.findViewById(R.id.suggestion_type_bug)).isChecked());
            feedback.findViewById(R.id.suggestion_submit).performClick();
            assertTrue(settle(() -> server.getSchool().list("suggestions").toString().contains("播放器偶尔卡顿"), 5000));
            // The filter accepts every row, so get(0) is the first stored suggestion.
            assertEquals("fix", server.getSchool().where("suggestions", o -> true).get(0).get("type").getAsString());

            // about: the version, and the newer build the platform's version service (the stand-in on
            // the app_update_host setting's port) now has
            JsonObject build = platform.getSchool().obj("settings").getAsJsonObject("appVersion");
            build.addProperty("version", "4.13.0");
            // The platform now offers 4.13.0 with versionCode 191, while the installed build shown
            // is 4.12.1 with code 190.
            build.addProperty("versionCode", 191);
            settings.findViewById(R.id.rl_about).performClick();
            Activity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(AboutActivity.class)).setup().get();
            assertTrue(settle(() -> about.findViewById(R.id.iv_update).getVisibility() == View.VISIBLE, 5000));
            assertTrue(shows(about, about.getString(R.string.label_update_version_title) + " 4.12.1 - 190"));
            // Update Now downloads the new build to its end (the download learns its length from the school's answer), then installs it
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            about.findViewById(R.id.rl_update).performClick();
            settle(() -> false, 300);
            // Two confirmations follow in order: the upgrade dialog first, then the Wi-Fi dialog.
            clickConfirm((FragmentActivity) about, "'showUpgrade'");
            clickConfirm((FragmentActivity) about, "isWifiDialog");
            // A one-slot array lets the lambda store the started intent for the checks that
            // follow.
            Intent[] install = new Intent[1];
            assertTrue(settle(() -> (install[0] = shadowOf(about.getApplication()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()), 10000));
            // The install intent views the downloaded file as an Android package.
            assertEquals("application/vnd.android.package-archive", install[0].getType());

            // before any school is chosen, the search page's agreement link shows the app's agreement from this machine
            Activity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
            search.findViewById(R.id.tv_policy).performClick();
            Activity agreement = Robolectric.buildActivity(ServiceAgreementActivity.class, nextStarted(ServiceAgreementActivity.class)).setup().get();
            String agreementUrl = shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(new String(new URL(agreementUrl).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        } finally {
            platform.stop();
        }

        // language: the choice is saved, home restarts, and the screens follow it
        switchLanguage(settings, R.id.rl_lang_zh_CN);
        // After switching to Chinese, a new about screen shows its label in Chinese; after
        // switching to English, the same label is in English.
        assertTrue(shows(Robolectric.buildActivity(AboutActivity.class).setup().get(), "当前版本 4.12.1"));
        switchLanguage(settings, R.id.rl_lang_en);
        assertTrue(shows(Robolectric.buildActivity(AboutActivity.class).setup().get(), "Current version 4.12.1"));
    }

    /**
     * The dialog must already be showing under this tag; otherwise the lookup gives null and the
     * call fails.
     */
    private static void clickConfirm(FragmentActivity activity, String tag) throws InterruptedException {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        settle(() -> false, 300);
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole response body as UTF-8 text.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Opens the language screen from the settings row, saves the chosen option, then builds the
     * home page that the save started and waits for it.
     */
    private static void switchLanguage(Activity settings, int choice) throws Exception {
        settings.findViewById(R.id.rl_lang).performClick();
        Activity language = Robolectric.buildActivity(LanguageActivity.class, nextStarted(LanguageActivity.class)).setup().get();
        language.findViewById(choice).performClick();
        language.findViewById(R.id.btn_save_lang).performClick();
        Robolectric.buildActivity(DefaultPageActivity.class, nextStarted(DefaultPageActivity.class)).setup();
        settle(() -> false, 500);
    }
}
