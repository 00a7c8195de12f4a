/*
 * Declares the contract between the confirm-order screen and its presenters. Presenters load the
 * order, fetch the cover image for each product type and run payments. The view renders the order,
 * price and payment details, loading states and payment hand-offs.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

import rx.Observable;

public interface ConfirmOrderContract {

    interface Presenter extends IBasePresenter {

        void payOrderByCoin(String orderSn, String authCode, String payment);

        void payOrderByRMB(String orderSn, String payment);

        void createOrderAndPay(String targetType, String type, double price, int targetId,
                String payment);

        /**
         * Each cover method returns an Observable of the cover string for one product type.
         * ConfirmItemBankExerciseOrderPresenter zips the item bank cover with its order request.
         */
        Observable<String> getCourseCover(int targetId);

        Observable<String> getClassroomCover(int targetId);

        Observable<String> getVIPCover(int targetId);

        Observable<String> getItemBankExerciseCover(int targetId);

        boolean isOpenUserTerms();
    }

    interface View extends IBaseView {

        /**
         * The shown presenters call this and showPaymentInfo with the same freshly loaded
         * OrderInfo.
         */
        void showPriceInfo(OrderInfo orderInfo);

        void showPaymentInfo(OrderInfo orderInfo);

        /**
         * The item bank presenter passes its cover string as big and the order's title as
         * bigTitle.
         */
        void showOrderInfo(String big, String bigTitle);

        void showPasswordError(String msg);

        void setUserInfoCollectView(UserInfoCollectEventRes userInfoCollectEventRes);

        void showWxPayNotSupportToast();

        void onPayFinish();

        void updateOrderList(String targetType);

        void onAlipay(String authCode, String mPayUrl);

        void onWxPay(String mPayId, String mPayUrl);

        void showLoading();

        void hideLoading();

        void showItemBank(List<ItemBankBindInfo> itemBankBindInfo);
    }
}
