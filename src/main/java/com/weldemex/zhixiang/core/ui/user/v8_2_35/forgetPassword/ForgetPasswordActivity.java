/*
 * The screen puts its form into the activity's container, enables the next button once the field
 * holds non-blank text, and on tap sends the trimmed account to the presenter's mail or SMS call.
 * The presenter answers through the RegisterContract.View callbacks below. An error carrying one
 * of three codes opens a captcha dialog, and dismissing that dialog calls send again with the
 * string the dialog hands back, so the retry is routed the same way. SMS success opens
 * RegisterConfirmActivity, and mail success closes the screen.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.forgetPassword;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityForgetPasswordBinding;
import com.weldemex.zhixiang.core.databinding.FragmentFindPasswordBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.ui.user.register.RegisterConfirmActivity;
import com.weldemex.zhixiang.core.ui.user.register.RegisterContract;
import com.weldemex.zhixiang.core.ui.user.register.RegisterPresenter;

import java.util.HashMap;

/**
 * Finding a password on older schools: enter the account's mobile number or mail. A number gets
 * an SMS code and goes on to set the new password; a mail gets the reset link. A slide captcha is
 * asked for when the school wants one.
 */
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, RegisterContract.Presenter>
        implements RegisterContract.View {

    /**
     * Scene name given to the captcha dialog for this flow.
     */
    private static final String CAPTCHA_TYPE = "sms_forget_password";

    private FragmentFindPasswordBinding mFormBinding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.find_password), true);
        // The form is attached to flContainer. Its binding is kept so the watcher, getAccount and
        // the button handler can reach its views.
        mFormBinding = FragmentFindPasswordBinding.inflate(LayoutInflater.from(this), getBinding().flContainer, true);
        // This flow never shows the form's image-code row; a captcha is asked for through
        // askCaptcha instead.
        mFormBinding.rlImgCode.setVisibility(View.GONE);
        mFormBinding.tvNext.setEnabled(false);
        mFormBinding.etPhoneOrMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input keeps the button off: a field of spaces trims to length 0, so it
                // never enables the button.
                mFormBinding.tvNext.setEnabled(s.toString().trim().length() > 0);
            }
        });
        // A tap sends with an empty token; only askCaptcha later resends with the dialog's string.
        mFormBinding.tvNext.setOnClickListener(v -> send(""));
    }

    private String getAccount() {
        return mFormBinding.etPhoneOrMail.getText().toString().trim();
    }

    private void send(String dragCaptchaToken) {
        String account = getAccount();
        // Mail is tested before mobile, so an input matching both goes by mail. Input matching
        // neither only shows a format toast and sends nothing.
        if (RegexUtils.isEmail(account)) {
            mPresenter.sendResetPasswordByMail(account, dragCaptchaToken);
        } else if (RegexUtils.isMobileSimple(account)) {
            mPresenter.sendResetPasswordBySMS(account, dragCaptchaToken);
        } else {
            ToastUtils.showShort(R.string.screens_account_format_error);
        }
    }

    private void askCaptcha() {
        CaptchaValidateDialog dialog = CaptchaValidateDialog.newInstance(CAPTCHA_TYPE);
        // send takes the string the dialog passes on dismiss as its token, so the request goes
        // again to whichever channel the account matches.
        dialog.setDismissListener(this::send);
        dialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
    }

    private boolean needsCaptcha(ErrorResult.Error error) {
        // Only these three codes lead to the captcha dialog; any other error is shown as its
        // message.
        return error.code == 4030301 || error.code == 4030302 || error.code == 4030303;
    }

    @Override
    public void sendSmsSuccess(String category, String dragCaptchaToken, JsonObject object) {
        // A reply without a smsToken does nothing: no toast and no navigation.
        if (object != null && object.has("smsToken")) {
            ToastUtils.showShort(getString(R.string.sms_send_success));
            // The confirm screen gets the number, the scene, the SMS token and the captcha token
            // this send used.
            HashMap<String, String> map = new HashMap<>();
            map.put("num", getAccount());
            map.put("type", "find_password");
            map.put("sms_token", object.get("smsToken").getAsString());
            map.put("drag_captcha_token", dragCaptchaToken);
            RegisterConfirmActivity.launch(this, map);
        }
    }

    @Override
    public void sendSmsError(String scene, ErrorResult.Error error) {
        if (needsCaptcha(error)) {
            askCaptcha();
        } else {
            ToastUtils.showShort(error.message);
        }
    }

    @Override
    public void sendMailSuccess(User bean) {
        ToastUtils.showLong(R.string.label_email_login_hint);
        // Mail success ends the flow here, and no confirm screen follows.
        finish();
    }

    @Override
    public void sendMailError(ErrorResult.Error error) {
        if (needsCaptcha(error)) {
            askCaptcha();
        } else {
            ToastUtils.showShort(error.message);
        }
    }
}
