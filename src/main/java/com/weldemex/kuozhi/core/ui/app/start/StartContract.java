/*
 * Defines the startup contract: presenter methods start network requests, and view methods receive
 * school, site or user results or an error message.
 */
package com.weldemex.kuozhi.core.ui.app.start;

import com.weldemex.kuozhi.core.bean.school.SiteInfo;
import com.weldemex.kuozhi.core.bean.school.SystemInfo;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface StartContract {

    interface View extends IBaseView {

        void checkSchoolHostSuccess(SystemInfo systemInfo);

        void getSchoolInfoSuc(SiteInfo siteInfo);

        void getSchoolAndUserInfoSuc(UserResult userResult);

        void showSchoolErrorDlg(String msg);
    }

    interface Presenter extends IBasePresenter {

        void getSystemInfo(String host);

        void getSchoolInfo(SystemInfo systemInfo);

        void getSchoolAndUserInfo(SystemInfo systemInfo);

        void mobileRegisterInstalled();
    }
}
