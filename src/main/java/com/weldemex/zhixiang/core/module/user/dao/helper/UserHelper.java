/*
 * Coordinates the app-level side of signing in and out. Login state is judged by the in-memory
 * token on WeldemexApp.app, while the user id comes from the stored user info. executeLoginAction
 * saves the token through the app, records the user in the domain's login history, binds the IM
 * service and posts sticky event 3. executeLogoutAction ends any third-party session, stops IM,
 * download tasks and notifications, clears the token and posts sticky event 43. upStudyHistory
 * reports a learned task to the server while a user is signed in.
 */
package com.weldemex.zhixiang.core.module.user.dao.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.weldemex.sharelib.ThirdPartyLogin;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.FactoryManager;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.IMServiceProvider;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.NotificationProvider;
import com.weldemex.zhixiang.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.download.v1.service.M3U8DownService;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    public static boolean isLogin() {
        return !TextUtils.isEmpty(WeldemexApp.app.token);
    }

    /**
     * When no token is held, opens LoginActivity from the given activity and returns false so the
     * caller can stop.
     */
    public static boolean isLoginOrTarget(Activity mActivity) {
        if (!TextUtils.isEmpty(WeldemexApp.app.token)) {
            return true;
        }
        LoginActivity.launch(mActivity, 0);
        return false;
    }

    /**
     * Returns 0 when no stored user info is found.
     */
    public static int getUserId() {
        User userInfo = ApiTokenUtils.getUserInfo();
        if (userInfo != null) {
            return userInfo.id;
        }
        return 0;
    }


    public static void upStudyHistory(int courseTaskId) {
        // Skips non-positive task ids and signed-out users, because the report needs both a task
        // and a token.
        if (courseTaskId <= 0 || !UserHelper.isLogin()) {
            return;
        }
        new StudyCommonServiceImpl().upStudyHistory(ApiTokenUtils.getToken(), "task", courseTaskId, "learn")
                .subscribe(new BaseSubscriber<FootPrintRes>() {
                    @Override
                    public void onNext(FootPrintRes footPrintRes) {
                        // A successful report posts a sticky MessageEvent with code 49; errors get
                        // only the base subscriber's handling.
                        EventBus.getDefault().postSticky(new MessageEvent<>(49));
                    }

                    @Override
                    public void onError(ErrorResult.Error errorResult) {
                        super.onError(errorResult);
                    }
                });
    }

    /**
     * 登陆执行的一些操作
     *
     * @param userResult
     */
    public static void executeLoginAction(UserResult userResult) {
        User user = userResult.user;
        WeldemexApp.app.saveToken(userResult);
        // The history is kept per app domain, so the user is recorded only in the current domain's
        // list.
        AppUserHistoryUtils userUtils = new AppUserHistoryUtils(WeldemexApp.app.domain);
        userUtils.save(user);
        new IMServiceProvider(WeldemexApp.app.getApplicationContext()).bindServer(user.id, user.nickname);
        EventBus.getDefault().postSticky(new MessageEvent<>(3));
    }

    /**
     * 注销执行的一些操作
     *
     * @param user //要退出的用户
     */
    public static void executeLogoutAction(User user) {
        // When no user is passed, falls back to the stored user info so that a third-party session
        // can still be ended.
        if (user == null) {
            user = new UserServiceImpl().getUserInfo();
        }
        if (user != null && !TextUtils.isEmpty(user.thirdParty)) {
            ThirdPartyLogin thirdPartyLogin = ThirdPartyLogin.Builder().setPlatformName(user.thirdParty).build();
            thirdPartyLogin.logout();
        }
        closeAllServer();
        WeldemexApp.app.removeToken();
        EventBus.getDefault().postSticky(new MessageEvent<>(43));
    }

    /**
     * @apiNote 关闭所有服务。 有IM服务，下载服务等
     */
    private static void closeAllServer() {

        //关闭im连接
        new IMServiceProvider(WeldemexApp.app).unBindServer();

        // Each download service has its tasks cancelled only if getService returned an instance.
        M3U8DownService m3U8DownService = M3U8DownService.getService();
        LessonDownloadService lessonDownloadService = LessonDownloadService.getService();

        if (m3U8DownService != null) {
            m3U8DownService.cancelAllDownloadTask();
        }

        if (lessonDownloadService != null) {
            lessonDownloadService.cancelAllDownloadTask();
        }

        // The notification provider is created through the factory and cast to its type, then all
        // of its notifications are cancelled.
        NotificationProvider notificationProvider = (NotificationProvider) FactoryManager.getInstance().create(NotificationProvider.class);
        notificationProvider.cancelAllNotification();
    }

}
