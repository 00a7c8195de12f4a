/*
 * Defines the two sides of the redeem-code screen: the view shows redeemed products or an error
 * message, and the presenter takes a code and starts redeeming it.
 */
package com.weldemex.zhixiang.core.ui.plugin.code;

import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface RedeemCodeContract {

    interface View extends IBaseView {
        void showResult(List<ProductResult.Product> result);

        void showCodeError(String error);
    }

    interface Presenter extends IBasePresenter {
        void applyRedeemCode(String code);
    }
}
