/*
 * Drives the default page's startup checks: it asks the app, school, IM and user services for
 * remote data and, from each reply, decides whether the view shows an upgrade dialog, a fraud
 * dialog or the fill-in-profile screen. Each request is subscribed with a BaseSubscriber whose
 * onNext makes the decision, so the view is updated asynchronously and only when a reply arrives.
 * IM state is driven by getIMSetting: the server's enabled flag turns IM on or off in the school
 * service and, when on, triggers a reconnect with the stored user. The flag getters for discovery,
 * the privacy policy and the news guide pass straight through to the services.
 */
package com.weldemex.zhixiang.core.ui.app;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.AppUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.IMServiceProvider;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.DeviceParamHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.HashMap;

public class DefaultPagePresenter extends BaseRecyclePresenter<DefaultPageContract.View> implements DefaultPageContract.Presenter {

    private final ISchoolService mSchoolService;

    private final IAppService mAppService;

    private final IIMService mIMService;

    private final IUserService mUserService;

    public DefaultPagePresenter(DefaultPageContract.View view) {
        super(view);

        // Each presenter builds its own service instances here, so they live exactly as long as
        // this presenter.
        mSchoolService = new SchoolServiceImpl();
        mAppService = new AppServiceImpl();
        mIMService = new IMServiceImpl();
        mUserService = new UserServiceImpl();
    }

    @Override
    public void updateApp() {
        // UPDATE_CODE is read from the build config through the view's context, so a view must be
        // attached when this runs; it is sent with the device parameters in the upgrade request.
        String updateCode = AppUtils.getBuildConfigValue(getView().getContext(), "UPDATE_CODE").toString();
        // The installed version code is kept as a string here and parsed back to an int in onNext
        // for the comparison.
        String versionCode = "" + com.blankj.utilcode.util.AppUtils.getAppVersionCode();
        mAppService
                .upgrade(updateCode, DeviceParamHelper.getUpgradeParams())
                .subscribe(new BaseSubscriber<AppUpdateInfo>() {
                    @Override
                    public void onNext(AppUpdateInfo appUpdateInfo) {
                        // Only a strictly newer server version prompts: installed 10 against
                        // server 12 shows a dialog, while 12 against 12 shows nothing.
                        if (Integer.parseInt(versionCode) < appUpdateInfo.getVersionCode()) {
                            // Prefixes the server's notes with "V", the version name and a
                            // localized prompt label, then a newline, so the dialog shows the
                            // version above the original notes.
                            appUpdateInfo.setUpdateInfo("V" +
                                    appUpdateInfo.getVersion() + StringUtils.getString(R.string.label_update_prompt) + "\n" +
                                    appUpdateInfo.getUpdateInfo());
                            // The forced check comes first, so a forced beta release still gets
                            // mode 3; a non-forced beta gets 1 and anything else gets 2.
                            if (StringUtils.equals("1", appUpdateInfo.getForcedUpdate())) {
                                getView().showUpgradeDialog(3, appUpdateInfo);
                            } else if (StringUtils.equals("beta", appUpdateInfo.getVersionType())) {
                                getView().showUpgradeDialog(1, appUpdateInfo);
                            } else {
                                getView().showUpgradeDialog(2, appUpdateInfo);
                            }
                        }
                    }
                });
    }

    @Override
    public void getSchoolFraudInfo() {
        mSchoolService.getSchoolFraudInfo().subscribe(new BaseSubscriber<SchoolFraudInfo>() {
            @Override
            public void onNext(SchoolFraudInfo schoolFraudInfo) {
                // The fraud dialog appears only when the check's result is false; a true result
                // leaves the page as it is.
                if (!schoolFraudInfo.getResult()) {
                    getView().showFraudDialog(schoolFraudInfo);
                }
            }
        });
    }

    @Override
    public void syncIM(String token) {
        // A raw BaseSubscriber is used only to start the sync; no reply is handled here.
        mIMService.sync(token).subscribe(new BaseSubscriber());
    }

    @Override
    public boolean isShowDiscovery() {
        return mSchoolService.isShowDiscovery();
    }

    @Override
    public void reconnectIMServer() {
        // Without a stored user there is no id or nickname to reconnect with, so the method
        // returns without doing anything.
        User user = ApiTokenUtils.getUserInfo();
        if (user == null) {
            return;
        }
        new IMServiceProvider(getView().getContext()).reConnectServer(user.id, user.nickname);
    }

    /**
     * 是否同意显示隐私政策
     */
    @Override
    public boolean isAgreeShowPolicy() {
        return mSchoolService.isAgreeShowPolicy();
    }

    @Override
    public void getIMSetting(String token) {
        // The request is sent with the application-wide token held by WeldemexApp.app.
        mSchoolService
                .getIMSetting(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<HashMap<String, String>>() {

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // A failed request turns IM off, and IM stays off until a later successful
                        // reply turns it back on.
                        turnOffIM();
                    }

                    @Override
                    public void onNext(HashMap<String, String> data) {
                        // Only the exact string "1" under "enabled" counts as on; a null map, a
                        // missing key or any other value such as "0" or "true" turns IM off.
                        boolean isEnabled = data != null && data.containsKey("enabled") && StringUtils.equals("1", data.get("enabled"));
                        if (isEnabled) {
                            turnOnIM();
                        } else {
                            turnOffIM();
                        }
                        // The reconnect runs only after the enabled flag has been saved, and only
                        // when IM is on.
                        if (isEnabled) {
                            reconnectIMServer();
                        }
                    }
                });
    }

    private void turnOffIM() {
        mSchoolService.disableIM();
    }

    private void turnOnIM() {
        mSchoolService.enableIM();
    }

    /**
     * 判断资讯引导页面是否有显示。
     *
     * @return  bool
     */
    @Override
    public boolean isShowGuideNews() {
        return mAppService.isShowGuideNews();
    }

    /**
     * 资讯引导页面显示设置。
     */
    @Override
    public void setShowGuideNews() {
        mAppService.setShowGuideNews();
    }

    @Override
    public void checkFillUserInfo() {
        mUserService.getFillUserInfo().subscribe(new BaseSubscriber<FillUserInfo>() {
            @Override
            public void onNext(FillUserInfo fillUserInfo) {
                // A null or empty field list means there is nothing to fill in, so the launch is
                // skipped.
                if (fillUserInfo.getUserFields() != null && fillUserInfo.getUserFields().size() > 0) {
                    // The user must also be logged in, and the current school's site must ask for
                    // profile details after login; both are read when the reply arrives, not when
                    // the request is sent.
                    if (UserHelper.isLogin() && mSchoolService.getCurrentSchool().getSite().isFillUserInfoAfterLogin()) {
                        // 填写资料
                        getView().launchFillUserInfo();
                    }
                }
            }
        });
    }

    @Override
    public SchoolInfo getCurrentSchoolInfo() {
        return mSchoolService.getCurrentSchool();
    }
}
