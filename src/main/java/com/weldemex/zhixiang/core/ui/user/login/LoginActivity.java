/*
 * Runs the login screen, which offers three routes: account and password, SMS-code quick login,
 * and authorization through a third-party platform via ShareSDK. Text watchers keep the submit
 * buttons enabled only while their fields are filled. Each submit goes to the presenter, which
 * answers through the LoginContract.View callbacks in this class. A successful user result may
 * pass through a mobile-binding check. It then goes through saveLoginDataAndCheckMigration, which
 * stores the user, sets the OK result and asks the presenter to check migration before the screen
 * closes through toNext. Third-party results come back as sticky MessageEvents carrying a token
 * array, and the screen completes them with a token login.
 */
package com.weldemex.zhixiang.core.ui.user.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.sharelib.PlatformActionListenerProcessor;
import com.weldemex.sharelib.ThirdPartyLogin;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;
import com.weldemex.zhixiang.core.bean.user.MobileBind;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.databinding.ActivityLoginBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.CacheDataMigrationNoticeDialogFragment;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.ui.user.login.bindphone.BindPhoneActivity;
import com.weldemex.zhixiang.core.ui.user.register.RegisterActivity;
import com.weldemex.zhixiang.core.ui.user.v8_2_35.forgetPassword.ForgetPasswordActivity;
import com.weldemex.zhixiang.core.ui.user.v8_2_35.register.RegisterActivity8_2_35;
import com.weldemex.zhixiang.core.ui.widget.dialog.BottomAgreePrivacyDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.OpenLoginUtil;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginContract.Presenter> implements LoginContract.View {

    /**
     * Request code used only by startLogin when it starts this screen with startActivityForResult.
     */
    public static final int TYPE_LOGIN = 1;
    /**
     * Intent extra key for an int code, read into mMessageCode by initIntentData and onNewIntent;
     * after login any nonzero value other than 3 is reposted as a sticky MessageEvent.
     */
    public static final String CALLBACK_CODE = "callback_code";
    /**
     * Intent extra key read only in onNewIntent, where a non-empty value prefills the account
     * field, unless a callback code is also present.
     */
    public static final String ACCOUNT = "find_password_account";
    public static final int OK = 1003;
    /**
     * Local school settings loaded in initView; when null, registration stays allowed and the
     * third-party layout keeps its layout-defined visibility.
     */
    private UserSettingBean userSetting;
    /**
     * Guards against starting a second third-party login while one is running; it is set in
     * loginByPlatform and cleared on platform error, a caught exception, a type 47 event and every
     * onResume.
     */
    private boolean mIsClick;
    /**
     * Set from a type 16 sticky event: index 0 is the token sent to apiLoginWithToken, and index 1
     * is copied into user.thirdParty in loginWithToken.
     */
    private String[] mThirdMsg;
    /**
     * Shared by all instances and checked under the class lock in startLogin; it stays true until
     * onDestroy, and the launch overloads neither check nor set it.
     */
    private static boolean isRun;
    /**
     * Token returned by a successful SMS request and sent with quickLogin; it stays null until
     * setSMS has received one.
     */
    private String mSmsToken;
    private int mMessageCode;

    /**
     * Shared by the account and password fields, so editing either re-evaluates both.
     */
    private final TextWatcher mAccountPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled and whitened first, then disabled if either field is empty;
            // the check is untrimmed, so a field of spaces still enables it, and the click handler
            // rejects that case by trimming.
            getBinding().tvAccountLogin.setEnabled(true);
            getBinding().tvAccountLogin.setTextColor(Color.WHITE);
            if (getEtUsername().isEmpty() || getEtPassword().isEmpty()) {
                getBinding().tvAccountLogin.setEnabled(false);
            }
        }
    };

    /**
     * Watches only the code field; the mobile field's own listener in initView covers number
     * validity.
     */
    private final TextWatcher mLoginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getBinding().tvMobileLogin.setEnabled(true);
            getBinding().tvMobileLogin.setTextColor(Color.WHITE);
            // Checks only emptiness, so typing a code after an invalid number re-enables login
            // until the mobile listener next runs.
            if (getEtMobile().length() == 0 || getEtCode().length() == 0) {
                getBinding().tvMobileLogin.setEnabled(false);
            }
        }
    };
    private ISchoolService mSchoolService = new SchoolServiceImpl();

    public LoginActivity() {

    }

    /**
     * Passes an empty target, so initIntentData leaves WeldemexApp.mTarget untouched.
     */
    public static void launch(Activity activity) {
        launch(activity, "");
    }

    public static void launch(Activity activity, String target) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        intent.putExtra("target", target);
        activity.startActivity(intent);
        // Slides the screen up on entry; finish plays the matching up_to_down exit.
        activity.overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    /**
     * Sends a callback code instead of a target; after a successful login that code is posted as a
     * sticky MessageEvent unless it is 3.
     */
    public static void launch(Activity activity, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        intent.putExtra(CALLBACK_CODE, code);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    /**
     * The check and set of isRun happen under one lock, so two rapid calls start only one login
     * screen.
     */
    public static void startLogin(Activity activity) {
        synchronized (LoginActivity.class) {
            if (isRun) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivityForResult(intent, LoginActivity.TYPE_LOGIN);
            isRun = true;
        }
    }

    /**
     * The transition is applied even when startLogin returned early because a login screen was
     * already running.
     */
    public static void startLoginWithAnim(Activity activity, int animIn, int animOut) {
        startLogin(activity);
        activity.overridePendingTransition(animIn, animOut);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mMessageCode = intent.getIntExtra(CALLBACK_CODE, 0);
            String account = intent.getStringExtra(ACCOUNT);
            // A nonzero callback code takes priority over the account extra, so the account is
            // prefilled only when no code was sent.
            if (mMessageCode != 0) {
                getBinding().etAccountName.requestFocus();
            } else if (!TextUtils.isEmpty(account)) {
                getBinding().etAccountName.setText(account);
                getBinding().etPassword.requestFocus();
            }
            // The keyboard is requested for the password field in every branch, even when focus
            // went to the account field.
            InputUtils.showKeyBoard(getBinding().etPassword, getContext());
        }
    }

    @Override
    protected ImmersionBar getImmersionBarParams() {

        // keyboardEnable(false) leaves keyboard resizing to the window rather than to
        // ImmersionBar.
        return mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(getStatusColor())
                .statusBarDarkFont(true)
                .keyboardEnable(false);
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);

        mMessageCode = intent.getIntExtra(CALLBACK_CODE, 0);
        // Only the exact target "redeem_code" is stored in the app-wide static; finish clears it
        // again if the user leaves without logging in.
        if (StringUtils.equals("redeem_code", intent.getStringExtra("target"))) {
            WeldemexApp.mTarget = "redeem_code";
        }
    }

    @Override
    public void initView() {
        // Loaded before any view setup, because hasQuickLogin, showAccountLogin and the register
        // click all read these settings.
        userSetting = mSchoolService.getUserSettingFromLocal();
        // Account login is always the first tab shown; the mobile tab is removed entirely when
        // quick login is unavailable.
        if (!hasQuickLogin()) {
            hideMobileLogin();
        }
        showAccountLogin();
        initProtocol();
        if (userSetting != null) {
            // Each icon's visibility follows its own flag, independent of the enclosing layout's
            // visibility set beside it.
            if ((!userSetting.isWeixinLoginEnable()) && (!userSetting.isWeiboLoginEnable()) && (!userSetting.isQQLoginEnable())) {
                getBinding().layoutThirdPartyLogin.setVisibility(View.GONE);
            } else {
                // the third-party login area stays hidden in either case
                getBinding().layoutThirdPartyLogin.setVisibility(View.GONE);
                getBinding().ivWeixin.setVisibility(userSetting.isWeixinLoginEnable() ? View.VISIBLE : View.GONE);
                getBinding().ivWeibo.setVisibility(userSetting.isWeiboLoginEnable() ? View.VISIBLE : View.GONE);
                getBinding().ivQq.setVisibility(userSetting.isQQLoginEnable() ? View.VISIBLE : View.GONE);
            }
        }
        getBinding().etPassword.addTextChangedListener(mAccountPasswordTextWatcher);
        getBinding().etAccountName.addTextChangedListener(mAccountPasswordTextWatcher);
        // An exact mobile number enables send, and login too when a code is typed; the code-field
        // watcher disables login again when the code is empty.
        InputUtils.addTextChangedListener(getBinding().etMobile, s -> {
            getBinding().tvMobileLogin.setEnabled(getEtCode().length() > 0);
            getBinding().tvSend.setEnabled(true);
            getBinding().tvSend.setTextColor(ColorUtils.getColor(R.color.main_color));
            getBinding().tvMobileLogin.setTextColor(Color.WHITE);
            // For example, a partial number of three digits fails isMobileExact, so send turns
            // grey and both send and login are disabled until a full valid number is typed.
            if ((getEtMobile().length() == 0 || !RegexUtils.isMobileExact(getEtMobile()))) {
                getBinding().tvSend.setEnabled(false);
                getBinding().tvSend.setTextColor(ColorUtils.getColor(R.color.bg_B0B0B0));
                getBinding().tvMobileLogin.setEnabled(false);
            }
        });
        getBinding().etCode.addTextChangedListener(mLoginTextWatcher);

        getBinding().ivBack.setOnClickListener(v -> finish());

        // Global debouncing ignores further debounced clicks for 2500 ms. The checks run in order:
        // protocol checkbox, then trimmed username, then trimmed password; each failure stops the
        // submit and moves focus to the first failing field.
        ClickUtils.applyGlobalDebouncing(getBinding().tvAccountLogin, 2500, v -> {
            if (!getBinding().cbProtocol.isChecked()) {
                new BottomAgreePrivacyDialog().show(getSupportFragmentManager());
                return;
            }
            if (TextUtils.isEmpty((getEtUsername().trim()))) {
                getBinding().etAccountName.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(getEtPassword().trim())) {
                getBinding().etPassword.requestFocus();
                return;
            }
            login();
        });
        // No field checks are done here; the watchers keep this button disabled until the number
        // and code are acceptable.
        ClickUtils.applyGlobalDebouncing(getBinding().tvMobileLogin, 2500, v -> {
            if (!getBinding().cbProtocol.isChecked()) {
                new BottomAgreePrivacyDialog().show(getSupportFragmentManager());
                return;
            }
            quickLogin();
        });
        getBinding().tvForget.setOnClickListener(v -> {
            // Version support 1 selects the newer registration screen in find-password mode;
            // otherwise the older forget-password screen opens.
            if (CompatibleUtils.isSupportVersion(1)) {
                RegisterActivity.launch(this, "find_password");
            } else {
                ForgetPasswordActivity.launch(getContext());
            }

        });
        getBinding().tvRegister.setOnClickListener(v -> {
            // Registration is refused only when settings exist and disable it; null settings allow
            // it.
            if (userSetting != null && !userSetting.isRegisterEanble()) {
                ToastUtils.showShort(getString(R.string.close_mobile_register));
                return;
            }
            if (CompatibleUtils.isSupportVersion(1)) {
                RegisterActivity.launch(this, "register");
            } else {
                RegisterActivity8_2_35.launch(this);
            }
        });

        // The button is shown only when the app's package name equals one specific value;
        // otherwise INVISIBLE keeps its space in the layout but it receives no taps, so the
        // listener below has no effect.
        if (StringUtils.equals(AppUtils.getAppPackageName(), "com.weldemex.kuozhi")) {
            getBinding().tvMore.setOnClickListener(v -> {
                SearchSchoolActivity.launch(this);
            });
        } else {
            getBinding().tvMore.setVisibility(View.INVISIBLE);
        }
        getBinding().tvMore.setOnClickListener(v -> {
            SearchSchoolActivity.launch(this);
        });
        // These platform name strings are also compared inside onComplete to adjust the
        // authorization data per platform.
        getBinding().ivWeibo.setOnClickListener(v -> {
            loginByPlatform("SinaWeibo");
        });
        getBinding().ivQq.setOnClickListener(v -> {
            loginByPlatform("QQ");
        });
        getBinding().ivWeixin.setOnClickListener(v -> {
            loginByPlatform("Wechat");
        });
        getBinding().ltsAccountLogin.setOnClickListener(v -> showAccountLogin());
        // Re-checks quick-login support on tap, since the preference may have changed after
        // initView.
        getBinding().ltsMobileLogin.setOnClickListener(v -> {
            if (!hasQuickLogin()) {
                ToastUtils.showLong(getString(R.string.no_quick_login));
                return;
            }
            showQuickLogin();
        });
        getBinding().tvSend.setOnClickListener(v -> {
            // Only the leading digit is checked here; the send button is enabled only after the
            // number passes isMobileExact.
            if (!getEtMobile().startsWith("1")) {
                ToastUtils.showShort(getString(R.string.mobile_error));
                return;
            }
            // The first request carries an empty captcha token; a captcha error reopens this
            // request with a token from the validation dialog.
            requestSMS("");
        });
    }

    private void initProtocol() {
        // When the preference is true, the text links both the service agreement and the privacy
        // policy; when false, only the privacy policy.
        boolean isCheckProtocol = SharedPrefsUtils.getInstance("School_Setting").getBoolean("user_protocol_setting", false);

        // Tapping the span opens the agreement screen through the plugin engine, with no extra
        // arguments.
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CoreEngine.create(LoginActivity.this.getContext()).runNormalPlugin("ServiceAgreementActivity", LoginActivity.this.getContext(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is recolored and its underline removed so it reads as styled text
                // rather than a default link.
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CoreEngine.create(LoginActivity.this.getContext()).runNormalPlugin("PrivacyPolicyActivity", LoginActivity.this.getContext(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder spannableStringBuilder;
        String tmpPrivacyPolicy = getString(R.string.privacy_policy);
        String tmpServiceAgreement = getString(R.string.service_agreement);
        if (isCheckProtocol) {
            String tmpContent = String.format(getString(R.string.check_service_and_privacy), tmpServiceAgreement, tmpPrivacyPolicy);
            spannableStringBuilder = new SpannableStringBuilder(tmpContent);
            // Span bounds come from indexOf on the formatted text, so each span covers exactly the
            // inserted name, from its first occurrence to start plus name length.
            int serviceStartIndex = tmpContent.indexOf(tmpServiceAgreement);

            spannableStringBuilder.setSpan(serviceAgreement, serviceStartIndex, serviceStartIndex + tmpServiceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int startIndex = tmpContent.indexOf(tmpPrivacyPolicy);

            spannableStringBuilder.setSpan(privacyPolicy, startIndex, startIndex + tmpPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String tmpContent = String.format(getString(R.string.check_privacy), tmpPrivacyPolicy);
            int startIndex = tmpContent.indexOf(tmpPrivacyPolicy);
            int endIndex = startIndex + tmpPrivacyPolicy.length();
            spannableStringBuilder = new SpannableStringBuilder(tmpContent);
            spannableStringBuilder.setSpan(privacyPolicy, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // ClickableSpan only receives taps with LinkMovementMethod set, and the transparent
        // highlight hides the tap box.
        getBinding().tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvProtocol.setHighlightColor(Color.TRANSPARENT);
        getBinding().tvProtocol.setText(spannableStringBuilder);
    }

    private void hideMobileLogin() {
        getBinding().ltsMobileLogin.setVisibility(View.GONE);
    }

    /**
     * Switches to the SMS tab: code fields and mobile submit appear, while forget-password,
     * register and account submit are hidden.
     */
    private void showQuickLogin() {
        getBinding().ltsMobileLogin.setFocus(true);
        getBinding().ltsAccountLogin.setFocus(false);
        setAccountLoginView(false);
        setMobileLoginView(true);
        getBinding().tvRegisterHint.setVisibility(View.VISIBLE);
        getBinding().llPrivacy.setVisibility(View.VISIBLE);
        getBinding().tvForget.setVisibility(View.GONE);
        getBinding().tvRegister.setVisibility(View.GONE);
        getBinding().tvAccountLogin.setVisibility(View.GONE);
        getBinding().tvMobileLogin.setVisibility(View.VISIBLE);
    }

    private void showAccountLogin() {
        getBinding().ltsMobileLogin.setFocus(false);
        getBinding().ltsAccountLogin.setFocus(true);
        setAccountLoginView(true);
        setMobileLoginView(false);
        getBinding().tvRegisterHint.setVisibility(View.GONE);
        getBinding().llPrivacy.setVisibility(View.VISIBLE);
        getBinding().tvForget.setVisibility(View.VISIBLE);
        // Register is hidden only when settings exist and disable registration, matching the check
        // in the register click.
        if (userSetting != null && !userSetting.isRegisterEanble()) {
            getBinding().tvRegister.setVisibility(View.GONE);
        } else {
            getBinding().tvRegister.setVisibility(View.VISIBLE);
        }
        getBinding().tvAccountLogin.setVisibility(View.VISIBLE);
        getBinding().tvMobileLogin.setVisibility(View.GONE);
    }

    /**
     * The alpha animation runs for 250 ms, but visibility changes at once, so a hidden field
     * vanishes immediately and only the fade-in is seen.
     */
    private void setAccountLoginView(boolean focus) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(getBinding().etAccountName, "alpha", focus ? 1.0f : 0);
        oa.setDuration(250);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(getBinding().etPassword, "alpha", focus ? 1.0f : 0);
        oa1.setDuration(250);
        oa1.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.start();
        getBinding().etAccountName.setVisibility(focus ? View.VISIBLE : View.GONE);
        getBinding().etPassword.setVisibility(focus ? View.VISIBLE : View.GONE);
    }

    private void setMobileLoginView(boolean focus) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(getBinding().etMobile, "alpha", focus ? 1.0f : 0);
        oa.setDuration(250);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(getBinding().rlMobileCode, "alpha", focus ? 1.0f : 0);
        oa1.setDuration(250);
        oa1.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.start();
        getBinding().etMobile.setVisibility(focus ? View.VISIBLE : View.GONE);
        getBinding().rlMobileCode.setVisibility(focus ? View.VISIBLE : View.GONE);
    }

    /**
     * The username is trimmed but the password is sent exactly as typed.
     */
    private void login() {
        showLoadingDialog();
        mPresenter.login(getEtUsername().trim(), getEtPassword());
    }

    private void apiLoginWithToken(String token) {
        showLoadingDialog();
        mPresenter.loginWithToken(token);
    }

    /**
     * Sends mSmsToken, which is null if no code has been requested successfully.
     */
    private void quickLogin() {
        showLoadingDialog();
        mPresenter.quickLogin(getEtMobile(), mSmsToken, getEtCode());
    }

    private void requestSMS(String validateToken) {
        mPresenter.requestSMS(getEtMobile(), validateToken);
    }

    /**
     * 60-second countdown in 1-second ticks; the label shows whole seconds by integer division,
     * for example 42500 ms left shows "42 S ".
     */
    private CountDownTimer countTask = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().tvSend.setEnabled(false);
            getBinding().tvSend.setText(millisUntilFinished / 1000 + " S ");
        }

        @Override
        public void onFinish() {
            getBinding().tvSend.setText(getString(R.string.send_code));
            // Re-enables send when the field is non-empty, without re-checking the number format.
            if (getEtMobile().length() > 0) {
                getBinding().tvSend.setEnabled(true);
            }
        }
    };

    @Override
    public void setSMS(JsonObject json) {
        // Nothing happens without a smsToken in the response: no toast is shown and no countdown
        // starts.
        if (json != null && json.has("smsToken")) {
            mSmsToken = json.get("smsToken").getAsString();
            ToastUtils.showShort(getString(R.string.sms_send_success));
            countTask.start();
            getBinding().etCode.requestFocus();
            getBinding().etCode.setFocusable(true);
        }
    }

    /**
     * When the captcha dialog closes, its validate token is used to retry the SMS request.
     */
    private void showValidateDialog() {
        CaptchaValidateDialog dialog = CaptchaValidateDialog.newInstance("sms_login");
        dialog.setDismissListener(validateToken -> requestSMS(validateToken));
        dialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
    }

    @Override
    public void requestSMSError(ErrorResult.Error error) {
        // These three server codes require captcha validation; any other code only shows the
        // server's message.
        switch (error.code) {
            case 403_03_01:
            case 403_03_02:
            case 403_03_03:
                showValidateDialog();
                break;
            default:
                ToastUtils.showShort(error.message);
                break;
        }
    }

    @Override
    public void login(UserResult result) {
        // Success needs both a result and a user. With version support 27 the mobile-binding check
        // runs while the loading dialog stays up; otherwise the login is saved at once.
        if (result != null && result.user != null) {
            if (CompatibleUtils.isSupportVersion(27)) {
                checkMobileBind(result);
            } else {
                saveLoginDataAndCheckMigration(result);
            }
        } else {
            dismissLoadingDialog();
            if (result != null && result.error != null) {
                ToastUtils.showShort(result.error.message);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.label_login_error));
            }
        }
    }

    private void saveLoginDataAndCheckMigration(UserResult result) {
        // Persists the login, then sets OK so a caller using startActivityForResult sees success.
        UserHelper.executeLoginAction(result);

        setResult(OK);
        // 0 means no code was given; 3 is excluded from reposting. The event is sticky, so
        // subscribers registered later still receive it.
        if (mMessageCode != 0 && mMessageCode != 3) {
            EventBus.getDefault().postSticky(new MessageEvent(mMessageCode));

        }
        // The presenter follows up with toNext or showCacheDataMigrationDialog.
        mPresenter.checkMigration();
    }

    private void checkMobileBind(UserResult result) {
        mPresenter.checkMobileBind(result);
    }

    @Override
    public void checkMobileBindSuc(MobileBind mobileBind, UserResult result) {
        dismissLoadingDialog();
        // The loading dialog is already dismissed, so a null result just leaves the user on this
        // screen.
        if (result == null) {
            return;
        }
        // Binding is required only when the account has no mobile and the mode is not closed;
        // whether binding is forced is passed to the binding screen.
        if (!mobileBind.isBindMobile() && mobileBind.getMobileBindMode() != MobileBind.Mode.closed) {
            toBindPhone(mobileBind, result);
        } else {
            saveLoginDataAndCheckMigration(result);
        }
    }

    @Override
    public void checkMobileBindFail(ErrorResult.Error error, UserResult result) {
        dismissLoadingDialog();
        // A failed binding check does not block login; the user is saved as if no binding were
        // needed.
        saveLoginDataAndCheckMigration(result);

    }

    private void toBindPhone(MobileBind mobileBind, UserResult result) {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("force", mobileBind.isForceBind());
        intent.putExtra("user", result);
        // Only RESULT_CODE_OK from the binding screen completes the login; any other result shows
        // a toast and nothing is saved.
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == BindPhoneActivity.RESULT_CODE_OK) {
                saveLoginDataAndCheckMigration(result);
            } else {
                showToast("请绑定手机");
            }
        });
    }

    @Override
    public void loginError(String message) {
        dismissLoadingDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void loginWithToken(UserResult userResult) {
        dismissLoadingDialog();
        // Starts a school-config sync whose result is not awaited or handled.
        mSchoolService.SyncSchoolConfig().subscribe(new BaseSubscriber<>());
        // Depends on mThirdMsg having been set by the type 16 event that triggered this token
        // login.
        userResult.user.thirdParty = mThirdMsg[1];
        UserHelper.executeLoginAction(userResult);
        mPresenter.checkMigration();
    }

    @Override
    public void loginWithTokenError(ErrorResult.Error error) {
        dismissLoadingDialog();
        // The error code is appended after the generic failure text.
        ToastUtils.showShort(getResources().getString(R.string.label_login_error) + " " + error.code);
    }

    @Override
    public void showCacheDataMigrationDialog() {
        new CacheDataMigrationNoticeDialogFragment().show(getSupportFragmentManager());
    }

    @Override
    public void toNext() {
        this.finish();
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // A type 45 event closes the screen the same way a completed login does.
        if (event.getType() == 45) {
            toNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the third-party guard whenever the screen resumes, so returning from the
        // platform's own app allows another attempt, including after a cancel.
        mIsClick = false;
    }

    /**
     * Unlike the two submit buttons, an unchecked protocol here shows a toast rather than the
     * agreement dialog.
     */
    private void loginByPlatform(final String type) {
        if (!getBinding().cbProtocol.isChecked()) {
            ToastUtils.showLong(getString(R.string.check_protocol));
            return;
        }
        if (mIsClick) {
            return;
        }
        mIsClick = true;
        showLoadingDialog();
        // Version support 8 chooses bindingValidation over bindOpenUser; the login handler only
        // asks the presenter to check migration.
        boolean isNewVersion = CompatibleUtils.isSupportVersion(8);
        final OpenLoginUtil openLoginUtil = OpenLoginUtil.getUtil(this, isNewVersion);
        openLoginUtil.setLoginHandler(userResult -> {
            mPresenter.checkMigration();
        });
        ThirdPartyLogin.Builder()
                .setPlatformName(type)
                .setAction(new PlatformActionListenerProcessor() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                        // Only callbacks with action code 8 are processed; any other code leaves
                        // the loading dialog showing.
                        if (i == 8) {
                            try {
                                // When the platform data has no id, the platform token is used as
                                // the id.
                                if (!data.containsKey("id")) {
                                    data.put("id", platform.getDb().getToken());
                                }
                                if (StringUtils.equals(type, "SinaWeibo")) {
                                    data.put("access_token", platform.getDb().getToken());
                                }
                                // qq 授权id需要进行转换
                                if (StringUtils.equals(type, "QQ")) {
                                    data.put("openId", platform.getDb().getUserId());
                                }
                                String[] thirdMsg = openLoginUtil.bindByPlatform(type, data);
                                if (isNewVersion) {
                                    openLoginUtil.bindingValidation(LoginActivity.this, thirdMsg);
                                } else {
                                    openLoginUtil.bindOpenUser(LoginActivity.this, thirdMsg);
                                }
                            } catch (Exception e) {
                                LogUtils.e("ThirdPartyLogin-->", e.getMessage());
                                mIsClick = false;
                                dismissLoadingDialog();
                                ToastUtils.showShort(getString(R.string.label_login_error));
                            }
                        }
                    }
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        mIsClick = false;
                        if (throwable instanceof WechatClientNotExistException) {
                            ToastUtils.showShort("未安装微信");
                        }
                        // Removes the stored platform account so the next attempt authorizes again
                        // from scratch.
                        platform.removeAccount(false);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // mIsClick is not cleared here; onResume clears it.
                        dismissLoadingDialog();
                        ToastUtils.showLong(getResources().getString(R.string.authorize_cancelled));
                    }
                })
                .build().login();
    }

    /**
     * These getters return raw text; callers trim where needed, as login does for the username.
     */
    private String getEtUsername() {
        return getBinding().etAccountName.getText().toString();
    }

    private String getEtPassword() {
        return getBinding().etPassword.getText().toString();
    }

    private String getEtMobile() {
        return getBinding().etMobile.getText().toString();
    }

    private String getEtCode() {
        return getBinding().etCode.getText().toString();
    }

    private boolean hasQuickLogin() {
        // Quick login needs both the school's cloud_sms preference and version support 5; if
        // either is missing, the mobile tab is hidden and tapping it is refused.
        return SharedPrefsUtils.getInstance("School_Setting").getBoolean("cloud_sms", false) && CompatibleUtils.isSupportVersion(5);
    }

    @Override
    public void enabledAccountLogin(boolean enabled) {
        getBinding().tvAccountLogin.setEnabled(enabled);
    }

    @Override
    public void enabledMobileLogin(boolean enabled) {
        getBinding().tvMobileLogin.setEnabled(enabled);
    }

    @Override
    public void finish() {
        // Result 1 is set before super.finish so a caller sees it whenever no user is logged in,
        // overriding nothing after a successful OK.
        if (!UserHelper.isLogin()) {
            setResult(1);
        }
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.up_to_down);
        // The redeem target is kept after a successful login and cleared only when leaving without
        // one.
        if (!UserHelper.isLogin()) {
            WeldemexApp.mTarget = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees startLogin to open a new screen, and cancels the countdown so no tick updates this
        // screen's views after it is destroyed.
        LoginActivity.isRun = false;
        countTask.cancel();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent event) {
        // A type 16 event is removed from the sticky store so a later instance does not replay the
        // same token login.
        if (event.getType() == 16) {
            EventBus.getDefault().removeStickyEvent(event);
            mThirdMsg = (String[]) event.getMessageBody();
            String token = mThirdMsg[0];
            apiLoginWithToken(token);
        } else if (event.getType() == 47) {
            mIsClick = false;
            ErrorResult.Error error = (ErrorResult.Error) event.getMessageBody();
            loginError(error.message);
        }else if(event.getType() == 71){
            getBinding().cbProtocol.setChecked(true);
            if(getBinding().ltsMobileLogin.isFocused()){
                getBinding().etMobile.clearFocus();
                getBinding().etCode.clearFocus();
                quickLogin();
            }else {
                getBinding().etAccountName.clearFocus();
                getBinding().etPassword.clearFocus();
                login();
            }
        }
    }
}
