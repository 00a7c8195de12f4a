/*
 * Presenter for startup network calls. Each method subscribes to a service call and turns the
 * result into one View callback. That callback is either a success step or showSchoolErrorDlg.
 * Every path that reaches the error dialog in getSystemInfo, getSchoolInfo and
 * getSchoolAndUserInfo first dismisses the loading dialog. The system info result chooses between
 * getSchoolInfo and getSchoolAndUserInfo through the view's checkSchoolHostSuccess.
 * mobileRegisterInstalled sends no result to the view.
 */
package com.weldemex.kuozhi.core.ui.app.start;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.school.SiteInfo;
import com.weldemex.kuozhi.core.bean.school.SystemInfo;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.DeviceParamHelper;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

public class StartPresenter extends BaseRecyclePresenter<StartContract.View> implements StartContract.Presenter {

    /**
     * Service instances created per presenter; mSubscriptions, passed to most subscribers, comes
     * from the base presenter.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();
    private final IAppService mAppService = new AppServiceImpl();

    public StartPresenter(StartContract.View view) {
        super(view);
    }

    @Override
    public void getSystemInfo(String host) {
        mSchoolService.getSystemInfo(host)
                .subscribe(new BaseSubscriber<SystemInfo>(mSubscriptions) {
                    @Override
                    public void onNext(SystemInfo systemInfo) {
                        // A missing result or an empty mobileApiUrl counts as a broken site, not a
                        // network error; the loading dialog stays open on the success branch for
                        // the next request.
                        if (systemInfo == null || StringUtils.isEmpty(systemInfo.mobileApiUrl)) {
                            getView().dismissLoadingDialog();
                            getView().showSchoolErrorDlg("网校站点异常");
                        } else {
                            getView().checkSchoolHostSuccess(systemInfo);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                        // Request failures always show the generic network error text, not the
                        // server message.
                        getView().showSchoolErrorDlg(StringUtils.getString(R.string.label_netwok_connect_error));
                    }
                });
    }

    @Override
    public void getSchoolInfo(SystemInfo systemInfo) {
        mSchoolService.getSchoolInfo(systemInfo)
                .subscribe(new SimpleSubscriber<SiteInfo>(mSubscriptions) {
                    @Override
                    public void onSuccess(SiteInfo siteInfo) {
                        getView().dismissLoadingDialog();
                        // A reachable site with its mobile client disabled stops startup at the
                        // error dialog.
                        if (siteInfo.isEnable()) {
                            getView().getSchoolInfoSuc(siteInfo);
                        } else {
                            getView().showSchoolErrorDlg("网校手机客户端未开启");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                        // The server's message is shown when present, with a fixed retry text as
                        // the fallback.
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
        mUserService.getSchoolAndUserInfo(systemInfo)
                .subscribe(new BaseSubscriber<UserResult>(mSubscriptions, true) {
                    @Override
                    public void onNext(UserResult userResult) {
                        getView().dismissLoadingDialog();

                        // site is checked for null before isEnable() is called on it; a missing
                        // site gets the same text as an empty error.
                        if (userResult.site == null) {
                            getView().showSchoolErrorDlg("获取网校信息失败，请重试");
                        } else if (userResult.site.isEnable()) {
                            getView().getSchoolAndUserInfoSuc(userResult);
                        } else {
                            getView().showSchoolErrorDlg("网校手机客户端未开启");
                        }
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

    @Override
    public void mobileRegisterInstalled() {
        // Sends platform info from DeviceParamHelper; this subscriber is not given mSubscriptions.
        mAppService.mobileRegisterInstalled(DeviceParamHelper.getRegisterPlatformInfo())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isRegistered) {
                        // A false result leaves the device unregistered, so
                        // StartActivity.registerDevice sends the request again on a later launch.
                        if (isRegistered) {
                            // Records the registration through a new AppServiceImpl;
                            // StartActivity.registerDevice checks this through isDeviceRegistered.
                            new AppServiceImpl().setDeviceRegistered();
                        }
                    }
                });
    }
}
