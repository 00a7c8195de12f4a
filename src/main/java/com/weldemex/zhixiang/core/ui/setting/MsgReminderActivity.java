/*
 * Lets the user control sound and vibration for new-message notifications. On Android 8.0 (API 26)
 * and later, the checkboxes are hidden and the sound and vibrate rows open the system page for the
 * Const.CHANNEL_IM_ID notification channel. On older versions, the checkboxes show the stored
 * choice and write changes through IAppService.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityMsgReminderBinding;
import com.weldemex.zhixiang.core.module.Const;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class MsgReminderActivity extends BaseActivity<ActivityMsgReminderBinding, IBasePresenter> implements View.OnClickListener {
    /**
     * Holds the sound and vibrate preferences that the pre-8.0 checkbox path reads and writes.
     */
    private IAppService mAppService = new AppServiceImpl();

    @Override
    protected void initView() {
        initToolBar(R.string.setting_new_msg_notify);
        // From API 26 on, sound and vibration are set per notification channel, so the rows link
        // to system settings rather than toggling app-side flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getBinding().rlSound.setOnClickListener(this);
            getBinding().rlVibrate.setOnClickListener(this);
            getBinding().cbMsgSound.setVisibility(View.GONE);
            getBinding().cbMsgVibrate.setVisibility(View.GONE);
            getBinding().llGoSound.setVisibility(View.VISIBLE);
            getBinding().llGoVibrate.setVisibility(View.VISIBLE);
        } else {
            getBinding().cbMsgSound.setVisibility(View.VISIBLE);
            getBinding().cbMsgVibrate.setVisibility(View.VISIBLE);
            getBinding().llGoSound.setVisibility(View.GONE);
            getBinding().llGoVibrate.setVisibility(View.GONE);
            getBinding().cbMsgSound.setChecked(mAppService.isMsgSoundEnabled());
            getBinding().cbMsgVibrate.setChecked(mAppService.isMsgVibrateEnabled());
        }
        // These listeners are set on both branches but only matter before 8.0, where the
        // checkboxes are visible.
        getBinding().cbMsgSound.setOnClickListener(this::onViewClick);
        getBinding().cbMsgVibrate.setOnClickListener(this::onViewClick);
    }

    /**
     * A CompoundButton toggles itself before its click listener runs, so isChecked already holds
     * the new state: a tap that checks cb_msg_sound calls enableMsgSound.
     */
    public void onViewClick(final View view) {
        if (view.getId() == R.id.cb_msg_sound) {
            if (getBinding().cbMsgSound.isChecked()) {
                mAppService.enableMsgSound();
            } else {
                mAppService.disableMsgSound();
            }
        } else if (view.getId() == R.id.cb_msg_vibrate) {
            if (getBinding().cbMsgVibrate.isChecked()) {
                mAppService.enableMsgVibrate();
            } else {
                mAppService.disableMsgVibrate();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both rows open the same page. The action and extra strings are the values of
        // Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, EXTRA_APP_PACKAGE and EXTRA_CHANNEL_ID.
        Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        intent.putExtra("android.provider.extra.CHANNEL_ID", Const.CHANNEL_IM_ID);
        startActivity(intent);
    }

}
