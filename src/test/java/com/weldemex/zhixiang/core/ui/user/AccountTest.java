/*
 * Runs the account screens under Robolectric against the server object from AppTestBase. Each test
 * builds the activities it needs, types into their views and taps their buttons. It then waits
 * with settle for the app's sign-in state or the server's records, reached through
 * server.getSchool(), to change. When the app starts another screen, nextStarted catches that
 * intent and the test builds the screen from it, so a flow across several screens is replayed one
 * activity at a time. The private helpers at the end fill the login form, replay the register and
 * confirm pair, read the latest stored SMS code, find views of a type and read the last toast.
 */
package com.weldemex.zhixiang.core.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.DefaultPageActivity;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.setting.SettingActivity;
import com.weldemex.zhixiang.core.ui.setting.UserProfileActivity;
import com.weldemex.zhixiang.core.ui.setting.account.DestroyAccountActivity;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.ui.user.infocollect.UserInfoCollectDialog;
import com.weldemex.zhixiang.core.ui.user.infocollect.helper.UserInfoCollectHelper;
import com.weldemex.zhixiang.core.ui.user.login.FillUserInfoActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.user.login.bindphone.BindPhoneActivity;
import com.weldemex.zhixiang.core.ui.user.register.RegisterActivity;
import com.weldemex.zhixiang.core.ui.user.register.RegisterConfirmActivity;
import com.weldemex.zhixiang.core.ui.user.v8_2_35.register.RegisterActivity8_2_35;
import com.weldemex.zhixiang.core.ui.user.v8_2_35.register.RegisterConfirmActivity8_2_35;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: sign-in, register and password reset with the school's SMS code, and the account pages. */
public class AccountTest extends AppTestBase {

    /** The login buttons share one 2.5 s debounce window across screens: let it close. */
    @After
    public void closeDebounceWindow() throws InterruptedException {
        // settle is given a condition that never holds, so this is a plain wait of 2.6 s, just
        // past the 2.5 s window. With a shorter wait, the next test's first tap on a login button
        // could fall inside the window.
        settle(() -> false, 2600);
    }

    /**
     * Checks the name in two places: on the server, for the user found by the token the app
     * stored, and on the Me tab of a newly built home screen.
     */
    @Test
    public void loginSignsInAndMineShowsName() throws Exception {
        // login() taps the account button because the user name is not empty. The login screen
        // finishing is taken as the sign-in result.
        Activity login = login("student", "student123");
        assertTrue(settle(login::isFinishing, 8000));
        assertTrue(UserHelper.isLogin());
        assertEquals("student", server.getSchool().userByToken(WeldemexApp.app.token).get("nickname").getAsString());

        // The policy-agreed flag is set before home is built, as in every test here that builds
        // DefaultPageActivity.
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        FragmentActivity home = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        // The Me tab's fragment is found by its tag, MineFragment. The 1.5 s wait gives it time to
        // attach and fill its views before their texts are read.
        home.findViewById(R.id.nav_tab_mine).performClick();
        settle(() -> false, 1500);
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("MineFragment");
        assertTrue(texts(mine.getView()).contains("student"));
    }

