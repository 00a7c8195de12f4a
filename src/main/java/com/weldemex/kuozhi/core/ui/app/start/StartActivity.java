/*
 * Runs the launch sequence and ends by handing off to another screen. A safe-check callback first
 * either initializes the SDKs or shows a policy consent dialog. That dialog loops through a
 * reminder dialog until the user agrees or exits. After agreement, the READ_PHONE_STATE request
 * leads to init. A notification launch goes straight to startApp; otherwise startAnim and device
 * registration run. initApp checks the network, the host and the API signature, then asks the
 * presenter for system info. The View callbacks store the school and token before calling
 * startApp. startApp opens DefaultPageActivity when a current school is stored, or
 * SearchSchoolActivity when none is.
 */
package com.weldemex.kuozhi.core.ui.app.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.weldemex.cloud.manager.Downloader;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.school.SiteInfo;
import com.weldemex.kuozhi.core.bean.school.SystemInfo;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.module.message.im.dao.helper.factory.provider.IMServiceProvider;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.app.dialog.PolicyAndServiceDialog;
import com.weldemex.kuozhi.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.baidutrack.StatServiceManager;
import com.weldemex.kuozhi.core.util.baidutrack.TrackEventHelper;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.http.ApiSignHelper;
import com.weldemex.kuozhi.core.util.safecheck.SafeCheckManager;
import com.weldemex.sharelib.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.disposables.Disposable;

public class StartActivity<VB extends ViewBinding> extends BaseActivity<VB, StartContract.Presenter> implements StartContract.View {

    /**
     * Request code for the splash plugin; onActivityResult continues to initApp only for this code
     * with RESULT_OK.
     */
    public static final int INIT_APP = 1;
    /**
     * Delay in milliseconds before the policy dialog is shown after the safe check.
     */
    private static final long DELAY_MILLIS = 100L;

    /**
     * Subscription from the permission request, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;
    /**
     * Set by init from getIntent(); startApp reads its category and extras with no null check, so
     * init must run before startApp.
     */
    protected Intent mCurrentIntent;

    private PolicyAndServiceDialog mPolicyDialog;
    private ESAlertDialog mReminderDialog;

    private final RxPermissions mRxPermissions = new RxPermissions(this);
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IAppService mAppService = new AppServiceImpl();

    @Override
    protected StartContract.Presenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    protected void initStatusBar() {
        mImmersionBar
                .transparentBar()
                .init();
    }

    @Override
    protected void initView() {
        // Before consent, Baidu stats is marked unauthorized and X5 sensitive APIs are disabled,
        // so no SDK starts until the policy confirm listener calls initSDKs.
        SafeCheckManager.start(this, isRoot -> {
            if (!mSchoolService.isAgreeShowPolicy()) {
                StatService.setAuthorizedState(this, false);
                QbSdk.disableSensitiveApi();
                ViewUtils.runOnUiThreadDelayed(this::showPolicyDialog, DELAY_MILLIS);
            } else {
                initSDKs();
                checkPermission();
            }
        });
    }

    private void showPolicyDialog() {
        // The dialog and its listeners are built only once and reused when the reminder sends the
        // user back; making it non-cancelable leaves the two buttons as the only way out.
        if (null == mPolicyDialog) {
            mPolicyDialog = PolicyAndServiceDialog.newInstance();
            mPolicyDialog.setCanceledOnTouchOutside(false);
            mPolicyDialog.setCancelable(false);
            mPolicyDialog
                    .setConfirmListener(s -> {
                        // SDKs start before the agreement is stored and before permissions are
                        // requested, so later launches take the else branch of initView directly.
                        initSDKs();
                        s.dismiss();
                        mSchoolService.setAgreeShowPolicyValue(true);
                        checkPermission();
                    })
                    .setCancelListener(s -> {
                        s.dismiss();
                        // Declining does not exit: the reminder's confirm reopens this dialog, and
                        // only its cancel finishes the activity.
                        showReminderDialog();
                    });
        }

        mPolicyDialog.show(getSupportFragmentManager());
    }

    private void showReminderDialog() {
        if (null == mReminderDialog) {
            // Built once like the policy dialog; its cancel listener calls finish() without
            // dismissing.
            mReminderDialog = ESAlertDialog.newInstance(getString(R.string.reminder_dialog_title), getString(R.string.reminder_dialog_message), getString(R.string.reminder_dialog_positive), getString(R.string.reminder_dialog_negative))
                    .setConfirmListener(s -> {
                        s.dismiss();
                        showPolicyDialog();
                    })
                    .setCancelListener(s -> finish());
            mReminderDialog.setCancelable(false);
        }
        mReminderDialog.show(getSupportFragmentManager());
    }

    /**
     * 放在同意协议以后的操作
     */
    private void initSDKs() {
        // 百度
        StatServiceManager.init(this);
        // Starts the timed "app_start" statistics event right after the stats service is
        // initialized.
        StatServiceManager.onEventStart(this, "app_start");
        TrackEventHelper.trackAppInstall(this);
        // 分享
        ShareUtils.init(this, true);
        // 腾讯X5
        initX5Environment();
    }

