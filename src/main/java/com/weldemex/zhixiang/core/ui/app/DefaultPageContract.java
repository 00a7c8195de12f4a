/*
 * Declares the home screen's view and presenter pair. The view exposes the dialogs and the
 * fill-info launch that the presenter triggers. The presenter offers update, IM, fraud-notice and
 * user-info operations, plus flags that decide the find tab, the guide panel and the privacy
 * prompt.
 */
package com.weldemex.zhixiang.core.ui.app;

import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface DefaultPageContract {
    interface View extends IBaseView {

        void showUpgradeDialog(int versionCode, AppUpdateInfo mAppUpdateInfo);

        void showFraudDialog(SchoolFraudInfo schoolFraudInfo);

        void launchFillUserInfo();
    }

    interface Presenter extends IBasePresenter {

        void updateApp();

        boolean isShowDiscovery();

        void getIMSetting(String token);

        void syncIM(String token);

        void reconnectIMServer();

        void getSchoolFraudInfo();

        void checkFillUserInfo();

        SchoolInfo getCurrentSchoolInfo();

        boolean isShowGuideNews();

        boolean isAgreeShowPolicy();

        void setShowGuideNews();

    }
}
