/*
 * Launch screen that runs the startup chain. After the safety check it shows the policy dialog
 * until the user agrees, then sets up the SDKs, the network monitor and the IM binding, and runs
 * the splash step. Next it checks the API signature and the school host through StartPresenter,
 * and finally opens the default page or the school search. The presenter reports back through the
 * StartContract.View callbacks. Those callbacks write the school and token into WeldemexApp.app,
 * which startApp then reads through mSchoolService.
 */
package com.weldemex.zhixiang.core.ui.app.start;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.calnerio.eslivesdk.LiveCloudSDK;
import com.weldemex.cloud.manager.Downloader;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.IMServiceProvider;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.dialog.PolicyAndServiceDialog;
import com.weldemex.zhixiang.core.ui.app.searchschool.SearchSchoolActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.NetworkMonitor;
import com.weldemex.zhixiang.core.util.SDKUtils;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.ApiSignHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.safecheck.SafeCheckManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.disposables.Disposable;

public class StartActivity<VB extends ViewBinding> extends BaseActivity<VB, StartContract.Presenter> implements StartContract.View {

  /**
   * Request code for the splash plugin; onActivityResult goes on to initApp only for this code
   * with RESULT_OK.
   */
  public static final int    INIT_APP     = 1;

  private static final long DELAY_MILLIS = 100L;

  protected           Intent mCurrentIntent;
  private             Disposable mDisposable;
  /**
   * Built at field init because RxPermissions must be created before the activity reaches the
   * started state.
   */
  private final       RxPermissions mRxPermissions = new RxPermissions(this);
  private ESAlertDialog mReminderDialog;

  private final ISchoolService mSchoolService = new SchoolServiceImpl();
  private final IAppService    mAppService    = new AppServiceImpl();

  private PolicyAndServiceDialog mPolicyDialog;

  @Override
  protected StartContract.Presenter createPresenter() {
    return new StartPresenter(this);
  }

  @Override
  protected ImmersionBar getImmersionBarParams() {
    return mImmersionBar.transparentBar();
  }

  @Override
  protected void initView() {
    // The callback's isSafe value is not read: both branches run whatever it reports.
    SafeCheckManager.start(this, isSafe -> {
      if (!mSchoolService.isAgreeShowPolicy()) {
        // Sensitive X5 APIs stay disabled until the user has agreed; SDK setup waits for the
        // confirm listener.
        QbSdk.disableSensitiveApi();
        // The 100 ms delay posts the dialog to a later UI-thread turn, after this callback
        // returns.
        ViewUtils.runOnUiThreadDelayed(this::showPolicyDialog, DELAY_MILLIS);
      } else {
        SDKUtils.init(this);
        init();
      }
    });
  }

  private void showPolicyDialog() {
    if (mPolicyDialog == null) {
      mPolicyDialog = PolicyAndServiceDialog.newInstance();
      mPolicyDialog.setCanceledOnTouchOutside(false);
      mPolicyDialog.setCancelable(false);
      mPolicyDialog.setConfirmListener(fragment -> {
        SDKUtils.init(StartActivity.this);
        fragment.dismiss();
        // The agreement is persisted before init(), so the next launch takes the else branch in
        // initView and skips the dialog.
        mSchoolService.setAgreeShowPolicyValue(true);
        init();
      });
      // Declining does not exit straight away: the reminder dialog either reopens this dialog or
      // finishes the activity.
      mPolicyDialog.setCancelListener((fragment) -> {
        fragment.dismiss();
        showReminderDialog();
      });
    }
    // Dialogs are created once and cached, so going back and forth between policy and reminder
    // reuses the same instances.
    mPolicyDialog.show(getSupportFragmentManager());
  }

  private void showReminderDialog() {
    if (mReminderDialog == null) {
      mReminderDialog = ESAlertDialog.newInstance(
          getString(R.string.reminder_dialog_title),
          getString(R.string.reminder_dialog_message),
          getString(R.string.reminder_dialog_positive),
          getString(R.string.reminder_dialog_negative)
      ).setConfirmListener(fragment -> {
        fragment.dismiss();
        showPolicyDialog();
      }).setCancelListener(fragment -> finish());
      mReminderDialog.setCancelable(false);
    }
    mReminderDialog.show(getSupportFragmentManager());
  }

  private void checkPermission() {
    //申请READ_PHONE_STATE权限
    mDisposable = mRxPermissions
        .request(Manifest.permission.READ_PHONE_STATE)
        .subscribe(aBoolean -> {
          if (aBoolean) {
            init();
          } else {
            init();
          }
        });
  }

