/*
 * Shows a modal password prompt, checks the entered password through the user service and reports
 * a yes/no result to the host. The host creates it with newInstance, attaches listeners through
 * the chained setters and shows it. onViewCreated wires the buttons: confirm encrypts the text and
 * subscribes to the service call, and both the success and the error branch report through the
 * validate-result listener. Cancel only forwards to the cancel listener, which decides whether to
 * dismiss. Subscriptions gathered in mSubscriptions are unsubscribed when the dialog is dismissed
 * or cancelled.
 */
package com.weldemex.zhixiang.core.ui.setting.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.encrypt.XXTEA;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class AccountValidateDialog extends DialogFragment {
    private EditText mEtPwd;
    private TextView mBtnCancel, mBtnConfirm;
    private AccountValidateDialogClickListener mConfirmListener;
    private AccountValidateDialogClickListener mCancelListener;
    /**
     * Each dialog instance makes its own service object for the single password-check request it
     * sends.
     */
    private IUserService userService = new UserServiceImpl();
    /**
     * Passed to every BaseSubscriber this dialog creates, so dismiss and onCancel can unsubscribe
     * every entry in the list.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Called with the outcome of every validation attempt, including failed requests. It must be
     * set before confirm is pressed because neither callback checks it for null.
     */
    private AccountValidateDialogListener mValidateResultListener;

    /**
     * The setters return this so a caller can chain them straight into show(), as
     * DestroyAccountActivity does.
     */
    public AccountValidateDialog setConfirmListener(
            AccountValidateDialogClickListener listener) {
        this.mConfirmListener = listener;
        return this;
    }

    public AccountValidateDialog setCancelListener(
            AccountValidateDialogClickListener listener) {
        this.mCancelListener = listener;
        return this;
    }

    public AccountValidateDialog setValidateResultListener(
            AccountValidateDialogListener listener) {
        this.mValidateResultListener = listener;
        return this;
    }

    public static AccountValidateDialog newInstance() {
        Bundle args = new Bundle();
        AccountValidateDialog fragment = new AccountValidateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title has to happen before the inflated view is attached to the dialog
        // window, which is why it is done here and not later in the lifecycle.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog does not close it, so it ends only through a button, the
        // back key (onCancel) or the host calling dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape_background);
        return inflater.inflate(R.layout.dialog_account_validate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtPwd = view.findViewById(R.id.et_pwd);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnConfirm = view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(v -> {
            // An empty field stops the request. A toast is shown and the dialog stays open.
            if (mEtPwd.length() == 0) {
                Toast.makeText(getActivity(), "请输入帐号密码！", Toast.LENGTH_LONG).show();
                return;
            }
            accountPasswordValidate(mEtPwd.getText().toString());
        });
        // The dialog never dismisses itself on cancel. The cancel listener must be set, and it is
        // responsible for closing the dialog.
        mBtnCancel.setOnClickListener(v -> mCancelListener.onClick(AccountValidateDialog.this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is three quarters of the screen, capped at common_dialog_width. For example, on a
        // 1080 px screen 3/4 gives 810; with a 600 px dimension, 810 > 600, so the window is 600
        // wide, while a narrower screen keeps its 3/4 value.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = screenWidth * 3 / 4;
        int dialogMinWidth = getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        if (dialogWidth > dialogMinWidth) {
            getDialog().getWindow().setLayout(dialogMinWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Sends the encrypted password and forwards the Boolean the service emits unchanged. The
     * dialog stays open whatever the result, and the host listener closes it on success.
     */
    private void accountPasswordValidate(String pwd) {
        userService.accountPasswordValidate(encrypt(pwd))
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean valid) {
                        super.onNext(valid);
                        mValidateResultListener.validateSuccess(AccountValidateDialog.this, valid);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        // A failed request is reported as an invalid password, so the host cannot
                        // tell a network error from a wrong password.
                        mValidateResultListener.validateSuccess(AccountValidateDialog.this, false);
                    }
                });
    }

    /**
     * The plain password is not sent. It goes through XXTEA.encryptToBase64String with
     * WeldemexApp.app.domain as the key.
     */
    private String encrypt(String value) {
        return XXTEA.encryptToBase64String(value, WeldemexApp.app.domain);

    }

    /**
     * Pending requests are unsubscribed after dismissal so their callbacks do not reach the
     * listener once the dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }

    /**
     * Back-key or other cancellation does not go through dismiss() here, so the same unsubscribe
     * loop is repeated.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }

    interface AccountValidateDialogClickListener {
        void onClick(DialogFragment dialog);
    }

    interface AccountValidateDialogListener {
        void validateSuccess(DialogFragment dialog, boolean isValid);
    }
}
