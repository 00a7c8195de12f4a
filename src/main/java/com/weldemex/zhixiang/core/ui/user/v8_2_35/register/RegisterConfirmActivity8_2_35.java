/*
 * Second registration step: takes the SMS code and a password for the number passed in the "num"
 * extra and submits them to create the account. initView reads the number, starts a two-minute
 * resend countdown, wires the inputs and builds the agreement text. The confirm button is enabled
 * only while both fields have text and the protocol box is ticked. The presenter answers through
 * sendSMSSuccess, registerSuccess or showToast. A successful registration runs the login action
 * and, 500 ms later, opens the default page with FLAG_ACTIVITY_CLEAR_TOP; the countdown is
 * cancelled in onDestroy.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.register;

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

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.databinding.ActivityRegisterConfirm8235Binding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import java.util.HashMap;
import java.util.Map;

public class RegisterConfirmActivity8_2_35 extends BaseActivity<ActivityRegisterConfirm8235Binding, RegisterConfirmContract8_2_35.Presenter> implements RegisterConfirmContract8_2_35.View {

    /**
     * Holds the phone number from the first step's "num" extra. It is used for resends and for the
     * "phone" registration field.
     */
    private String num;

    /**
     * Created in initView. It is shown on submit and dismissed in registerSuccess or showToast.
     */
    private LoadDialog loadDialog;

    /**
     * Runs for 2*60*1000 = 120000 ms and ticks every 1000 ms. The send button shows the whole
     * seconds left, so 90500 ms left shows "90s".
     */
    private CountDownTimer countTask = new CountDownTimer(2 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps resend locked for the whole countdown,
            // including after a restart that follows a resend.
            getBinding().layoutCommonConfirm.tvSend.setEnabled(false);
            getBinding().layoutCommonConfirm.tvSend.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // When time is up, the label goes back to the send text and resend is enabled again.
            getBinding().layoutCommonConfirm.tvSend.setText(getResources().getString(R.string.reg_send_code));
            getBinding().layoutCommonConfirm.tvSend.setEnabled(true);
        }
    };

    @Override
    protected RegisterConfirmContract8_2_35.Presenter createPresenter() {
        return new RegisterConfirmPresenter8_2_35(this);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.reg_account_reg), true);
        num = getIntent().getStringExtra("num");
        getBinding().layoutCommonConfirm.tvShow.setText(getString(R.string.phone_code_input_hint) + num);
        loadDialog = LoadDialog.create(this);
        InputUtils.showKeyBoard(getBinding().layoutCommonConfirm.etAuth, getContext());
        // The countdown starts at once because the previous step has already requested an SMS for
        // this number.
        countTask.start();
        initEvent();
        initProtocolView();
    }

    private void initProtocolView() {
        // Reads the flag from the "School_Setting" preferences. When it is false or absent, only
        // the privacy-policy link is built.
        SharedPrefsUtils sharedPrefsUtils = SharedPrefsUtils.getInstance("School_Setting");
        boolean isProtocolSetting = sharedPrefsUtils.getBoolean("user_protocol_setting", false);

        // Both spans draw their text in the status_warning color with no underline. A tap launches
        // a plugin by name through CoreEngine.
        ClickableSpan clickableSpanService = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                CoreEngine.create(getContext()).runNormalPlugin("ServiceAgreementActivity", getContext(), null);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                CoreEngine.create(getContext()).runNormalPlugin("PrivacyPolicyActivity", getContext(), null);
            }
        };

        SpannableStringBuilder agreement;
        if (isProtocolSetting) {
            String serviceText = String.format(getString(R.string.check_service_and_privacy), getString(R.string.service_agreement), getString(R.string.privacy_policy));
            agreement = new SpannableStringBuilder(serviceText);
            // The span offsets are fixed: characters 8 to 11 and 15 to 18 (end exclusive), four
            // characters each. They cover the link words only if the formatted string places them
            // there, so a change to that resource or one of its translations needs these numbers
            // updated.
            agreement.setSpan(clickableSpanService, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setSpan(clickableSpanPrivacy, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String privacyText = String.format(getString(R.string.check_privacy), getString(R.string.privacy_policy));
            agreement = new SpannableStringBuilder(privacyText);
            // The privacy-only text uses the same 8 to 12 range for its single link.
            agreement.setSpan(clickableSpanPrivacy, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the pressed background.
        getBinding().layoutCommonConfirm.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().layoutCommonConfirm.tvProtocol.setHighlightColor(Color.TRANSPARENT);
        getBinding().layoutCommonConfirm.tvProtocol.setText(agreement);
    }

    private void initEvent() {
        // The same three-part condition appears in all three listeners, so the button follows
        // whichever input changed last.
        getBinding().layoutCommonConfirm.cbProtocol.setOnCheckedChangeListener((compoundButton, isCheck) -> getBinding().layoutCommonConfirm.tvConfirm.setEnabled(getBinding().layoutCommonConfirm.etAuth.length() != 0 && getBinding().layoutCommonConfirm.etPwd.length() != 0 && getBinding().layoutCommonConfirm.cbProtocol.isChecked()));

        getBinding().layoutCommonConfirm.cbPwdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 如果选中，显示密码
            if (isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text. In both
                // branches the cursor is then placed at the end of the text.
                getBinding().layoutCommonConfirm.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                getBinding().layoutCommonConfirm.etPwd.postInvalidate();
                Spannable spannable = getBinding().layoutCommonConfirm.etPwd.getText();
                if (spannable != null) {
                    Selection.setSelection(spannable, spannable.length());
                }
            } else {
                // PasswordTransformationMethod masks the password again.
                getBinding().layoutCommonConfirm.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                getBinding().layoutCommonConfirm.etPwd.postInvalidate();
                getBinding().layoutCommonConfirm.etPwd.setSelection(getBinding().layoutCommonConfirm.etPwd.getText().length());
            }
        });

        InputUtils.addTextChangedListener(getBinding().layoutCommonConfirm.etAuth, s -> getBinding().layoutCommonConfirm.tvConfirm.setEnabled(getBinding().layoutCommonConfirm.etAuth.length() != 0 && getBinding().layoutCommonConfirm.etPwd.length() != 0 && getBinding().layoutCommonConfirm.cbProtocol.isChecked()));

        InputUtils.addTextChangedListener(getBinding().layoutCommonConfirm.etPwd, s -> getBinding().layoutCommonConfirm.tvConfirm.setEnabled(getBinding().layoutCommonConfirm.etAuth.length() != 0 && getBinding().layoutCommonConfirm.etPwd.length() != 0 && getBinding().layoutCommonConfirm.cbProtocol.isChecked()));

        getBinding().layoutCommonConfirm.tvConfirm.setOnClickListener(view -> apiRegister());

        // Resend can be tapped only when the countdown has finished and re-enabled the button.
        getBinding().layoutCommonConfirm.tvSend.setOnClickListener(view -> apiSendSMS());
    }

    private void apiSendSMS() {
        mPresenter.sendSMS(num);
    }

    private void apiRegister() {
        loadDialog.show();
        // This guard mirrors the length part of the confirm button's enable rule.
        if (getBinding().layoutCommonConfirm.etAuth.length() == 0 || getBinding().layoutCommonConfirm.etPwd.length() == 0) {
            return;
        }
        // The request body gets "registeredWay" fixed to "android" and "phone" from the extra,
        // then trimmed "smsCode" and "password" once they pass their checks.
        Map<String, String> registerMap = new HashMap<>();
        registerMap.put("registeredWay", "android");
        registerMap.put("phone", num);

        String code = getBinding().layoutCommonConfirm.etAuth.getText().toString().trim();
        // A code of "  " passes the length check above but trims to empty, which shows the
        // reg_code_hint toast and sends nothing.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLong(getString(R.string.reg_code_hint));
            return;
        }
        registerMap.put("smsCode", code);

        // The password is trimmed too, so leading or trailing spaces typed by the user are not
        // sent.
        String pwd = getBinding().layoutCommonConfirm.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong(getString(R.string.reg_password_hint));
            return;
        }
        registerMap.put("password", pwd);

        mPresenter.register(registerMap);
    }

    @Override
    public void sendSMSSuccess(MsgCode msgCode) {
        // A successful resend restarts the 120-second countdown and shows the server's msg. An
        // error reply only toasts its message.
        if (msgCode != null && msgCode.code == 200) {
            countTask.start();
            ToastUtils.showShort(msgCode.msg);
        } else if (msgCode != null && msgCode.error != null) {
            ToastUtils.showShort(msgCode.error.message);
        }
    }

    @Override
    public void registerSuccess(UserResult userResult) {
        loadDialog.dismiss();
        // Success requires a user object. A reply with only an error is toasted, and any other
        // reply just closes the loading dialog.
        if (userResult != null && userResult.user != null) {
            UserHelper.executeLoginAction(userResult);
            // The login action runs first, then the default page opens 500 ms later with
            // FLAG_ACTIVITY_CLEAR_TOP passed to the plugin launch.
            postDelayed(() -> CoreEngine.create(getContext()).runNormalPlugin("DefaultPageActivity", getContext(), null, Intent.FLAG_ACTIVITY_CLEAR_TOP), 500L);
        } else if (userResult != null && userResult.error != null) {
            ToastUtils.showShort(userResult.error.message);
        }
    }

    @Override
    public void showToast(String msg) {
        // Both presenter requests send their errors here, so this also closes the loading dialog
        // opened by a submit.
        loadDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching the binding after the screen is
        // destroyed.
        countTask.cancel();
    }
}