    private void initX5Environment() {
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        // The callback only logs the X5 and SDK versions once view or core initialization
        // finishes.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.d("QbSdk", " onViewInitFinished is " + b + "->x5Version:" + QbSdk.getTbsVersion(mContext) + "->sdkVersion:" + QbSdk.getTbsSdkVersion());
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.d("QbSdk", " onCoreInitFinished->x5Version:" + QbSdk.getTbsVersion(mContext) + "->sdkVersion:" + QbSdk.getTbsSdkVersion());
            }
        };

        // X5 initialization runs on a single background thread so it does not block startup; the
        // returned value is ignored.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {
                QbSdk.initX5Environment(getApplicationContext(), cb);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });
    }

    /**
     * 检测READ_PHONE_STATE权限
     */
    private void checkPermission() {
        // requestEach emits a result for the permission; init runs on that emission whether it was
        // granted or denied, because only the name is checked.
        mDisposable = mRxPermissions
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.name.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                        init();
                    }
                });
    }

    private void init() {
        // The IM server is bound only when a token is already stored from an earlier login.
        if (!TextUtils.isEmpty(WeldemexApp.app.token)) {
            bindImServerHost();
        }
        Downloader.init(getBaseContext());

        mCurrentIntent = getIntent();
        // Launches from a notification skip startAnim and device registration and go straight to
        // startApp, which forwards these extras.
        if (mCurrentIntent != null && mCurrentIntent.hasExtra("NotificationActionTag")) {
            startApp();
            return;
        }

        startAnim();
        registerDevice();
    }

    /**
     * Empty hook that subclasses may override to run an animation before the app starts.
     */
    protected void startAnim() {
    }

    public void startSplash() {
        // When isSplashed() is true, the splash plugin runs and setSplashed is called; initApp
        // then waits for the INIT_APP result in onActivityResult. Otherwise initApp runs at once.
        if (mAppService.isSplashed()) {
            CoreEngine.create(mContext)
                    .runNormalPluginForResult("SplashActivity", this, INIT_APP, null);
            mAppService.setSplashed();
            return;
        }
        initApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INIT_APP && resultCode == Activity.RESULT_OK) {
            initApp();
        }
    }

    protected void initApp() {
        // Offline, the toast is shown and startup continues with whatever school is already
        // stored.
        if (!AppUtil.isNetAvailable(mContext)) {
            ToastUtils.showLong(getString(R.string.network_does_not_work));
            startApp();
            return;
        }

        // With no school host, there is nothing to verify, so startApp decides between the stored
        // school and the school search screen.
        if (TextUtils.isEmpty(WeldemexApp.app.host)) {
            startApp();
            return;
        }

        showLoadingDialog("检查Api验签");
        // The host check begins only after the API signature check calls back and its loading
        // dialog is dismissed.
        ApiSignHelper.check(o -> {
            dismissLoadingDialog();
            checkSchoolHost();
        });
    }

    protected void checkSchoolHost() {
        showLoadingDialog("检查网校地址");
        // The presenter answers with checkSchoolHostSuccess on a valid site, or with
        // showSchoolErrorDlg.
        mPresenter.getSystemInfo(WeldemexApp.app.host);
    }

    @Override
    public void checkSchoolHostSuccess(SystemInfo systemInfo) {
        // Logged-in users get school and user info in one request, so the stored token can be
        // refreshed or cleared with the site.
        if (!UserHelper.isLogin()) {
            mPresenter.getSchoolInfo(systemInfo);
        } else {
            mPresenter.getSchoolAndUserInfo(systemInfo);
        }
    }

    @Override
    public void getSchoolInfoSuc(SiteInfo siteInfo) {
        WeldemexApp.app.setCurrentSchool(siteInfo);
        startApp();
    }

    @Override
    public void getSchoolAndUserInfoSuc(UserResult userResult) {
        WeldemexApp.app.setCurrentSchool(userResult.site);
        // A result without a user means the stored login is no longer valid, so the token is
        // removed instead of saved.
        if (userResult.user != null) {
            WeldemexApp.app.saveToken(userResult);
        } else {
            WeldemexApp.app.removeToken();
        }

        startApp();
    }

    protected void startApp() {
        // This reads the school stored by setCurrentSchool in the success callbacks, or stored by
        // an earlier run on the offline and no-host paths.
        if (!mSchoolService.getCurrentSchool().isNull()) {
            CoreEngine.create(mContext).runNormalPlugin("DefaultPageActivity", StartActivity.this,
                    intent -> {

                        // Launcher starts clear the existing task; all original extras, such as
                        // notification data, are copied onto the DefaultPageActivity intent.
                        if (mCurrentIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        intent.putExtras(mCurrentIntent);

                    });
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else {
            SearchSchoolActivity.launch(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    @Override
    public void showSchoolErrorDlg(String msg) {
        // Skipped while finishing so no dialog is shown on a closing activity; "try again"
        // restarts from the network check in initApp.
        if (!isFinishing()) {
            ESAlertDialog.newInstance(
                    getString(R.string.notification),
                    msg,
                    getString(R.string.label_try_again),
                    getString(R.string.label_exit)
            ).setConfirmListener(s -> {
                initApp();
                s.dismiss();
            }).setCancelListener(d -> {
                finish();
                d.dismiss();
            }).show(getSupportFragmentManager(), "ESAlertDialog");
        }
    }

    private void registerDevice() {
        // Registration is requested only until the app service reports the device as registered;
        // the presenter records success.
        if (!mAppService.isDeviceRegistered()) {
            mPresenter.mobileRegisterInstalled();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when checkPermission never ran, for example if the activity closes while the policy
        // dialog is open.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    private void bindImServerHost() {
        User userInfo = ApiTokenUtils.getUserInfo();
        // Binding needs a stored user; it passes the user's id and nickname.
        if (null != userInfo) {
            IMServiceProvider imHelper = new IMServiceProvider(getApplicationContext());
            imHelper.bindServer(userInfo.id, userInfo.nickname);
        }
    }
}
