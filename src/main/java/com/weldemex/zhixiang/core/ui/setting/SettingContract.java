/*
 * Pairs the settings screen's view, which is told whether logout succeeded, with a presenter that
 * starts the logout request.
 */
package com.weldemex.zhixiang.core.ui.setting;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface SettingContract {

    interface View extends IBaseView {

        void logoutSuccess(Boolean logout);
    }

    interface Presenter extends IBasePresenter {

        void logout();
    }
}
