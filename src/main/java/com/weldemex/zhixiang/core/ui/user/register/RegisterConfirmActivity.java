/*
 * The second step of sign-up and password recovery: the user types the SMS code and a new
 * password, the password is encrypted, and the request goes through RegisterConfirmPresenter.
 * Results come back through the RegisterConfirmContract.View callbacks implemented here. The mode
 * string in mType decides between the register and reset-password calls, both for resending the
 * code and for confirming. mSmsToken and mDragCaptchaToken start from the launch extras and are
 * replaced by resend responses and captcha results, so later requests read the newest values from
 * these fields.
 */
package com.weldemex.zhixiang.core.ui.user.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.databinding.ActivityRegisterConfirmBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.RegexUtilsEx;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.encrypt.XXTEA;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class RegisterConfirmActivity extends BaseActivity<ActivityRegisterConfirmBinding,
        RegisterConfirmPresenter> implements RegisterConfirmContract.View {
    /**
     * Intent extra keys, written by launch and read back in initIntentData and init.
     */
    public static final String TYPE = "type";
    public static final String SMS_TOKEN = "sms_token";
    public static final String DRAG_CAPTCHA_TOKEN = "drag_captcha_token";
    private LoadDialog mLoadDialog;
    private String mType;
    private String mSmsToken;
    private String mMobile;
    private String mDragCaptchaToken;

    /**
     * Copies the mode, SMS token, captcha token and the phone under key "num" from the map into
     * extras. A key missing from the map becomes a null extra.
     */
    public static void launch(Context context, HashMap<String, String> map) {
        Intent intent = new Intent(context, RegisterConfirmActivity.class);
        intent.putExtra(TYPE, map.get(TYPE));
        intent.putExtra(SMS_TOKEN, map.get(SMS_TOKEN));
        intent.putExtra(DRAG_CAPTCHA_TOKEN, map.get(DRAG_CAPTCHA_TOKEN));
        intent.putExtra("num", map.get("num"));
        context.startActivity(intent);
    }

    /**
     * Resend cooldown of 120 s with a 1 s tick, e.g. 45300 ms left shows "45 S ". tvSend stays
     * disabled until onFinish restores the send label and enables it again.
     */
    private CountDownTimer countTask = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millis) {
            getBinding().tvSend.setEnabled(false);
            getBinding().tvSend.setText(millis / 1000 + " S ");
        }

        @Override
        public void onFinish() {
            getBinding().tvSend.setText(getResources().getString(R.string.reg_send_code));
            getBinding().tvSend.setEnabled(true);
        }
    };

    @Override
    protected RegisterConfirmPresenter createPresenter() {
        return new RegisterConfirmPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("");
        init();
        initEvent();
        initProtocolView();
    }


    /**
     * Fills the phone, SMS token and mode that init, the listeners and the API wrappers read
     * later.
     */
    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mMobile = intent.getStringExtra("num");
        mSmsToken = intent.getStringExtra(SMS_TOKEN);
        mType = intent.getStringExtra(TYPE);
    }

    /**
     * The cooldown starts as soon as the screen opens, so resend is unavailable for the first 120
     * s. The title follows mType, and any other mode keeps the empty title given to initToolBar.
     */
    private void init() {
        this.mDragCaptchaToken = getIntent().getStringExtra(DRAG_CAPTCHA_TOKEN);
        mLoadDialog = LoadDialog.create(this);
        InputUtils.showKeyBoard(getBinding().etAuth, mContext);
        countTask.start();
        getBinding().tvShow.setText(getString(R.string.phone_code_input_hint) + mMobile);
        if (StringUtils.equals("find_password", mType)) {
            setTitle(R.string.find_password);
        } else if (StringUtils.equals("register", mType)) {
            setTitle(R.string.reg_account_reg);
        } else if (StringUtils.equals("reset_password", mType)) {
            setTitle(R.string.reset_password);
        }
    }


    private void initEvent() {
        // Switching the transformation method swaps between plain and masked text. Each branch
        // then puts the cursor back at the end of the password so typing continues after the last
        // character.
        getBinding().cbPwdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getBinding().etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                getBinding().etPwd.postInvalidate();
                Spannable spanText = getBinding().etPwd.getText();
                if (spanText != null) {
                    Selection.setSelection(spanText, spanText.length());
                }
            } else {
                getBinding().etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                getBinding().etPwd.postInvalidate();
                getBinding().etPwd.setSelection(getBinding().etPwd.getText().length());
            }
        });
        // The same readiness rule (code typed, password typed, protocol checked) appears here, in
        // both text listeners and in the confirm click. Change all four together. The alpha of 1.0
        // or 0.6 is only a visual cue, and tvConfirm stays clickable either way.
        getBinding().cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getBinding().etAuth.length() != 0 && getBinding().etPwd.length() != 0 && getBinding().cbProtocol.isChecked()) {
                getBinding().tvConfirm.setAlpha(1.0f);
            } else {
                getBinding().tvConfirm.setAlpha(0.6f);
            }
        });
        InputUtils.addTextChangedListener(getBinding().etAuth, editable -> {
            if (getBinding().etAuth.length() != 0 && getBinding().etPwd.length() != 0 && getBinding().cbProtocol.isChecked()) {
                getBinding().tvConfirm.setAlpha(1.0f);
            } else {
                getBinding().tvConfirm.setAlpha(0.6f);
            }
        });
        InputUtils.addTextChangedListener(getBinding().etPwd, editable -> {
            if (getBinding().etAuth.length() != 0 && getBinding().etPwd.length() != 0 && getBinding().cbProtocol.isChecked()) {
                getBinding().tvConfirm.setAlpha(1.0f);
            } else {
                getBinding().tvConfirm.setAlpha(0.6f);
            }
        });
        getBinding().tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that EventUtilsEx.isFastClick flags within its 3000 window are
                // dropped, so one confirm sends at most one request.
                if (EventUtilsEx.isFastClick(getBinding().tvConfirm, 3000)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(getWindow());
                // If the readiness rule fails, the tap does nothing and shows no message.
                if (getBinding().etAuth.length() != 0 && getBinding().etPwd.length() != 0 && getBinding().cbProtocol.isChecked()) {
                    String auth = getBinding().etAuth.getText().toString().trim();
                    // The length check above counts spaces, so input such as "   " gets past it,
                    // trims to "", and gets the code hint here.
                    if (TextUtils.isEmpty(auth)) {
                        ToastUtils.showLong(getString(R.string.reg_code_hint));
                        return;
                    }
                    String pwd = getBinding().etPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showLong(getString(R.string.register_password_hint));
                        return;
                    }
                    if (!RegexUtilsEx.checkPwd(pwd)) {
                        ToastUtils.showShort(getString(R.string.password_more_than_six_digit_number));
                        return;
                    }
                    // Only the encrypted password leaves this screen: XXTEA keyed by the app's
                    // domain, as Base64 text.
                    pwd = XXTEA.encryptToBase64String(pwd, WeldemexApp.app.domain);
                    // Only the exact mode "register" creates an account. Every other mode,
                    // including null, takes the reset path.
                    if (StringUtils.equals(mType, "register")) {
                        apiRegister(mMobile, auth, pwd);
                    } else {
                        apiResetPassword(mMobile, auth, pwd);
                    }
                }
            }
        });
    }

    /**
     * Builds the agreement sentence with clickable names that open plugin pages through
     * CoreEngine. It also wires the resend button.
     */
    private void initProtocolView() {
        // The stored "user_protocol_setting" flag decides whether the service agreement link
        // appears next to the privacy policy. It defaults to false, which shows the privacy link
        // only.
        boolean showServiceAgreement = SharedPrefsUtils.getInstance("School_Setting")
                .getBoolean("user_protocol_setting", false);
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                CoreEngine.create(mContext).runNormalPlugin("PrivacyPolicyActivity", getContext(), null);
            }
        };
        ClickableSpan userService = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                CoreEngine.create(mContext).runNormalPlugin("ServiceAgreementActivity", getContext(), null);
            }
        };
        String agreementName = getString(R.string.privacy_policy);
        String serviceName = getString(R.string.service_agreement);
        SpannableStringBuilder tip;
        if (showServiceAgreement) {
            String target = String.format(getString(R.string.check_service_and_privacy), serviceName, agreementName);
            tip = new SpannableStringBuilder(target);
            // Each span is placed at the first occurrence of its name in the formatted text. The
            // format strings must contain the names, or indexOf gives -1 and setSpan rejects the
            // range.
            int userServiceStart = target.indexOf(serviceName);
            tip.setSpan(userService, userServiceStart, userServiceStart + serviceName.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            int privacyStart = target.indexOf(agreementName);
            tip.setSpan(privacyPolicy, privacyStart, privacyStart + agreementName.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String target = String.format(getString(R.string.check_privacy), agreementName);
            tip = new SpannableStringBuilder(target);
            int privacyStart = target.indexOf(agreementName);
            tip.setSpan(privacyPolicy, privacyStart, privacyStart + agreementName.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the spans would never receive clicks. The transparent
        // highlight hides the tap background.
        getBinding().tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvProtocol.setHighlightColor(Color.TRANSPARENT);
        getBinding().tvProtocol.setText(tip);
        // Resend follows the same register-versus-other rule as confirm and passes the latest
        // captcha token.
        getBinding().tvSend.setOnClickListener(v -> {
            if (StringUtils.equals("register", mType)) {
                apiSendRegisterSMS(mMobile, mDragCaptchaToken);
            } else {
                apiSendResetPasswordSMS(mMobile, mDragCaptchaToken);
            }
        });
    }

    private void apiSendRegisterSMS(String mobile,String dragCaptchaToken) {
        mPresenter.sendRegisterSMS(mobile,dragCaptchaToken);
    }

    private void apiSendResetPasswordSMS( String mobile,String dragCaptchaToken) {
        mPresenter.sendResetPasswordSMS(mobile,dragCaptchaToken);
    }

    /**
     * The phone number is passed as the first argument, and the SMS token is read from the field
     * at call time, so a token from a recent resend is used.
     */
    private void apiRegister(String nickname, String verify, String password) {
        mPresenter.register(nickname, this.mSmsToken, verify, password);
    }

    private void apiResetPassword(String nickname, String verify, String password) {
        mPresenter.resetPassword(nickname, this.mSmsToken, verify, password);
    }

    /**
     * The success callback only acts when the response carries "smsToken". It stores that token
     * for the next confirm, restarts the cooldown and moves focus to the code field. A response
     * without the key is ignored.
     */
    @Override
    public void sendSMSSuccess(JsonObject object) {
        if (object != null && object.has("smsToken")) {
            this.mSmsToken = object.get("smsToken").getAsString();
            ToastUtils.showShort(getString(R.string.sms_send_success));
            countTask.start();
            getBinding().etAuth.requestFocus();
            getBinding().etAuth.setFocusable(true);
        }
    }

    /**
     * Codes 4030301 to 4030303 open the captcha dialog, which resends after it is passed. Code
     * 4030602 shows the message and closes this screen. Every other error only shows the message.
     */
    @Override
    public void sendRegisterSMSError(ErrorResult.Error error) {
        if(error.code == 4030303 ||error.code == 4030301 ||error.code == 4030302){
            showValidateDialog("mobile_register");
        }else if(error.code == 4030602){
            ToastUtils.showShort(error.message);
            finish();
        }else{
            ToastUtils.showShort(error.message);
        }
    }

    @Override
    public void sendResetPasswordSMSError(ErrorResult.Error error) {
        // Same as the register mapping, except that code 7 also closes the screen.
        if(error.code == 4030303 ||error.code == 4030301 ||error.code == 4030302){
            showValidateDialog("mobile_reset_password");
        }else if(error.code == 4030602 ||error.code == 7){
            ToastUtils.showShort(error.message);
            finish();
        }else{
            ToastUtils.showShort(error.message);
        }
    }

    /**
     * Wraps the user and its token into a UserResult and logs in through UserHelper. After 500 ms
     * it opens DefaultPageActivity with FLAG_ACTIVITY_CLEAR_TOP and shows the success toast.
     */
    @Override
    public void registerSuccess(User user) {
        mLoadDialog.dismiss();
        UserResult userResult = new UserResult(user, user.token, null);
        UserHelper.executeLoginAction(userResult);
        postDelayed(() -> {
            CoreEngine.create(mContext).runNormalPlugin("DefaultPageActivity", mContext, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ToastUtils.showShort(R.string.register_success);
        }, 500);
    }

    /**
     * Returns to LoginActivity with the account prefilled. In "reset_password" mode the server's
     * nickname is used. In any other mode the phone number entered earlier is used.
     */
    @Override
    public void resetPasswordSuccess(User user) {
        mLoadDialog.dismiss();
        ToastUtils.showShort(getString(R.string.reset_password_success));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(StringUtils.equals("reset_password", mType)){
            intent.putExtra("find_password_account", user.nickname);
        }else{
            intent.putExtra("find_password_account", mMobile);
        }

        startActivity(intent);
    }

    @Override
    public void setError(ErrorResult.Error error) {
        mLoadDialog.dismiss();
        ToastUtils.showShort(error.message);
    }

    /**
     * Cancelling stops ticks that would otherwise touch the binding after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countTask.cancel();
    }

    /**
     * 风控验证，验证通过后重新发送短信
     * @param scene 场景类型
     */
    private void showValidateDialog(String scene){
        // When the dialog closes with a token, that token replaces mDragCaptchaToken and the SMS
        // request for the current mode is sent again.
        CaptchaValidateDialog dialog = CaptchaValidateDialog.newInstance(scene);
        dialog.setDismissListener((dragCaptchaToken) -> {
            this.mDragCaptchaToken = dragCaptchaToken;
            if (StringUtils.equals("register", mType)) {
                apiSendRegisterSMS(mMobile, mDragCaptchaToken);
            } else {
                apiSendResetPasswordSMS(mMobile, mDragCaptchaToken);
            }
        });
        dialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
    }

}
