/*
 * Screen that either sets a first payment password or changes an existing one, choosing the mode
 * from the stored user's havePayPassword flag. In set mode the first field takes the login
 * password; in change mode it takes the current payment password. Either way that value goes to
 * the presenter as its first argument. One text watcher keeps submit enabled only while all three
 * fields are non-empty, and the click handler checks length and confirmation before handing off to
 * PayPasswordPresenter, which drives the loading dialog through showLoading and hideLoading.
 */
package com.weldemex.zhixiang.core.ui.user.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityPayPasswordBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;

public class PayPasswordActivity extends BaseActivity<ActivityPayPasswordBinding,PayPasswordPresenter> implements PayPasswordContract.View {
    User mUser;
    LoadDialog loadDialog;

    /**
     * Shared by all three inputs, so an edit to any of them re-evaluates the submit button state.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String oldPassword = getBinding().etPassword.getText().toString();
            String newPayPassword = getBinding().etPayPassword.getText().toString();
            String comfirmPayPassword = getBinding().etConfirmPayPassword.getText().toString();
            getBinding().tvSubmit.setEnabled(oldPassword.length() > 0 && newPayPassword.length() > 0 && comfirmPayPassword.length() > 0);
        }
    };


    public static void launch(Activity context) {
        Intent intent = new Intent(context, PayPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PayPasswordPresenter createPresenter() {
        return new PayPasswordPresenter(this);
    }

    @Override
    protected void initView() {
        // Without a stored user the screen closes at once; the return skips wiring the listeners
        // and creating the dialog.
        mUser = ApiTokenUtils.getUserInfo();
        if (mUser == null) {
            ToastUtils.showShort(R.string.label_not_login);
            finish();
            return;
        }

        // Only the value 1 counts as having a payment password; any other value takes the
        // first-time setup path.
        if (mUser.havePayPassword == 1) {
            initToolBar(R.string.label_fix_pay_password);
            getBinding().tvPassword.setText(R.string.label_current_pay_password);
            getBinding().etPassword.setHint(R.string.old_pay_password_hint);
        } else {
            initToolBar(R.string.label_setting_pay_password);
            getBinding().tvPassword.setText(getResources().getString(R.string.labe_login_password));
            getBinding().etPassword.setHint(R.string.login_password_hint);
        }
        loadDialog = LoadDialog.create(this);
        getBinding().etPassword.addTextChangedListener(mTextWatcher);
        getBinding().etPayPassword.addTextChangedListener(mTextWatcher);
        getBinding().etConfirmPayPassword.addTextChangedListener(mTextWatcher);
        getBinding().tvSubmit.setOnClickListener(v -> {
            String oldPassword = getBinding().etPassword.getText().toString();
            String newPayPassword = getBinding().etPayPassword.getText().toString();
            String comfirmPayPassword = getBinding().etConfirmPayPassword.getText().toString();
            // The new password must be 5 to 20 characters inclusive. "1234" fails the minimum
            // check and a 21-character string fails the maximum. The confirmation is compared only
            // after the length passes.
            if (newPayPassword.length() < 5) {
                ToastUtils.showShort(R.string.validate_pay_password_min_char);
                getBinding().etPayPassword.requestFocus();
            } else if (newPayPassword.length() > 20) {
                ToastUtils.showShort(R.string.validate_pay_password_max_char);
            } else if (!StringUtils.equals(comfirmPayPassword, newPayPassword)) {
                ToastUtils.showShort(R.string.validate_two_password_not_same);
                getBinding().etConfirmPayPassword.requestFocus();
            } else {
                // Uses the same mUser flag that chose the labels in initView to pick the endpoint,
                // so the request matches what the screen showed.
                if (mUser.havePayPassword == 1) {
                    mPresenter.updatePayPassword(oldPassword, newPayPassword, comfirmPayPassword);
                } else {
                    mPresenter.settingPayPassword(oldPassword, newPayPassword, comfirmPayPassword);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        loadDialog.dismiss();
    }
}
