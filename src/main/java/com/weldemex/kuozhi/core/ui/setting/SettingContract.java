/*
 * Ties the settings view to its presenter: the presenter logs out, and the view gets the result.
 */
package com.weldemex.kuozhi.core.ui.setting;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface SettingContract {

    interface View extends IBaseView {

        void logoutSuccess(Boolean isSuccess);
    }

    interface Presenter extends IBasePresenter {

        void logout();
    }
}
