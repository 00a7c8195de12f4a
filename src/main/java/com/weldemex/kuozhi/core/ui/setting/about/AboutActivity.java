/*
 * Shows the installed version on the about screen and checks the server for a newer build as soon
 * as the view is set up. The upgrade callback stores the server reply in mAppUpdateInfo and shows
 * the ivUpdate marker when the server's version code is higher. Tapping the update row reads that
 * marker and the stored reply to choose which upgrade dialog mode to open. The about-school row
 * opens AboutSchoolActivity.
 */
package com.weldemex.kuozhi.core.ui.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.databinding.ActivityAboutBinding;
import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.ui.app.dialog.UpgradeDialog;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.util.DeviceParamHelper;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

/**
 * mVersionType (beta) 作为内测版本显示
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding,IBasePresenter> {
    private final IAppService      mAppService = new AppServiceImpl();
    /**
     * Stays null until an upgrade request delivers onNext, so the update row's click handler
     * treats null as "no reply yet or the check failed".
     */
    private AppUpdateInfo          mAppUpdateInfo;

    String mVersionCode;
    String mVersionType;
    /**
     * The update channel code read from build config and sent with each upgrade request.
     */
    String mUpdateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.setting_about));
        String versionName = AppUtils.getAppVersionName();
        mVersionCode = "" + AppUtils.getAppVersionCode();
        mVersionType = com.weldemex.kuozhi.commonlib.utils.AppUtils.getBuildConfigValue(this, "VERSION_TYPE").toString();

        mUpdateCode = com.weldemex.kuozhi.commonlib.utils.AppUtils.getBuildConfigValue(this, "UPDATE_CODE").toString();
        // The foreground color applies only to the span just appended, the " versionName" part.
        // For versionName 2.1.0 and code 210 the text reads "label 2.1.0 - 210", with only "
        // 2.1.0" colored.
        SpanUtils s = SpanUtils.with(getBinding().tvCheckUpdate)
                .append(getString(R.string.label_update_version_title)) // 版本
                .append(" " + versionName).setForegroundColor(ColorUtils.getColor(R.color.main_color)) // 版本号
                .append(" - " + mVersionCode);
        // The type suffix is added only for the exact value "beta", giving "label 2.1.0 - 210 -
        // beta".
        if (!TextUtils.isEmpty(mVersionType) && StringUtils.equals("beta", mVersionType)) {
            s.append(" - " + mVersionType); // 版本type
        }
        getBinding().tvCheckUpdate.setText(s.create());
        // The check starts here, so mUpdateCode must be read first, as it is above.
        upgrade();
        getBinding().rlAboutSchool.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, AboutSchoolActivity.class)));
        getBinding().rlUpdate.setOnClickListener(v -> {
            // The marker is visible only after onNext saw a higher server version code, so
            // mAppUpdateInfo is non-null in this branch.
            if(getBinding().ivUpdate.getVisibility() == View.VISIBLE){
                //可更新
                if(Integer.parseInt("" + AppUtils.getAppVersionCode()) < mAppUpdateInfo.getVersionCode()){
                    // The forced flag "1" takes priority and gives mode 3. Otherwise a beta server
                    // build gives mode 1 and any other build gives mode 2.
                    if(StringUtils.equals("1",mAppUpdateInfo.getForcedUpdate())){
                        showUpgradeDialog(3,mAppUpdateInfo);
                    }else if(StringUtils.equals("beta",mAppUpdateInfo.getVersionType())){
                        showUpgradeDialog(1,mAppUpdateInfo);
                    }else{
                        showUpgradeDialog(2,mAppUpdateInfo);
                    }
                }
            }else{
                // A hidden marker with a stored reply means the installed build is current. A null
                // reply means no usable answer arrived.
                if(mAppUpdateInfo == null){
                    showToast(getString(R.string.label_update_info_error));
                }else{
                    ToastUtils.showShort(R.string.version_latest);
                }
            }
        });
    }

    public void upgrade(){
        mAppService.upgrade(mUpdateCode, DeviceParamHelper.getUpgradeParams())
                .subscribe(new BaseSubscriber<AppUpdateInfo>(mSubscriptions) {
                    @Override
                    public void onNext(AppUpdateInfo appUpdateInfo) {
                        mAppUpdateInfo = appUpdateInfo;
                        // The stored update text is rewritten in place, so a dialog opened later
                        // shows "V" + version + prompt, a newline, then the original notes.
                        mAppUpdateInfo.setUpdateInfo("V" + appUpdateInfo.getVersion() + getString(R.string.label_update_prompt) + "\n" + mAppUpdateInfo.getUpdateInfo());
                        // The server's version code is compared with the installed one, for
                        // example 210 < 215 shows the marker, while 215 against 215 hides it.
                        if(Integer.parseInt(mVersionCode) < appUpdateInfo.getVersionCode()){
                            getBinding().ivUpdate.setVisibility(View.VISIBLE);
                        }else{
                            getBinding().ivUpdate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        // The server's error message is appended after a fixed prefix and a dash.
                        showToast("检查更新失败" + "-" + e.message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // A loading dialog covers the screen from the start of the request until
                        // onFinish dismisses it.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void showUpgradeDialog(int downLoadType,AppUpdateInfo appUpdateInfo) {
        // Passes the chosen mode together with the reply's text, download URL and version. The
        // text already carries the prefix added in onNext.
        UpgradeDialog dialog = UpgradeDialog.setData(downLoadType, appUpdateInfo.getUpdateInfo(), appUpdateInfo.getUrl(), appUpdateInfo.getVersion());
        dialog.show(getSupportFragmentManager(),"'showUpgrade'");
    }

}
