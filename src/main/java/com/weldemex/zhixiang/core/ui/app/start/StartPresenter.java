/*
 * Presenter for the startup checks. It calls the view for UI steps and to choose the next request.
 * getSystemInfo checks the host and passes a valid result to checkToken. checkToken may refresh
 * the token, then hands control back to the view's validateSchoolInfo. The view then calls
 * getSchoolInfo or getSchoolAndUserInfo, whose outcome reaches the view as a success callback or
 * an error dialog. Each exit from the school requests dismisses the loading dialog.
 */
package com.weldemex.zhixiang.core.ui.app.start;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

public class StartPresenter extends BaseRecyclePresenter<StartContract.View> implements StartContract.Presenter {

  private final ISchoolService mSchoolService;
  private final IUserService   mUserService;
  private final IAppService    mAppService;

  public StartPresenter(StartContract.View view) {
    super(view);
    mSchoolService = new SchoolServiceImpl();
    mUserService = new UserServiceImpl();
    mAppService = new AppServiceImpl();
  }

  @Override
  public void getSystemInfo(String schoolUrl) {
    // Subscriptions registered in mSubscriptions belong to the presenter's lifecycle.
    mSchoolService.getSystemInfo(schoolUrl).subscribe(new BaseSubscriber<SystemInfo>(mSubscriptions) {
      @Override
      public void onNext(SystemInfo systemInfo) {
        // A response with no mobile API URL counts as a broken site and stops the chain with an
        // error dialog.
        if (systemInfo == null || StringUtils.isEmpty(systemInfo.mobileApiUrl)) {
          getView().dismissLoadingDialog();
          getView().showSchoolErrorDlg("网校站点异常");
          return;
        }
        // On success the loading dialog stays open; checkToken does not close it.
        checkToken(systemInfo);
      }

      @Override
      public void onError(ErrorResult.Error error) {
        getView().dismissLoadingDialog();
        getView().showSchoolErrorDlg(StringUtils.getString(R.string.label_netwok_connect_error));
      }
    });
  }

  @Override
  public void getSchoolInfo(SystemInfo systemInfo) {
    mSchoolService.getSchoolInfo(systemInfo, false).subscribe(new SimpleSubscriber<SiteInfo>(mSubscriptions) {
      @Override
      public void onSuccess(SiteInfo siteInfo) {
        getView().dismissLoadingDialog();
        // A site whose mobile client is not enabled stops here, so getSchoolInfoSuc and startApp
        // never run.
        if (!siteInfo.isEnable()) {
          getView().showSchoolErrorDlg("网校手机客户端未开启");
          return;
        }
        getView().getSchoolInfoSuc(siteInfo);
      }

      @Override
      public void onError(ErrorResult.Error error) {
        getView().dismissLoadingDialog();
        // The server's message is shown when it has one; otherwise a generic retry message is
        // used.
        if (StringUtils.isEmpty(error.message)) {
          getView().showSchoolErrorDlg("获取网校信息失败，请重试");
        } else {
          getView().showSchoolErrorDlg(error.message);
        }
      }
    });
  }

  @Override
  public void getSchoolAndUserInfo(SystemInfo systemInfo) {
    mUserService.getSchoolAndUserInfo(systemInfo).subscribe(new BaseSubscriber<UserResult>(mSubscriptions, true) {
      @Override
      public void onNext(UserResult userResult) {
        getView().dismissLoadingDialog();
        // The site is checked for null before isEnable is called on it.
        if (userResult.site == null) {
          getView().showSchoolErrorDlg("获取网校信息失败，请重试");
          return;
        }
        if (!userResult.site.isEnable()) {
          getView().showSchoolErrorDlg("网校手机客户端未开启");
          return;
        }

        getView().getSchoolAndUserInfoSuc(userResult);
      }

      @Override
      public void onError(ErrorResult.Error error) {
        getView().dismissLoadingDialog();
        if (StringUtils.isEmpty(error.message)) {
          getView().showSchoolErrorDlg("获取网校信息失败，请重试");
        } else {
          getView().showSchoolErrorDlg(error.message);
        }
      }
    });
  }

  /**
   * token 剩余有效期超过 20 天时刷新 token，之后再校验网校信息
   */
  public void checkToken(SystemInfo systemInfo) {
    // The expiry string is read as Unix seconds, since it is compared with currentTimeMillis /
    // 1000.
    String token = mUserService.getToken(getView().getContext());
    // Short-circuit: with an empty token the expiry is never parsed. The limit is 1,728,000 s.
    // Expiry at now + 30 days gives 2,592,000, which triggers a refresh. Now + 5 days gives
    // 432,000, which skips the refresh and validates at once.
    if (StringUtils.isEmpty(token)
        || Long.parseLong(mUserService.getTokenExpire()) - System.currentTimeMillis() / 1000 <= 60 * 60 * 24 * 20) {
      getView().validateSchoolInfo(systemInfo);
      return;
    }
    // This subscriber is not given mSubscriptions, unlike the other requests.
    mUserService.refreshToken(token).subscribe(new SimpleSubscriber<UserResult>() {
      @Override
      public void onSuccess(UserResult userResult) {
        // The new token is written both to the user service store and to WeldemexApp.app before
        // validation continues.
        mUserService.saveToken(getView().getContext(), userResult);
        WeldemexApp.app.saveToken(userResult);
        getView().validateSchoolInfo(systemInfo);
      }

      @Override
      public void onError(ErrorResult.Error error) {
        // A failed refresh does not stop startup: the old token is kept and school validation goes
        // on.
        getView().validateSchoolInfo(systemInfo);
      }
    });
  }
}
