/*
 * Collects an account for one of three flows, registration, finding a password or resetting it,
 * chosen by the launch extra, and asks the presenter to send an SMS code or a reset mail. The Next
 * button checks the trimmed input against the flow and its format, then calls one of three api
 * methods with an empty captcha token. The presenter answers through the View callbacks. SMS
 * success opens the confirmation screen with the returned token, mail success offers a jump to
 * login, and certain error codes open a captcha dialog whose token re-sends the same request.
 * mActivityType, set in initView, steers both the first request and any retry.
 */
package com.weldemex.zhixiang.core.ui.user.register;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.RegexUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityRegisterBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterPresenter> implements RegisterContract.View {
    /**
     * The extra's value should be "register", "find_password" or "reset_password"; any other
     * value, or none, leaves mActivityType matching no branch, so no title or hint is set and Next
     * does nothing after its input checks.
     */
    public static final String ACTIVITY_TYPE = "activity_type";
    private String mActivityType;

    public static void launch(Context context, String activityType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(ACTIVITY_TYPE, activityType);
        context.startActivity(intent);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter( this);
    }

    @Override
    protected void initView() {
        initToolBar("");
        mActivityType = getIntent().getStringExtra(ACTIVITY_TYPE);
        InputUtils.showKeyBoard(getBinding().etPhoneNum, mContext);
        getBinding().etPhoneNum.addTextChangedListener(mTextChangeListener);
        // The "cloud_sms" flag only changes the reset_password hint: phone-or-mail when true,
        // mail-only when false or unset. The Next handler still accepts both formats for that
        // flow.
        boolean isCloud = SharedPrefsUtils.getInstance("School_Setting").getBoolean("cloud_sms", false);
        if (StringUtils.equals("find_password", mActivityType)) {
            setTitle(R.string.find_password);
            getBinding().etPhoneNum.setHint(R.string.input_phone_or_mail);
        } else if (StringUtils.equals("register", mActivityType)) {
            setTitle(R.string.reg_account_reg);
            getBinding().etPhoneNum.setHint(R.string.reg_phone_hint);
        } else if (StringUtils.equals("reset_password", mActivityType)) {
            setTitle(R.string.reset_password);
            if (isCloud) {
                getBinding().etPhoneNum.setHint(R.string.input_phone_or_mail);
            } else {
                getBinding().etPhoneNum.setHint(R.string.input_mail);
            }
        }
        getBinding().tvNext.setOnClickListener(view -> {
            // A tap that isFastClick flags within its 3000 ms window is ignored, so a double tap
            // does not send two requests.
            if (EventUtilsEx.isFastClick(view, 3000)) {
                return;
            }
            // An empty field returns silently. A field of only spaces, such as "  " with length 2,
            // passes this check but trims to empty below and shows the toast.
            if (getBinding().etPhoneNum.length() == 0) {
                return;
            }
            if (TextUtils.isEmpty(getBinding().etPhoneNum.getText().toString().trim())) {
                ToastUtils.showLong(getString(R.string.complete_phone_empty));
                return;
            }
            String account = getBinding().etPhoneNum.getText().toString().trim();
            // Both password flows test email first, so a value RegexUtils.isEmail accepts goes by
            // mail and one isMobileSimple accepts goes by SMS; anything else shows a format error.
            // Registration accepts only a mobile number.
            if (StringUtils.equals("find_password", mActivityType) || StringUtils.equals("reset_password", mActivityType)) {
                if (RegexUtils.isEmail(account)) {
                    // The first attempt always sends an empty captcha token; real tokens come only
                    // from the captcha dialog retries in the error callbacks.
                    apiSendResetPasswordByMail("");
                } else if (RegexUtils.isMobileSimple(account)) {
                    apiSendResetPasswordBySMS("");
                } else {
                    ToastUtils.showShort(getString(R.string.phone_or_mail_format_error));
                }
            } else if (StringUtils.equals("register", mActivityType)) {
                if (RegexUtils.isMobileSimple(account)) {
                    apiSendRegisterSMS("");
                } else {
                    ToastUtils.showLong(getString(R.string.register_error));
                }
            }
        });
    }

    TextWatcher mTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The length is untrimmed, so spaces alone enable Next; the click handler's trim check
            // catches that case.
            getBinding().tvNext.setEnabled(editable.length() > 0);
        }
    };

    /**
     * Each api method reads the account from the field at call time, so a retry after the captcha
     * uses whatever text the field holds then.
     */
    private void apiSendRegisterSMS(String captchaToken) {
        mPresenter.sendRegisterSMS(getEtAccount(), captchaToken);
    }

    private void apiSendResetPasswordBySMS(String captchaToken) {
        mPresenter.sendResetPasswordBySMS(getEtAccount(), captchaToken);
    }

    private void apiSendResetPasswordByMail(String captchaToken) {
        mPresenter.sendResetPasswordByMail(getEtAccount(), captchaToken);
    }

    @Override
    public void sendSmsSuccess(String captchaToken, String dragCaptchaToken, JsonObject jsonObject) {
        // A null object or a missing "smsToken" key does nothing at all: no toast and no
        // navigation.
        if (jsonObject != null && jsonObject.has("smsToken")) {
            String smsToken = jsonObject.get("smsToken").getAsString();
            ToastUtils.showShort(getString(R.string.sms_send_success));
            registerOrReset(smsToken, captchaToken, dragCaptchaToken);
        }
    }

    @Override
    public void sendSmsError(String captchaType, ErrorResult.Error error) {
        // Code 4030107 opens the prompt from showDialog; the three 4030301 to 4030303 codes open a
        // captcha dialog of the given captchaType; any other code just toasts the server message.
        switch (error.code) {
            case 4030107:
                showDialog();
                break;
            case 4030301:
            case 4030302:
            case 4030303:
                CaptchaValidateDialog dialog = CaptchaValidateDialog.newInstance(captchaType);
                // The retry follows mActivityType, and both password flows retry by SMS because
                // this callback only receives SMS send errors.
                dialog.setDismissListener(captchaToken -> {
                    if (StringUtils.equals("find_password", mActivityType) || StringUtils.equals("reset_password", mActivityType)) {
                        apiSendResetPasswordBySMS(captchaToken);
                    } else if (StringUtils.equals("register", mActivityType)) {
                        apiSendRegisterSMS(captchaToken);
                    }
                });
                dialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
                break;
            default:
                ToastUtils.showShort(error.message);
                break;
        }
    }

    @Override
    public void sendMailSuccess(User loginUser) {
        // A null user shows nothing. On confirm, login opens through CoreEngine's "LoginActivity"
        // plugin with new-task and clear-top flags and gets the account as
        // "find_password_account".
        if (loginUser != null) {
            ESAlertDialog.newInstance(null, getString(R.string.label_email_login_hint), getString(R.string.confirm), null)
                    .setConfirmListener(fragment -> {
                        fragment.dismiss();
                        CoreEngine.create(mContext).runNormalPlugin("LoginActivity", getApplicationContext(), intent -> {
                            intent.putExtra("find_password_account", getEtAccount());
                        }, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    })
                    .show(getSupportFragmentManager(), "ESAlertDialog");
        }
    }

    @Override
    public void sendMailError(ErrorResult.Error error) {
        switch (error.code) {
            case 4030301:
            case 4030302:
            case 4030303:
                // Mail errors always use the "mobile_reset_password" captcha type, since this
                // callback gets no type, and the dialog's token re-sends the mail.
                CaptchaValidateDialog dialog = CaptchaValidateDialog.newInstance("mobile_reset_password");
                dialog.setDismissListener(captchaToken -> apiSendResetPasswordByMail(captchaToken));
                dialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
                break;
            default:
                ToastUtils.showShort(error.message);
                break;
        }
    }

    /**
     * The next screen gets the trimmed account, the flow type, the SMS token and the drag-captcha
     * token.
     */
    private void registerOrReset(String smsToken, String captchaToken, String dragCaptchaToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("num", getEtAccount());
        map.put("type", mActivityType);
        // smsToken is the value sendSmsSuccess read from the server response.
        map.put("sms_token", smsToken);
        map.put("drag_captcha_token", dragCaptchaToken);
        RegisterConfirmActivity.launch(RegisterActivity.this, map);
    }

    private void showDialog() {
        // Confirm opens LoginActivity with the account prefilled. Cancel shows a toast asking the
        // user to change the phone number and keeps them on this screen to edit it.
        ESAlertDialog.newInstance(null, getString(R.string.register_hint),
                getString(R.string.register_login), getString(R.string.cancel))
                .setConfirmListener(fragment -> {
                    fragment.dismiss();
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The login prompt passes the trimmed text, like the mail path, which uses
                    // getEtAccount.
                    intent.putExtra("find_password_account", getBinding().etPhoneNum.getText().toString().trim());
                    startActivity(intent);
                })
                .setCancelListener(fragment -> {
                    ToastUtils.showLong(getString(R.string.register_modify_phone));
                    fragment.dismiss();
                })
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * This is the field text, trimmed like the value checked in the Next handler. Every
     * request and the mail-login hand-off use it.
     */
    private String getEtAccount() {
        return getBinding().etPhoneNum.getText().toString().trim();
    }

}
