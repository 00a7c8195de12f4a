/*
 * Collects a phone number for account registration and asks the server to send a verification SMS
 * to it. The phone field's text watcher enables the next button only while the field has text. A
 * click trims the input, checks it with RegexUtils.isMobileSimple and hands it to the presenter.
 * The presenter reports back through sendSmsSuccess or sendSmsError. On code 200 the confirm
 * screen opens with the trimmed number in the "num" extra, while an error whose message equals the
 * registered_hint string opens a dialog instead of a toast.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.register;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.RegexUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.databinding.ActivityRegister8235Binding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.InputUtils;

public class RegisterActivity8_2_35 extends BaseActivity<ActivityRegister8235Binding, RegisterContract8_2_35.Presenter> implements RegisterContract8_2_35.View {

    public static void launch(Context context) {
        Intent intent = new Intent(context, RegisterActivity8_2_35.class);
        context.startActivity(intent);
    }

    @Override
    protected RegisterContract8_2_35.Presenter createPresenter() {
        // The presenter keeps this view so it can deliver SMS results back through the contract
        // callbacks.
        return new RegisterPresenter8_2_35(this);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.reg_account_reg));
        InputUtils.showKeyBoard(getBinding().layoutCommonNum.etPhoneNum, getContext());
        getBinding().layoutCommonNum.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state depends only on raw length, so whitespace-only input still
                // enables it; onViewClick catches that case with a trimmed check.
                getBinding().layoutCommonNum.tvNext.setEnabled(s.length() > 0);
            }
        });
        getBinding().layoutCommonNum.tvNext.setOnClickListener(view -> onViewClick(view));
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // This repeats the disabled-button rule in case a click arrives while the field is
            // empty.
            if (getBinding().layoutCommonNum.etPhoneNum.length() == 0) {
                return;
            }
            // A field holding "   " has length 3, so it passes the check above, but it trims to
            // empty and shows the complete_phone_empty toast.
            if (TextUtils.isEmpty(getBinding().layoutCommonNum.etPhoneNum.getText().toString().trim())) {
                ToastUtils.showLong(getString(R.string.complete_phone_empty));
                return;
            }

            String phone = getBinding().layoutCommonNum.etPhoneNum.getText().toString().trim();
            // A number that fails the simple mobile pattern gets a short register_error toast and
            // no request is sent.
            boolean isMobile = RegexUtils.isMobileSimple(phone);
            if (isMobile) {
                apiSendSMS(phone);
            } else {
                ToastUtils.showShort(R.string.register_error);
            }
        }
    }

    private void showDialog() {
        // The dialog has no title. Confirm closes this screen with finish(), while cancel only
        // dismisses the dialog and keeps the typed number.
        ESAlertDialog.newInstance(null, getString(R.string.register_hint), getString(R.string.register_login), getString(R.string.register_cancel))
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    finish();
                }).setCancelListener(dialog -> dialog.dismiss())
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    private void apiSendSMS(String phone) {
        mPresenter.sendRegisterSMS(phone);
    }

    @Override
    public void sendSmsSuccess(MsgCode msgCode) {
        // Only code 200 counts as success. A null msgCode, or one with neither code 200 nor an
        // error, leaves the screen unchanged.
        if (msgCode != null && msgCode.code == 200) {
            Intent intent = new Intent(getContext(), RegisterConfirmActivity8_2_35.class);
            // The confirm screen reads this "num" extra as the number to register and to resend
            // codes to.
            intent.putExtra("num", getBinding().layoutCommonNum.etPhoneNum.getText().toString().trim());
            startActivity(intent);
        } else if (msgCode != null && msgCode.error != null) {
            // An already-registered number is detected by comparing the server message text with a
            // localized string. Any other message is only toasted.
            if (getString(R.string.registered_hint).equals(msgCode.error.message)) {
                showDialog();
            } else {
                ToastUtils.showShort(msgCode.error.message);
            }
        }
    }

    @Override
    public void sendSmsError(ErrorResult.Error error) {
        // Failures from the presenter's onError arrive here and are only shown as a toast.
        ToastUtils.showShort(error.message);
    }
}
