/*
 * Loads the confirm-order screen for an item bank exercise. It requests the order info and the
 * exercise cover together and shows the cover and title once both arrive. It then keeps the order
 * info and shows the price and payment details. A loading dialog frames the request, and on error
 * the server's message is toasted and the screen closes.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.Observable;

public class ConfirmItemBankExerciseOrderPresenter extends BaseOrderPresenter {

    public ConfirmItemBankExerciseOrderPresenter(ConfirmOrderContract.View view,
            int targetId, String targetType) {
        super(view);
        mTargetId = targetId;
        mTargetType = targetType;
    }

    @Override
    public void subscribe() {
        // Zip pairs the first result of the order request with the first result of the cover
        // request. If either request fails, the error reaches onError and nothing is shown.
        Observable<String> cover = getItemBankExerciseCover(mTargetId);
        Observable.zip(mOrderService.postOrderInfo(mTargetId, mTargetType, WeldemexApp.app.token),
                cover, (orderInfo, ss) -> {
                    // The cover and title are shown inside the zip function, so they appear before
                    // onNext shows the price and payment.
                    mView.showOrderInfo(ss, orderInfo.title);
                    return orderInfo;
                }).subscribe(
                new BaseSubscriber<OrderInfo>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        ToastUtils.showShort(e.message);
                        mView.close();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        // The order is kept in the inherited mOrderInfo field. Unlike the VIP
                        // presenter, the order info is not checked for null before it is used.
                        mOrderInfo = orderInfo;
                        mView.showPriceInfo(orderInfo);
                        mView.showPaymentInfo(orderInfo);
                    }
                });
    }
}