  private void init() {
    // The IM server is bound only when a token is already stored in the app.
    if (!TextUtils.isEmpty(WeldemexApp.app.token)) {
      bindImServerHost();
    }
    LiveCloudSDK.init(StartActivity.this);
    Downloader.init(StartActivity.this);
    NetworkMonitor.getInstance(Utils.getApp()).startMonitoring();
    // Saved here because startApp later copies its extras and tests its launcher category;
    // startApp must not run before init().
    mCurrentIntent = getIntent();
    //角标跳转
    if (mCurrentIntent != null && mCurrentIntent.hasExtra("NotificationActionTag")) {
      startApp();
    } else {
      startAnim();
    }
  }

  public void startSplash() {
    // When isSplashed() returns true the splash plugin runs for result, and onActivityResult
    // continues the chain. Otherwise initApp runs at once.
    if (mAppService.isSplashed()) {
      CoreEngine.create(mContext).runNormalPluginForResult(
          "SplashActivity",
          this,
          INIT_APP,
          null
      );
      mAppService.setSplashed();
    } else {
      initApp();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result leaves the activity on screen with no further step.
    if (requestCode == INIT_APP && resultCode == RESULT_OK) {
      initApp();
    }
  }

  protected void initApp() {
    // With no network, a toast is shown and startApp runs on whatever school is already stored.
    if (!AppUtil.isNetAvailable(mContext)) {
      ToastUtils.showLong(getString(R.string.network_does_not_work));
      startApp();
      return;
    }
    // 没有学校地址，开启搜索页面
    if (TextUtils.isEmpty(WeldemexApp.app.host)) {
      startApp();
      return;
    }
    showLoadingDialog("检查Api验签");
    // The result of the sign check is ignored: the host check runs whether it passed or failed.
    ApiSignHelper.check((isSuccess) -> {
      dismissLoadingDialog();
      checkSchoolHost();
    });
  }

  protected void checkSchoolHost() {
    // This loading dialog stays up through checkToken and is dismissed by the presenter's school
    // or user request.
    showLoadingDialog("检查网校地址");
    mPresenter.getSystemInfo(WeldemexApp.app.host);
  }

  @Override
  public void validateSchoolInfo(SystemInfo systemInfo) {
    // A logged-in user gets site and user data in one request, so the stored token can be
    // refreshed or cleared as well.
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
    // No user in the result means the stored login no longer holds, so the token is removed and
    // the school is kept.
    if (userResult.user != null) {
      WeldemexApp.app.saveToken(userResult);
    } else {
      WeldemexApp.app.removeToken();
    }
    startApp();
  }

  protected void startApp() {
    // The check reads the school stored by setCurrentSchool or by an earlier run; with none set
    // the else branch opens the search page.
    if (!mSchoolService.getCurrentSchool().isNull()) {
      // Fire-and-forget: the config sync is not waited for before the next page opens.
      mSchoolService.SyncSchoolConfig().subscribe(new BaseSubscriber<>());
      CoreEngine.create(mContext).runNormalPlugin(
          "DefaultPageActivity",
          this,
          intent -> {
            // A launch from the launcher icon starts the default page in a fresh, cleared task.
            if (mCurrentIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // Extras of the launching intent, such as a notification tag, are passed on to the
            // default page.
            intent.putExtras(mCurrentIntent);
          }
      );
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      finish();
    } else {
      SearchSchoolActivity.launch(this);
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      finish();
    }
  }

  /**
   * No animation here: goes straight on to the splash. An override that animates calls
   * startSplash when it is done.
   */
  protected void startAnim() {
    startSplash();
  }

  @Override
  public void showSchoolErrorDlg(String message) {
    // No dialog is shown on a finishing activity, because it could not be displayed.
    if (!isFinishing()) {
      ESAlertDialog.newInstance(
          getString(R.string.notification),
          message,
          getString(R.string.label_try_again),
          getString(R.string.label_exit)
      ).setConfirmListener(fragment -> {
        // Retry restarts from the signature check, not just from the host request.
        initApp();
        fragment.dismiss();
      }).setCancelListener(fragment -> {
        finish();
        fragment.dismiss();
      }).show(getSupportFragmentManager(), "ESAlertDialog");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the permission request stores its Disposable here; the other subscriptions are not held
    // by this field.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  private void bindImServerHost() {
    User user = ApiTokenUtils.getUserInfo();
    // No stored user info means nothing is bound.
    if (user != null) {
      IMServiceProvider imServiceProvider = new IMServiceProvider(getApplicationContext());
      imServiceProvider.bindServer(user.id, user.nickname);
    }
  }
}
