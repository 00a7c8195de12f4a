/*
 * Settings screen for two video preferences: whether video may be watched by GPRS, and the
 * definition used for downloads. initView reads each current value from the presenter to set the
 * checkbox and label, then wires user changes back to it; the presenter passes every call on to
 * the app service. Definition codes "SHD", "HD" and "SD" map to the labels "超清", "高清" and "标清",
 * and getDefinitionText must stay in step with the three dialog handlers.
 */
package com.weldemex.zhixiang.core.ui.setting.cache;

import android.content.Context;
import android.content.Intent;

import com.weldemex.zhixiang.core.databinding.ActivityCacheSettingBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.DefinitionSelectDialog;

public class CacheSettingActivity extends BaseActivity<ActivityCacheSettingBinding, CacheSettingPresenter> implements CacheSettingContract.View {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CacheSettingActivity.class));
    }

    @Override
    protected CacheSettingPresenter createPresenter() {
        return new CacheSettingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        initToolBar("视频播放/缓存设置", true);

        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not write an enable or disable back.
        getBinding().cbOfflineType.setChecked(mPresenter.isWatchVideoByGPRSEnabled());
        getBinding().cbOfflineType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPresenter.enableWatchVideoByGPRS();
            } else {
                mPresenter.disableWatchVideoByGPRS();
            }
        });

        DefinitionSelectDialog dialog = new DefinitionSelectDialog(this);
        // The four handlers go in the order "SHD", "HD", "SD", then cancel; the first three store
        // the code and update the label, the last only closes the dialog.
        dialog.init(v -> {
            mPresenter.setDownloadVideoDefinition("SHD");
            getBinding().tvVideoDefinition.setText("超清");
            dialog.dismiss();
        }, v -> {
            mPresenter.setDownloadVideoDefinition("HD");
            getBinding().tvVideoDefinition.setText("高清");
            dialog.dismiss();
        }, v -> {
            mPresenter.setDownloadVideoDefinition("SD");
            getBinding().tvVideoDefinition.setText("标清");
            dialog.dismiss();
        }, v -> dialog.dismiss());
        getBinding().tvVideoDefinition.setText(getDefinitionText());
        getBinding().rlCacheDefinition.setOnClickListener(v -> dialog.show());
    }

    private String getDefinitionText() {
        // Any code other than "SHD" or "HD" shows "标清"; switching on a null string throws
        // NullPointerException.
        switch (mPresenter.getDownloadVideoDefinition()) {
            case "SHD":
                return "超清";
            case "HD":
                return "高清";
            default:
                return "标清";
        }
    }
}
