/*
 * Binds a mobile number to the user passed in the Intent under KEY_USER. Tapping tvSend validates
 * the number and asks the presenter for an SMS code. setSMS keeps the returned smsToken and starts
 * a 60 second countdown. requestSMSError either opens a captcha dialog, whose token retries the
 * request, or shows a dialog or toast. Tapping tvOk submits the number, code and token;
 * bindMobileSuc, like the skip button, returns RESULT_CODE_OK and finishes. isCountDowning is
 * shared by the timer and the text watcher so that typing cannot re-enable tvSend during the
 * countdown.
 */
package com.weldemex.zhixiang.core.ui.user.login.bindphone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.RegexUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.databinding.ActivityBindPhoneBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.listener.SimpleTextWatcher;
import com.google.gson.JsonObject;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, BindPhonePresenter> implements BindPhoneContract.View {
    private boolean isCountDowning;
    /**
     * Runs for 60 s and ticks every 1 s. Each tick shows the whole seconds left; for example,
     * 42,500 ms left gives 42500 / 1000 = 42, shown as "42 S ".
     */
    private CountDownTimer countTask = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCountDowning = true;
            getBinding().tvSend.setEnabled(false);
            getBinding().tvSend.setText(millisUntilFinished / 1000 + " S ");
        }

        @Override
        public void onFinish() {
            // Clears the flag before setTvSendClickStatus, which would otherwise return early.
            // Passing false decides enablement again without changing the text colour.
            isCountDowning = false;
            getBinding().tvSend.setText(getString(R.string.send_code));
            setTvSendClickStatus(false);
        }
    };
    private SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in either field updates tvSend, including its colour. tvOk is enabled only
            // while both the mobile and code fields are non-empty.
            setTvSendClickStatus(true);
            if (StringUtils.isEmpty(getEtMobile()) || StringUtils.isEmpty(getEtCode())) {
                getBinding().tvOk.setEnabled(false);
            } else {
                getBinding().tvOk.setEnabled(true);
            }
        }
    };
    public static final String KEY_USER = "user";
    public static final String KEY_FORCE = "force";
    /**
     * Returned to the caller both when the user skips and when binding succeeds.
     */
    public static final int RESULT_CODE_OK = 100;

    private boolean force;
    private UserResult userResult;
    /**
     * Set only by setSMS; it stays null until an SMS request succeeds.
     */
    private String mSmsToken;

    @Override
    protected void initIntentData(Intent intent) {
        force = getBoolean(KEY_FORCE, false);
        userResult = (UserResult) getSerializable(KEY_USER);
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar("");
        setToolbarDivider(false);
        // force defaults to false, so the skip button shows unless the caller passes true.
        getBinding().tvJump.setVisibility(force ? View.GONE : View.VISIBLE);
        getBinding().tvJump.setOnClickListener(view -> {
            setResult(RESULT_CODE_OK);
            finish();
        });
        getBinding().etMobile.addTextChangedListener(simpleTextWatcher);
        getBinding().etCode.addTextChangedListener(simpleTextWatcher);
        getBinding().tvSend.setOnClickListener(this::sendSMS);
        getBinding().tvOk.setOnClickListener(this::bindPhone);
    }

    private void sendSMS(View view) {
        // The first attempt sends an empty captcha token; the captcha dialog supplies a real one
        // on retry.
        requestSMS("");
    }

    private void requestSMS(String captchaToken) {
        String mobile = getEtMobile();
        // An invalid number only shows a toast, and no request is sent.
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort(getString(R.string.mobile_error));
            return;
        }
        mPresenter.requestSMS(mobile, captchaToken, userResult.token);
    }

    @Override
    public void setSMS(JsonObject result) {
        // Acts only if the result contains smsToken. Otherwise nothing happens: no toast, no
        // countdown, and mSmsToken keeps its old value.
        if (result != null && result.has("smsToken")) {
            mSmsToken = result.get("smsToken").getAsString();
            ToastUtils.showShort(getString(R.string.sms_send_success));
            countTask.start();
            getBinding().etCode.requestFocus();
            getBinding().etCode.setFocusable(true);
        }
    }

    @Override
    public void requestSMSError(ErrorResult.Error error) {
        // These three codes open the captcha dialog, 4030107 opens the cannot-bind dialog, and any
        // other code shows the server message as a toast.
        switch (error.code) {
            case 4030301:
            case 4030302:
            case 4030303:
                showValidateDialog();
                break;
            case 4030107:
                showPhoneUnableBindDialog();
                break;
            default:
                ToastUtils.showShort(error.message);
        }
    }

    private void showValidateDialog() {
        CaptchaValidateDialog captchaValidateDialog = CaptchaValidateDialog.newInstance("mobile_register");
        // When dismissed, the dialog's captcha token is fed back into requestSMS, so the number is
        // checked again before the retry.
        captchaValidateDialog.setDismissListener(captchaToken -> {
            requestSMS(captchaToken);
        });
        captchaValidateDialog.show(getSupportFragmentManager());
    }

    private void showPhoneUnableBindDialog() {
        ESAlertDialog.newInstance(getString(R.string.phone_unable_bind_title), getString(R.string.phone_unable_bind_des), getString(R.string.label_me_know), "")
                .setConfirmListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager());
    }

    private void bindPhone(View view) {
        // Does nothing if no user came in the Intent, since the token comes from userResult.
        if (userResult == null) return;
        mPresenter.bindMobile(getEtMobile(), mSmsToken, getEtCode(), userResult.token);
    }

    @Override
    public void bindMobileSuc(User user) {
        setResult(RESULT_CODE_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before teardown so later ticks cannot touch the binding of a destroyed
        // screen.
        countTask.cancel();
        super.onDestroy();
    }

    private void setTvSendClickStatus(boolean isChangeEnableColor) {
        // While counting down, the timer alone controls tvSend's state and text.
        if (isCountDowning) {
            return;
        }
        // Disables tvSend for an empty or malformed number and enables it otherwise. The colour
        // changes only when isChangeEnableColor is true.
        if (StringUtils.isEmpty(getEtMobile()) || !RegexUtils.isMobileSimple(getEtMobile())) {
            getBinding().tvSend.setEnabled(false);
            if (isChangeEnableColor) {
                getBinding().tvSend.setTextColor(getColor(R.color.alpha_main_color));
            }
        } else {
            getBinding().tvSend.setEnabled(true);
            if (isChangeEnableColor) {
                getBinding().tvSend.setTextColor(getColor(R.color.main_color));
            }
        }
    }

    private String getEtMobile() {
        return getBinding().etMobile.getText().toString();
    }

    private String getEtCode() {
        return getBinding().etCode.getText().toString();
    }
}
