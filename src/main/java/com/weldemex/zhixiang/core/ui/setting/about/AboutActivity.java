/*
 * Shows the about screen with a version line and runs an update check as soon as the view is set
 * up. The check stores the server's update info in mAppUpdateInfo and shows ivUpdate when the
 * server's version code is higher. The update row's click handler reads that shared state to pick
 * an upgrade dialog mode or a toast. Other rows open the school page or a web debugging tool, and
 * a long press toggles the debug row's visibility.
 */
package com.weldemex.zhixiang.core.ui.setting.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.databinding.ActivityAboutBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.ui.app.dialog.UpgradeDialog;
import com.weldemex.zhixiang.core.ui.app.webview.X5WebViewActivity;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.DeviceParamHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, IBasePresenter> {
    private final IAppService mAppService = new AppServiceImpl();
    /**
     * Null until the update check succeeds, so any reader must allow for a check that failed or
     * has not returned yet.
     */
    private AppUpdateInfo mAppUpdateInfo;

    /* 版本信息 */
    String mVersionCode;
    /**
     * Holds the installed version code as text; upgrade() parses it back to an int to compare with
     * the server's code.
     */
    String mVersionType;
    String mUpdateCode;

    public static void launch() {
        // Starts from whatever activity is on top, so callers need no Context of their own.
        Context mContext = ActivityUtils.getTopActivity();
        mContext.startActivity(new Intent(mContext, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.setting_about), true);

        String versionName = AppUtils.getAppVersionName();
        mVersionCode = AppUtils.getAppVersionCode() + "";
        // Both values are build config fields read by name; they must be set before upgrade() runs
        // below, since the request sends mUpdateCode.
        mVersionType = com.weldemex.zhixiang.commonlib.utils.AppUtils.getBuildConfigValue(this, "VERSION_TYPE").toString();
        mUpdateCode = com.weldemex.zhixiang.commonlib.utils.AppUtils.getBuildConfigValue(this, "UPDATE_CODE").toString();

        // setForegroundColor applies to the piece appended just before it, so only the version
        // name is colored; for example, name 2.1.0 and code 45 give "title 2.1.0 - 45".
        SpanUtils spanUtils = SpanUtils.with(getBinding().tvCheckUpdate)
                .append(getString(R.string.label_update_version_title))
                .append(" " + versionName)
                .setForegroundColor(ColorUtils.getColor(R.color.main_color))
                .append(" - " + mVersionCode);


        // Only the exact type "beta" adds a suffix, turning the example into "title 2.1.0 - 45 -
        // beta".
        if (!TextUtils.isEmpty(mVersionType) && StringUtils.equals("beta", mVersionType)) {
            spanUtils.append(" - " + mVersionType);
        }

        getBinding().tvCheckUpdate.setText(spanUtils.create());

        // 检查更新
        upgrade();

        getBinding().rlAboutSchool.setOnClickListener(v -> startActivity(new Intent(this, AboutSchoolActivity.class)));
        getBinding().rlUpdate.setOnClickListener(v -> {
            // 当ivUpdate为可见的时候说明有新版本
            if (getBinding().ivUpdate.getVisibility() == View.VISIBLE) {
                // ivUpdate is made visible only in onNext, after mAppUpdateInfo is set, so it is
                // non-null here; the installed code is compared again before a mode is chosen.
                if (Integer.parseInt(AppUtils.getAppVersionCode() + "") < mAppUpdateInfo.getVersionCode()) {
                    // Mode 3 is used for a forced update flagged "1", otherwise 1 for a beta
                    // release and 2 for any other.
                    if (StringUtils.equals("1", mAppUpdateInfo.getForcedUpdate())) {
                        showUpgradeDialog(3, mAppUpdateInfo);
                    } else {
                        if (StringUtils.equals("beta", mAppUpdateInfo.getVersionType())) {
                            showUpgradeDialog(1, mAppUpdateInfo);
                        } else {
                            showUpgradeDialog(2, mAppUpdateInfo);
                        }
                    }
                }
            } else {
                // Null means the check failed or has not finished; otherwise the installed version
                // is already the newest.
                if (mAppUpdateInfo == null) {
                    showToast(getString(R.string.label_update_info_error));
                } else {
                    ToastUtils.showShort(R.string.version_latest);
                }
            }
        });


        getBinding().rlX5Debug.setOnLongClickListener(v -> {
            if (getBinding().rlX5Debug.getVisibility() == View.VISIBLE) {
                getBinding().rlX5Debug.setVisibility(View.GONE);
            } else {
                getBinding().rlX5Debug.setVisibility(View.VISIBLE);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });


        getBinding().rlX5Debug.setOnClickListener(v -> X5WebViewActivity.toActivity(this, "https://debugtbs.qq.com", "直播检测工具"));


    }

    public void upgrade() {
        mAppService.upgrade(mUpdateCode, DeviceParamHelper.getUpgradeParams())
                .subscribe(new BaseSubscriber<AppUpdateInfo>(mSubscriptions) {
                    @Override
                    public void onNext(AppUpdateInfo appUpgrade) {
                        mAppUpdateInfo = appUpgrade;
                        // Prefixes the notes with the version, so version 2.2.0 becomes "V2.2.0",
                        // then the prompt text, a newline and the server's notes; the dialog later
                        // shows this combined text.
                        mAppUpdateInfo.setUpdateInfo("V" + appUpgrade.getVersion() + getString(R.string.label_update_prompt) + "\n" + mAppUpdateInfo.getUpdateInfo());
                        // For example, installed 45 against server 46 shows the update marker,
                        // while 46 against 46 hides it.
                        if (Integer.parseInt(mVersionCode) < appUpgrade.getVersionCode()) {
                            getBinding().ivUpdate.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().ivUpdate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        showToast("检查更新失败-" + error.message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog opened here is closed in onFinish.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void showUpgradeDialog(int mode, AppUpdateInfo appUpgrade) {
        // Passes the mode together with the update text, download url and version from the
        // server's update info.
        UpgradeDialog.setData(mode, appUpgrade.getUpdateInfo(), appUpgrade.getUrl(), appUpgrade.getVersion())
                .show(getSupportFragmentManager(), "'showUpgrade'");
    }

}
