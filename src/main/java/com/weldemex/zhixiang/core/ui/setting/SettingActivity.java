/*
 * Settings screen set up in initView. The rows that depend on sign-in are shown or hidden once,
 * each row's click opens its own screen, and the cache label adds up the internal and external
 * cache directories. Logging out asks for confirmation, then the presenter's logout reports back
 * through logoutSuccess. logoutSuccess runs the local logout, opens the default page in a cleared
 * task and closes this screen. A scanned code that QrcodeScanFactory accepts is posted as a sticky
 * event before this screen closes.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.ActivitySettingBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.qrcode.CaptureActivity;
import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.setting.about.AboutActivity;
import com.weldemex.zhixiang.core.ui.setting.cache.CacheSettingActivity;
import com.weldemex.zhixiang.core.ui.setting.language.LanguageActivity;
import com.weldemex.zhixiang.core.ui.user.pay.PayPasswordActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: scanning a learning link (handed to home), message reminders, language, video cache,
 * clearing the app's cache, pay password, account cancellation, about, and logging out (the last
 * three need a signed-in user).
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingContract.Presenter>
        implements SettingContract.View {

    @Override
    protected SettingContract.Presenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.screens_setting), true);
        // Read once at creation; the sign-in rows are not updated while the screen stays open.
        boolean isLogin = UserHelper.isLogin();
        // The sync and decoder rows are always hidden.
        getBinding().includeContent.rlSyncSetting.setVisibility(View.GONE);
        getBinding().includeContent.rlMediacodec.setVisibility(View.GONE);
        getBinding().includeContent.rlPayPassword.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        getBinding().includeContent.viewPayPassword.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        getBinding().includeContent.settingLogoutBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        getBinding().includeContent.linearScan.setOnClickListener(v -> CaptureActivity.launch(this, (resultCode, data) -> {
            // An OK result the factory cannot turn into an action shows an error toast; a
            // cancelled scan does nothing.
            if (resultCode == RESULT_OK && QrcodeScanFactory.create(data.getStringExtra(CaptureActivity.RESULT)) == null) {
                ToastUtils.showShort("二维码解析错误!");
            } else if (resultCode == RESULT_OK) {
                // a learning link: home opens it at its next layout
                EventBus.getDefault().postSticky(new MessageEvent<>(data.getStringExtra(CaptureActivity.RESULT), 30));
                finish();
            }
        }));
        getBinding().includeContent.rlMsgNotify.setOnClickListener(v ->
                startActivity(new Intent(this, MsgReminderActivity.class)));
        getBinding().includeContent.rlLang.setOnClickListener(v -> LanguageActivity.launch(this));
        getBinding().includeContent.rlVideoCacheSetting.setOnClickListener(v -> CacheSettingActivity.launch(this));
        getBinding().includeContent.rlAbout.setOnClickListener(v -> AboutActivity.launch());
        getBinding().includeContent.rlPayPassword.setOnClickListener(v -> PayPasswordActivity.launch(this));
        // agreements, privacy policy, disclaimer and account deletion (which asks to sign in first)
        getBinding().includeContent.rlAccountEquity.setOnClickListener(v ->
                startActivity(new Intent(this, ProtocolActivity.class)));
        getBinding().includeContent.rlClearCache.setOnClickListener(v -> clearCache());
        getBinding().includeContent.settingLogoutBtn.setOnClickListener(v ->
                ESAlertDialog.newInstance(null, getString(R.string.screens_logout_confirm),
                        getString(R.string.confirm), getString(R.string.cancel))
                        .setConfirmListener(dialog -> {
                            // The dialog closes first; the presenter's reply later finishes the
                            // activity through logoutSuccess.
                            dialog.dismiss();
                            mPresenter.logout();
                        })
                        .show(getSupportFragmentManager(), "logout"));
        showCacheSize();
    }

    private void showCacheSize() {
        // External cache is added only when getExternalCacheDir returns a directory; it returns
        // null when shared storage is unavailable.
        long size = FileUtils.getLength(getCacheDir());
        if (getExternalCacheDir() != null) {
            size += FileUtils.getLength(getExternalCacheDir());
        }
        // Shown in the best-fitting size unit with one decimal place.
        getBinding().includeContent.tvCleanCache.setText(ConvertUtils.byte2FitMemorySize(size, 1));
    }

    private void clearCache() {
        // Both caches are emptied, then the label is worked out again from the directories.
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
        showCacheSize();
        ToastUtils.showShort(R.string.screens_cache_cleared);
    }

    @Override
    public void logoutSuccess(Boolean logout) {
        // Clears the stored user locally before the task is replaced.
        UserHelper.executeLogoutAction(ApiTokenUtils.getUserInfo());
        // NEW_TASK with CLEAR_TASK replaces the whole back stack with the default page, so Back
        // cannot return to signed-in screens.
        CoreEngine.create(this).runNormalPlugin("DefaultPageActivity", this,
                intent -> intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
