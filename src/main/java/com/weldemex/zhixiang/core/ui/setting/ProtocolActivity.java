/*
 * Lists the app's agreement pages and the account-removal entry. initView decides which rows show,
 * then routes each row click to onEventClick, which picks the target by view id. The service
 * agreement, privacy policy and account-removal screens start by name through CoreEngine. The
 * disclaimer opens DisclaimerActivity directly, with an address that depends on the locale.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.view.View;

import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityProtocolBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;

import java.util.Locale;

public class ProtocolActivity extends BaseActivity<ActivityProtocolBinding, IBasePresenter> {

    @Override
    protected void initView() {
        initToolBar(getString(R.string.app_protocol));
        initDestroyAccountView();
        // The service agreement row and view1 appear only when the School_Setting preference
        // user_protocol_setting is true; a missing key counts as false and hides them.
        if (SharedPrefsUtils.getInstance("School_Setting").getBoolean("user_protocol_setting", false)) {
            getBinding().rlServiceAgreement.setVisibility(View.VISIBLE);
            getBinding().view1.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlServiceAgreement.setVisibility(View.GONE);
            getBinding().view1.setVisibility(View.GONE);
        }
        getBinding().rlServiceAgreement.setOnClickListener(this::onEventClick);
        getBinding().rlPrivacyPolicy.setOnClickListener(this::onEventClick);
        getBinding().rlDestroyAccount.setOnClickListener(this::onEventClick);
        getBinding().rlDisclaimer.setOnClickListener(this::onEventClick);
    }

    public void onEventClick(View view) {
        if (view.getId() == R.id.rl_service_agreement) {
            CoreEngine.create(mContext).runNormalPlugin("ServiceAgreementActivity", this, null);
        } else if (view.getId() == R.id.rl_privacy_policy) {
            CoreEngine.create(mContext).runNormalPlugin("PrivacyPolicyActivity", this, null);
        } else if (view.getId() == R.id.rl_destroy_account) {
            // Account removal needs a signed-in user; otherwise the login screen opens and the
            // removal screen is not started.
            if (!UserHelper.isLogin()) {
                loginAction();
                return;
            }
            CoreEngine.create(mContext).runNormalPlugin("DestroyAccountActivity", this, null);
        } else if (view.getId() == R.id.rl_disclaimer) {
            // Locale.equals compares language, country, script and variant, so only an exact zh_CN
            // locale gets the plain address. Any other locale, such as en_US or zh_TW, gets
            // disclaimer_url with ?lang=en appended.
            if (Locale.SIMPLIFIED_CHINESE.equals(I18NHelper.getCurrentAppLocale())) {
                DisclaimerActivity.launch(getContext(), getString(R.string.disclaimer_url));
            } else {
                DisclaimerActivity.launch(getContext(), getString(R.string.disclaimer_url) + "?lang=en");
            }
        }
    }

    private void loginAction() {

        // The callback applies the down_to_up enter animation and the none exit animation to this
        // launch.
        CoreEngine.create(mContext).runNormalPluginWithAnim("LoginActivity", mContext, null,
                activity -> overridePendingTransition(R.anim.down_to_up, R.anim.none));

    }

    private void initDestroyAccountView() {
        if (CompatibleUtils.isSupportVersion(11)) {
            getBinding().rlDestroyAccount.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlDestroyAccount.setVisibility(View.GONE);
        }
    }
}
