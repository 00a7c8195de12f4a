/*
 * Pairs the payment-password screen, which only needs to show and hide a loading indicator, with a
 * presenter that offers one call for first-time setup and one for change.
 */
package com.weldemex.zhixiang.core.ui.user.pay;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface PayPasswordContract {
    interface View extends IBaseView{
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends IBasePresenter {
        void settingPayPassword(String oldLoginPassword, String newPayPassword, String confirmPayPassword);

        void updatePayPassword(String oldLoginPassword, String newPayPassword, String confirmPayPassword);
    }
}
