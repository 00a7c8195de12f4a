/*
 * Confirms a classroom purchase: subscribe() zips the classroom order-info request with the
 * classroom cover, shows title, price and payment info, and stores the result in mOrderInfo for
 * the inherited payment methods. On failure it shows a fixed error toast and closes the screen.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.module.order.service.IOrderService;
import com.weldemex.zhixiang.core.module.order.service.OrderServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.Observable;

public class ConfirmClassOrderPresenter extends BaseOrderPresenter {
    private int mClassroomId;
    /**
     * This field hides the inherited mOrderService, so subscribe() here uses this instance while
     * the inherited payment methods use the base class's.
     */
    private IOrderService mOrderService = new OrderServiceImpl();

    /**
     * mTargetType stays null, but this subscribe() replaces the base one entirely, so that value
     * is never consulted.
     */
    ConfirmClassOrderPresenter(ConfirmOrderContract.View view, int classroomId) {
        super(view);
        mClassroomId = classroomId;
    }

    @Override
    public void subscribe() {
        // Order info is requested by classroom id through a classroom-specific call rather than by
        // target id and type.
        Observable.zip(mOrderService.postClassroomOrderInfo(mClassroomId, WeldemexApp.app.token),
                getClassroomCover(mClassroomId), (info, cover) -> {
                    mView.showOrderInfo(cover, info.title);
                    return info;
                })
                .subscribe(new BaseSubscriber<OrderInfo>(mSubscriptions) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoadingDialog("");
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                ToastUtils.showShort(R.string.confirm_class_order_error_hint);
                mView.close();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(OrderInfo orderInfo) {
                mOrderInfo = orderInfo;
                if (orderInfo != null) {
                    mView.showPriceInfo(orderInfo);
                    mView.showPaymentInfo(orderInfo);
                }
            }
        });
    }
}
