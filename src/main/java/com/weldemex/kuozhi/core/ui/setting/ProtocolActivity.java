/*
 * Agreements screen with rows for the service agreement, the privacy policy and account deletion.
 * Which rows show depends on a saved preference flag and on a CompatibleUtils version check. Taps
 * go to onEventClick, which starts the matching screen by name through CoreEngine; account
 * deletion needs a logged-in user and opens the login screen otherwise.
 */
package com.weldemex.kuozhi.core.ui.setting;

import android.view.View;

import com.weldemex.kuozhi.commonlib.utils.SharedPrefsUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityProtocolBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.core.CoreEngine;

public class ProtocolActivity extends BaseActivity<ActivityProtocolBinding, IBasePresenter> {
    @Override
    protected void initView() {
        initToolBar(getString(R.string.app_protocol));
        initDestroyAccountView();

        // The flag is read from the "School_Setting" preferences and defaults to false, so the row
        // stays hidden until something stores true.
        boolean isLoginView = SharedPrefsUtils.getInstance("School_Setting").
                getBoolean("user_protocol_setting", false);
        if (isLoginView) {
            getBinding().rlServiceAgreement.setVisibility(View.VISIBLE);
            // The binding's view item is shown and hidden together with the service-agreement row.
            getBinding().view.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlServiceAgreement.setVisibility(View.GONE);
            getBinding().view.setVisibility(View.GONE);
        }

        getBinding().rlServiceAgreement.setOnClickListener(v -> onEventClick(v));
        getBinding().rlPrivacyPolicy.setOnClickListener(v -> onEventClick(v));
        getBinding().rlDestroyAccount.setOnClickListener(v -> onEventClick(v));
    }

    /**
     * Screens are looked up by the name string, so these names must match the registered plugin
     * names.
     */
    public void onEventClick(View view) {
        if (view.getId() == R.id.rl_service_agreement) {
            // Passing null extras means ServiceAgreementActivity gets no url and loads its default
            // terms page.
            CoreEngine.create(mContext).runNormalPlugin("ServiceAgreementActivity", this, null);
        } else if (view.getId() == R.id.rl_privacy_policy) {
            CoreEngine.create(mContext).runNormalPlugin("PrivacyPolicyActivity", this, null);
        } else if (view.getId() == R.id.rl_destroy_account) {
            // Deletion needs a signed-in user; anyone else is sent to log in first and has to tap
            // the row again afterwards.
            if (!UserHelper.isLogin()) {
                loginAction();
            } else {
                CoreEngine.create(mContext).runNormalPlugin("DestroyAccountActivity", this, null);
            }

        }
    }

    private void loginAction() {
        // The callback sets a down_to_up enter animation with no exit animation, so the login
        // screen slides up over this one.
        CoreEngine.create(mContext).runNormalPluginWithAnim("LoginActivity", mContext, null,
                o -> overridePendingTransition(R.anim.down_to_up, R.anim.none));
    }

    private void initDestroyAccountView() {
        // The row shows only when CompatibleUtils.isSupportVersion(11) is true; otherwise it is
        // GONE and cannot be tapped.
        if (CompatibleUtils.isSupportVersion(11)) {
            getBinding().rlDestroyAccount.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlDestroyAccount.setVisibility(View.GONE);
        }
    }
}
