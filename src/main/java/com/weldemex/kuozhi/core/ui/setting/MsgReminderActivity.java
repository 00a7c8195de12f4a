/*
 * Settings screen for new-message sound and vibration, split by Android version. From Android 8.0
 * up, the sound and vibrate rows hand the user to the system settings page for the app's IM
 * notification channel, and the in-app checkboxes are hidden. Below 8.0, the checkboxes show the
 * values stored by IAppService and write any change straight back to it.
 */
package com.weldemex.kuozhi.core.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityMsgReminderBinding;
import com.weldemex.kuozhi.core.module.Const;
import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * 消息提醒页面
 */
public class MsgReminderActivity extends BaseActivity<ActivityMsgReminderBinding, IBasePresenter> implements View.OnClickListener {

    /**
     * Reads and saves the sound and vibrate flags used on Android versions below 8.0.
     */
    private IAppService mAppService = new AppServiceImpl();

    @Override
    protected void initView() {
        initToolBar(R.string.setting_new_msg_notify);
        // The system channel-settings intent is only usable from API 26, so only those versions
        // wire the rows to onClick.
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
            // The checkboxes start from the saved values only on the older path; on 8.0 and up
            // they stay hidden and are not filled in.
            getBinding().cbMsgSound.setChecked(mAppService.isMsgSoundEnabled());
            getBinding().cbMsgVibrate.setChecked(mAppService.isMsgVibrateEnabled());
        }
        // Set on every version, but on 8.0 and up the boxes are GONE and cannot be tapped.
        getBinding().cbMsgSound.setOnClickListener(v -> onViewClick(v));
        getBinding().cbMsgVibrate.setOnClickListener(v -> onViewClick(v));
    }

    /**
     * A CheckBox flips its checked state before its click listener runs, so isChecked() here is
     * the new value; for example, ticking an unchecked sound box calls enableMsgSound().
     */
    public void onViewClick(View view) {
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
        // Both rows open the same channel page, because sound and vibration are set per channel
        // there.
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        // The channel id has to match the one the IM notifications are posted on, or the page
        // cannot show that channel.
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, Const.CHANNEL_IM_ID);
        startActivity(intent);
    }
}