    /** A wrong password shows the server's error; an empty field sends nothing. */
    @Test
    public void wrongPasswordShowsServerErrorAndEmptyFieldIsRefused() throws Exception {
        // The user name is not empty, so login() still taps the button with an empty password. No
        // login or token request may reach the server, and focus must move to the password field.
        Activity login = login("student", "");
        settle(() -> false, 500);
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("login") || r.contains("tokens")));
        assertTrue(login.findViewById(R.id.et_password).hasFocus());

        // Waits out the debounce window opened by the first tap; otherwise the second tap could be
        // ignored.
        settle(() -> false, 2600);
        ((TextView) login.findViewById(R.id.et_password)).setText("wrong-pass");
        login.findViewById(R.id.tv_account_login).performClick();
        // The toast must equal the server's message exactly; toast() trims the line break that
        // ends it.
        assertTrue(settle(() -> "用户名或密码错误".equals(toast()), 8000));
        assertFalse(UserHelper.isLogin());
    }

    /** The quick login tab, shown beside the account tab, signs in with the SMS code the school sent. */
    @Test
    public void quickLoginWithSmsCode() throws Exception {
        // Loads the school config before login opens. A width above zero then shows that the quick
        // login tab was laid out and is visible.
        await(new SchoolServiceImpl().SyncSchoolConfig());
        // With an empty user, login() only fills the form and agrees to the terms; it does not tap
        // login.
        Activity login = login("", "");
        settle(() -> false, 500);
        View tab = login.findViewById(R.id.lts_mobile_login);
        assertTrue(tab.getWidth() > 0);
        tab.performClick();
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800000003");
        // Tapping send asks the server for a code. After a 1 s wait, code() reads the last code
        // stored for this phone, so the test types exactly what the server will accept.
        login.findViewById(R.id.tv_send).performClick();
        settle(() -> false, 1000);
        ((TextView) login.findViewById(R.id.et_code)).setText(code("13800000003"));
        login.findViewById(R.id.tv_mobile_login).performClick();
        assertTrue(settle(login::isFinishing, 8000));
        // This phone belongs to the account "student", so the token the app now holds must resolve
        // to that user.
        assertEquals("student", server.getSchool().userByToken(WeldemexApp.app.token).get("nickname").getAsString());
    }

    /** Register with the SMS code the school sent, then find the password of an existing phone. */
    @Test
    public void registerAndFindPasswordWithSmsCode() throws Exception {
        // tv_register and tv_forget both start RegisterActivity from the same login screen.
        // confirm() builds that screen from the intent each tap started, so the intent's extras
        // reach it.
        Activity login = login("", "");
        login.findViewById(R.id.tv_register).performClick();
        confirm(nextStarted(RegisterActivity.class), "13900000009", "newpass123");
        // Registering signs the new user in, and the typed phone becomes that user's
        // verifiedMobile on the server.
        assertTrue(settle(UserHelper::isLogin, 8000));
        assertEquals("13900000009", server.getSchool().userByToken(WeldemexApp.app.token).get("verifiedMobile").getAsString());

        login.findViewById(R.id.tv_forget).performClick();
        // The phone already belongs to an account, so the same two screens reset that account's
        // password. The app then starts Login again, carrying the account as an extra.
        confirm(nextStarted(RegisterActivity.class), "13800000003", "changed123");
        Intent back = nextStarted(LoginActivity.class);
        assertEquals("13800000003", back.getStringExtra("find_password_account"));
        // that start clears the screens above the open Login, which (single top) takes it and fills in the account
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, login.getPackageManager().getActivityInfo(login.getComponentName(), 0).launchMode);
        // Robolectric only records the started intent and does not route it to the open activity.
        // The test therefore hands the intent to onNewIntent itself, as a single-top launch would.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, back);
        assertEquals("13800000003", ((TextView) login.findViewById(R.id.et_account_name)).getText().toString());
        // Signing in with the new password shows the reset reached the server.
        signIn("student", "changed123");
    }

    /** The older register screens: the code the school sent to the phone, then the password. */
    @Test
    public void registerOnOlderScreens() throws Exception {
        // The older flow splits phone and code across two activities: the phone screen starts the
        // confirm screen, and the test builds that screen from the caught intent.
        Activity register = Robolectric.buildActivity(RegisterActivity8_2_35.class).setup().get();
        ((TextView) register.findViewById(R.id.et_phone_num)).setText("13900000010");
        register.findViewById(R.id.tv_next).performClick();
        Activity confirm = Robolectric.buildActivity(RegisterConfirmActivity8_2_35.class, nextStarted(RegisterConfirmActivity8_2_35.class)).setup().get();
        ((TextView) confirm.findViewById(R.id.et_auth)).setText(code("13900000010"));
        ((TextView) confirm.findViewById(R.id.et_pwd)).setText("older123");
        ((CheckBox) confirm.findViewById(R.id.cb_protocol)).setChecked(true);
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(settle(UserHelper::isLogin, 8000));
        // The new account signs in with its phone number as the account name.
        signIn("13900000010", "older123");
    }

    /** A user without a phone binds one after signing in, with the school's SMS code; then the sign-in completes. */
    @Test
    public void bindPhoneAfterLogin() throws Exception {
        // User id 4 is the classmate. Removing verifiedMobile leaves the account without a phone.
        // Later the test reads this same object for the bound number, so it relies on the server
        // keeping this object as the record.
        JsonObject classmate = server.getSchool().find("users", 4);
        classmate.remove("verifiedMobile");
        Activity login = login("classmate", "classmate123");
        // Without a phone, login starts BindPhoneActivity instead of finishing, and its intent is
        // reused below to return the result.
        Intent bind = nextStarted(BindPhoneActivity.class);
        Activity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((TextView) phone.findViewById(R.id.et_mobile)).setText("13900000011");
        phone.findViewById(R.id.tv_send).performClick();
        settle(() -> false, 1000);
        ((TextView) phone.findViewById(R.id.et_code)).setText(code("13900000011"));
        phone.findViewById(R.id.tvOk).performClick();
        assertTrue(settle(phone::isFinishing, 8000));
        assertEquals("13900000011", classmate.get("verifiedMobile").getAsString());
        // The bind screen's result code is handed back to Login with the same intent that started
        // it. Only after that does the sign-in complete.
        shadowOf(login).receiveResult(bind, shadowOf(phone).getResultCode(), null);
        assertTrue(settle(UserHelper::isLogin, 8000));
    }

    /** Signed in: the profile edit is saved, the destroy application is filed after the password check, logout signs out. */
    @Test
    public void profileDestroyApplicationAndLogout() throws Exception {
        signIn();
        // User id 3 is the signed-in student, as elsewhere in these tests. The record is read
        // again after each step to see the saved values.
        JsonObject student = server.getSchool().find("users", 3);
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // Waits until the profile shows the signature already on the server before it is edited.
        assertTrue(settle(() -> shows(profile, "好好学习"), 8000));
        ((TextView) profile.findViewById(R.id.et_signature)).setText("天天向上");
        profile.findViewById(R.id.tv_update).performClick();
        assertTrue(settle(() -> "天天向上".equals(student.get("signature").getAsString()), 8000));

        // The destroy flow runs in order: agree, next step, pick the first reason, apply. Applying
        // opens the password check as a dialog fragment, which the short wait lets appear.
        FragmentActivity destroy = Robolectric.buildActivity(DestroyAccountActivity.class).setup().get();
        settle(() -> false, 1000);
        ((CheckBox) destroy.findViewById(R.id.cb_account_destroy_agreement)).setChecked(true);
        destroy.findViewById(R.id.next_step).performClick();
        destroy.findViewById(R.id.rb_reason_1).performClick();
        destroy.findViewById(R.id.btn_apply_account_destroy).performClick();
        settle(() -> false, 300);
        DialogFragment check = (DialogFragment) destroy.getSupportFragmentManager().findFragmentByTag("account_validate_dialog");
        ((TextView) check.getDialog().findViewById(R.id.et_pwd)).setText("student123");
        check.getDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(settle(() -> student.has("destroyStatus"), 8000));
        // The stored reason is the label text of the chosen radio button, read from the screen
        // rather than written out here.
        assertEquals(((TextView) destroy.findViewById(R.id.rb_reason_1)).getText().toString(), student.get("destroyReason").getAsString());

        FragmentActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_logout_btn).performClick();
        settle(() -> false, 300);
        // Logout asks for confirmation in a dialog fragment tagged logout; the short wait before
        // this line lets it be added.
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logout");
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(settle(() -> !UserHelper.isLogin(), 8000));
    }

    /** After joining the classroom, the school's info-collect form shows its fields and the answers reach the school. */
    @Test
    public void infoCollectFormSendsTheServerFields() throws Exception {
        signIn();
        // A bare AppCompatActivity hosts the form. The helper is built for the buy_after action on
        // classroom 1, and checkUserInfoCollect(true) starts the check against the server.
        ActivityController<AppCompatActivity> goods = Robolectric.buildActivity(AppCompatActivity.class).setup();
        settle(() -> false, 300);
        // The one-element array lets the listener lambda write the result. It stays null until the
        // listener runs.
        Boolean[] done = new Boolean[1];
        new UserInfoCollectHelper.Builder(goods.get()).setAction(UserInfoCollectEventRes.Action.buy_after)
                .setTargetType(StudyTargetType.classroom).setTargetId(1).build()
                .setResultListener(ok -> done[0] = ok).checkUserInfoCollect(true);
        View[] form = new View[1];
        // The assignment inside the condition keeps the form's view once the dialog shows its
        // title and the name and QQ fields.
        assertTrue(settle(() -> (form[0] = dialogView(goods.get())) != null && texts(form[0]).containsAll(List.of("学员信息登记", "姓名", "QQ")), 8000));
        List<EditText> fields = new ArrayList<>();
        collectEditTexts(form[0].findViewById(R.id.rvContent), fields);
        // The first two inputs found in the list get the name and the QQ number, which are the two
        // values checked after submitting.
        for (int i = 0; i < 2; i++) {
            fields.get(i).requestFocus();
            fields.get(i).setText(i == 0 ? "张三" : "12345");
        }
        // the region row's picker lists the provinces, and the first one's cities
        RecyclerView rows = form[0].findViewById(R.id.rvContent);
        // Only the rows the list has attached are scanned, so the region row must be among them to
        // be clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("所在地区")) {
                rows.getChildAt(i).performClick();
            }
        }
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks the picker dialog depth first, filling wheels in layout order, so the
        // provinces wheel comes before the cities wheel. It returns true once any picker is found.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null && collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels), 5000));
        assertTrue(Arrays.asList(wheels.get(0).getDisplayedValues()).containsAll(List.of("北京市", "广东省", "新疆维吾尔自治区")));
        assertEquals("北京市", wheels.get(1).getDisplayedValues()[0]);
        // The picker is closed without choosing anything, so the submission carries only the typed
        // name and QQ number.
        ShadowDialog.getLatestDialog().dismiss();

        form[0].findViewById(R.id.tvSubmit).performClick();
        assertTrue(settle(() -> Boolean.TRUE.equals(done[0]), 8000));
        // An always-true filter returns every stored result, and the first one is read. The
        // answers sit under the keys truename and qq.
        JsonObject values = server.getSchool().where("infoCollectResults", r -> true).get(0).getAsJsonObject("values");
        assertEquals("张三", values.get("truename").getAsString());
        assertEquals("12345", values.get("qq").getAsString());
    }

    /** The order page's info form opens with the form's title in its bar, and closes from the bar. */
    @Test
    public void infoCollectTitleDialogShowsTitleAndClosesFromBar() throws Exception {
        signIn();
        // A bare activity hosts the dialog. The event is fetched through the helper's observable
        // first, so the test knows the form title to look for.
        AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInfoCollectHelper helper = new UserInfoCollectHelper.Builder(order).setAction(UserInfoCollectEventRes.Action.buy_after)
                .setTargetType(StudyTargetType.classroom).setTargetId(1).build();
        UserInfoCollectEventRes event = await(helper.getUserInfoCollectEventObservable());
        Boolean[] passed = new Boolean[1];
        helper.setResultListener(ok -> passed[0] = ok).showDialogWithTitle(event);
        settle(() -> false, 500);
        DialogFragment form = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("UserInfoCollectTitleDialog");
        assertTrue(texts(form.getView()).contains(event.getFormTitle()));
        form.getView().findViewById(R.id.iv_back).performClick();
        settle(() -> false, 300);
        // Closing from the back icon removes the dialog fragment and reports false to the
        // listener. If the listener never ran, passed[0] stays null and unboxing it fails the
        // test.
        assertFalse(form.isAdded());
        assertFalse(passed[0]);
    }

    /** Home asks a user for the school's fields still unfilled, once: the value reaches the user's record, then home no longer asks. */
    @Test
    public void fillUserInfoOnceFromHome() throws Exception {
        // A site with the server's URL as host and url, and fill-after-login set to "1", becomes
        // the current school before sign-in.
        SiteInfo site = new SiteInfo();
        site.host = server.getBaseUrl();
        site.url = server.getBaseUrl();
        site.setFillUserInfoAfterLogin("1");
        WeldemexApp.app.setCurrentSchool(site);
        signIn();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        ActivityController<DefaultPageActivity> home = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        // Home starts FillUserInfoActivity by itself, and the test builds that screen from the
        // intent it started.
        Activity fill = Robolectric.buildActivity(FillUserInfoActivity.class, nextStarted(FillUserInfoActivity.class)).setup().get();
        ViewGroup form = fill.findViewById(R.id.ll_fill_form);
        // the QQ number the student gave before is not asked again
        assertTrue(settle(() -> texts(form).contains("真实姓名"), 8000));
        assertFalse(texts(form).contains("QQ号"));
        // Submit stays disabled until the remaining field has a value.
        assertFalse(fill.findViewById(R.id.tvSubmit).isEnabled());
        ((EditText) form.findViewById(R.id.et_value)).setText("张三");
        fill.findViewById(R.id.tvSubmit).performClick();
        assertTrue(settle(fill::isFinishing, 8000));
        // Submitting writes the typed value to the student's truename on the server.
        assertEquals("张三", server.getSchool().find("users", 3).get("truename").getAsString());

        // (the first start may have asked more than once) back home, nothing more is asked
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The loop above drained every recorded start, so any start seen after this pause and
        // resume comes from the return to home.
        home.pause().resume();
        settle(() -> false, 1500);
        // Each later start is checked, and none may reopen FillUserInfoActivity.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(FillUserInfoActivity.class.getName()));
        }
    }

    /** A new nickname and avatar saved in the profile show on the Me tab. */
    @Test
    public void profileNicknameAndAvatarReachMeTab() throws Exception {
        signIn();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        ActivityController<DefaultPageActivity> home = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        home.get().findViewById(R.id.nav_tab_mine).performClick();
        settle(() -> false, 1500);
        Fragment mine = home.get().getSupportFragmentManager().findFragmentByTag("MineFragment");
        // Home is paused and stopped while the profile is in front. Starting it again later must
        // refresh the Me tab it still holds.
        home.pause().stop();
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertTrue(settle(() -> shows(profile, "好好学习"), 8000));
        // the picture the picker hands back goes up as the profile screen sends it
        File picture = new File(profile.getCacheDir(), "face.png");
        // Writes a 120 by 120 PNG into the cache dir. The private uploadImage is then called
        // through reflection with that file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Method upload = UserProfileActivity.class.getDeclaredMethod("uploadImage", File.class);
        upload.setAccessible(true);
        upload.invoke(profile, picture);
        // The upload counts as done once the server holds any record in avatarFiles.
        assertTrue(settle(() -> !server.getSchool().where("avatarFiles", f -> true).isEmpty(), 8000));
        settle(() -> false, 500);
        // an empty nickname is refused with the school's message
        ((TextView) profile.findViewById(R.id.et_username)).setText("");
        profile.findViewById(R.id.tv_update).performClick();
        assertTrue(settle(() -> "昵称不能为空".equals(toast()), 8000));
        // The refused edit leaves the nickname on the server unchanged.
        assertEquals("student", server.getSchool().find("users", 3).get("nickname").getAsString());
        ((TextView) profile.findViewById(R.id.et_username)).setText("学霸");
        profile.findViewById(R.id.tv_update).performClick();
        // The result of this wait is not asserted; the Me tab check below fails if the new
        // nickname never arrived.
        settle(() -> server.getSchool().find("users", 3).get("nickname").getAsString().equals("学霸"), 8000);
        settle(() -> false, 500);
        home.start().resume();
        assertTrue(settle(() -> texts(mine.getView()).contains("学霸"), 8000));
        String avatar = server.getSchool().where("avatarFiles", f -> true).get(0).get("url").getAsString();
        // The uploaded file's URL must become both the server's avatarUrl and the medium avatar of
        // the user the app stores locally.
        assertEquals(avatar, server.getSchool().find("users", 3).get("avatarUrl").getAsString());
        assertEquals(avatar, new UserServiceImpl().getUserInfo().getMediumAvatar());
    }

    /** The school's phones dialog on the Me tab keeps its numbers when the system recreates the screen (a turn, a restore). */
    @Test
    public void schoolPhonesStayWhenScreenIsRecreated() throws Exception {
        // No sign-in: the school phones dialog opens from the Me tab without an account.
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        ActivityController<DefaultPageActivity> home = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        home.get().findViewById(R.id.nav_tab_mine).performClick();
        settle(() -> false, 1500);
        home.get().findViewById(R.id.rl_phone).performClick();
        // The supplier returns an empty list while the dialog or its view is missing, so polling
        // across the recreate fails the condition instead of throwing.
        java.util.function.Supplier<List<String>> shown = () -> {
            Fragment dialog = home.get().getSupportFragmentManager().findFragmentByTag("MineFragment")
                    .getChildFragmentManager().findFragmentByTag("PhoneServicesDialog");
            return dialog == null || dialog.getView() == null ? new ArrayList<>() : texts(dialog.getView());
        };
        assertTrue(settle(() -> shown.get().toString().contains("010-00000000"), 8000));
        // recreate() destroys the activity and builds a new one; home.get() then returns the new
        // instance, and the supplier looks up the dialog again each time.
        home.recreate();
        assertTrue(shown.get().toString(), settle(() -> shown.get().toString().contains("010-00000000"), 8000));
    }

    /** A phone typed with a trailing space, as keyboards add, gets its code as the number itself. */
    @Test
    public void registerSendsTheTrimmedPhone() throws Exception {
        // With an empty user, login() taps nothing. Register is opened from the login screen, and
        // its start is caught for the next line.
        login("", "").findViewById(R.id.tv_register).performClick();
        Activity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted(RegisterActivity.class)).setup().get();
        ((TextView) register.findViewById(R.id.et_phone_num)).setText("13900000013 ");
        register.findViewById(R.id.tv_next).performClick();
        nextStarted(RegisterConfirmActivity.class);
        // Exactly one code must be stored under the phone without the trailing space.
        assertEquals(1, server.getSchool().where("smsCodes", c -> "13900000013".equals(c.get("mobile").getAsString())).size());
    }

    /** A second code for the phone within a minute asks for the slide captcha: a wrong slide is refused, the right one sends the code. */
    @Test
    public void captchaRefusesWrongSlideAndPassesRightOne() throws Exception {
        Activity login = login("", "");
        login.findViewById(R.id.tv_register).performClick();
        FragmentActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted(RegisterActivity.class)).setup().get();
        ((TextView) register.findViewById(R.id.et_phone_num)).setText("13900000012");
        register.findViewById(R.id.tv_next).performClick();
        nextStarted(RegisterConfirmActivity.class);
        // The second request for the same phone comes 3.1 s later, well inside the minute, so it
        // is the request that triggers the captcha.
        settle(() -> false, 3100);
        register.findViewById(R.id.tv_next).performClick();
        DialogFragment[] captcha = new DialogFragment[1];
        // Waits until the captcha dialog is added, its dialog exists and its slider is enabled.
        assertTrue(settle(() -> (captcha[0] = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("CaptchaValidateDialog")) != null
                && captcha[0].getDialog() != null && captcha[0].getDialog().findViewById(R.id.sv_slider).isEnabled(), 8000));
        // Position 0 is the wrong answer here, so the slide is refused and no second code is sent.
        slide(captcha[0], 0);
        assertTrue(settle(() -> "验证失败，请重试".equals(toast()), 8000));
        assertEquals(1, server.getSchool().where("smsCodes", c -> "13900000012".equals(c.get("mobile").getAsString())).size());

        // Waits until the captchas table holds one record and the slider is enabled again. That
        // record's positionX is then the right answer.
        assertTrue(settle(() -> server.getSchool().where("captchas", c -> true).size() == 1 && captcha[0].getDialog().findViewById(R.id.sv_slider).isEnabled(), 8000));
        settle(() -> false, 1000);
        slide(captcha[0], server.getSchool().where("captchas", c -> true).get(0).get("positionX").getAsInt());
        // The right slide lets the second code through, so two codes are now stored for the phone.
        assertTrue(settle(() -> server.getSchool().where("smsCodes", c -> "13900000012".equals(c.get("mobile").getAsString())).size() == 2, 8000));
        nextStarted(RegisterConfirmActivity.class);
    }

    /** Drags the captcha's slider to the piece's x in the picture's pixels (the piece travels 250 px of 300) and lets go. */
    private static void slide(DialogFragment captcha, int x) throws Exception {
        SeekBar bar = captcha.getDialog().findViewById(R.id.sv_slider);
        // Maps the picture x to slider progress; for example, x = 0 gives 20 and x = 3 gives 140.
        bar.setProgress(x * 40 + 20);
        // setProgress does not call onTouch, so the release is built with ACTION_UP and handed to
        // the slider's touch listener directly. The 300 ms wait lets the dialog react.
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
        shadowOf(bar).getOnTouchListener().onTouch(bar, up);
        settle(() -> false, 300);
    }

    /**
     * Returns the view of the first UserInfoCollectDialog among the activity's fragments. It
     * returns null when none is added, or the fragment's own null view before that view exists.
     */
    private static View dialogView(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoCollectDialog) {
                return f.getView();
            }
        }
        return null;
    }

    /** Adds the views of the type under v to out; true when any were found. */
    private static <T extends View> boolean collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, out);
        }
        // The result counts items already in out, so a list reused across calls keeps returning
        // true.
        return !out.isEmpty();
    }

    /**
     * Gathers EditTexts depth first, so they come out in layout order, and a parent is added
     * before its children.
     */
    private static void collectEditTexts(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectEditTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The last code the school sent to the phone. */
    private String code(String phone) {
        List<JsonObject> codes = server.getSchool().where("smsCodes", s -> phone.equals(s.get("mobile").getAsString()));
        // The last match is the newest code. When none was stored for the phone, the get throws
        // IndexOutOfBoundsException.
        return codes.get(codes.size() - 1).get("code").getAsString();
    }

    /** Sends the code for the phone on the register (or find password) screen, then confirms it with the password. */
    private void confirm(Intent start, String phone, String password) throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();
        ((TextView) register.findViewById(R.id.et_phone_num)).setText(phone);
        register.findViewById(R.id.tv_next).performClick();
        Intent next = nextStarted(RegisterConfirmActivity.class);
        Activity confirm = Robolectric.buildActivity(RegisterConfirmActivity.class, next).setup().get();
        ((TextView) confirm.findViewById(R.id.et_auth)).setText(code(phone));
        ((TextView) confirm.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) confirm.findViewById(R.id.cb_protocol)).setChecked(true);
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The 1.5 s wait gives the confirm request time to run; callers then wait on their own
        // condition.
        settle(() -> false, 1500);
    }

    /** Opens the login screen, types the account and password, agrees to the terms and taps login. */
    private static Activity login(String user, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((TextView) login.findViewById(R.id.et_account_name)).setText(user);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // With an empty user, the form is left for the test to drive and login is not tapped.
        if (!user.isEmpty()) {
            login.findViewById(R.id.tv_account_login).performClick();
        }
        return login;
    }

    /**
     * Returns null when no toast has been shown. Otherwise it returns the shadow's text, or, when
     * that is null, the joined texts of the toast's custom view, trimmed.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // the app's toasts end its server messages with a line break
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast().trim() : String.join("", texts(t.getView())).trim();
    }
}
