/*
 * Defines the two sides of the account-deletion screen: the presenter runs status, apply and
 * cancel requests, and the view receives their results as booleans or the fetched status.
 */
package com.weldemex.zhixiang.core.ui.setting.account;

import com.weldemex.zhixiang.core.bean.user.AccountDestroyInfo;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface DestroyAccountContract {
    interface View extends IBaseView {
        void initAccountDestroyView(AccountDestroyInfo accountDestroyInfo);

        void applyDestroySuccess(boolean status);

        void cancelDestroySuccess(boolean status);
    }

    interface Presenter extends IBasePresenter {

        void applyDestroy(String destroyReason);

        void cancelDestroy();

        void getDestroyInfo();
    }
}
