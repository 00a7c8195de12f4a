/*
 * Confirms a purchase either of a course by id or of a target given by id, type and price. It
 * picks a cover source per target type, also covering item bank exercises and goods specs, and
 * falls back to the order's own cover when the target has none. The loaded order info is stored in
 * mOrderInfo for the inherited payment methods.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.Observable;

public class ConfirmCourseOrderPresenter extends BaseOrderPresenter {

    /**
     * mTargetType stays null, so subscribe() takes the course-by-id path.
     */
    public ConfirmCourseOrderPresenter(ConfirmOrderContract.View view, int courseId) {
        super(view);
        mCourseId = courseId;
    }

    /**
     * Sets the same fields as the matching base constructor, after super(view).
     */
    public ConfirmCourseOrderPresenter(ConfirmOrderContract.View view, int targetId, String targetType, double price) {
        super(view);
        mTargetId = targetId;
        mTargetType = targetType;
        mPrice = price;
    }

    @Override
    public void subscribe() {
        if (TextUtils.isEmpty(mTargetType)) {
            Observable.zip(mOrderService.postCourseOrderInfo(mCourseId, WeldemexApp.app.token),
                    getCourseCover(mCourseId), (order, cover) -> {
                        mView.showOrderInfo(cover, order.title);
                        return order;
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
        } else {
            Observable<String> observable;
            if ("course".equals(mTargetType)) {
                observable = getCourseCover(mTargetId);
            } else if ("classroom".equals(mTargetType)) {
                observable = getClassroomCover(mTargetId);
            } else if ("item_bank_exercise".equals(mTargetType)) {
                observable = getItemBankExerciseCover(mTargetId);
            } else if ("goodsSpecs".equals(mTargetType)) {
                // Goods specs have no separate cover lookup; emitting null keeps zip paired and
                // makes the combiner use the order's cover.
                observable = Observable.just(null);
            } else {
                // Any unlisted type, "vip" included, looks up a VIP level icon.
                observable = getVIPCover(mTargetId);
            }

            Observable.zip(mOrderService.postOrderInfo(mTargetId, mTargetType, WeldemexApp.app.token),
                    observable,
                    (order, cover) -> {
                        // Fall back to the order's own cover when no target cover is available
                        String coverUrl = (cover == null || cover.isEmpty()) ? order.cover.middle : cover;
                        mView.showOrderInfo(coverUrl, order.title);
                        return order;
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
                            // Shows the server's own message, whereas the course-by-id path shows
                            // a fixed hint.
                            ToastUtils.showShort(error.message);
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
                            // Item bank exercises keep the price type sent by the server, and
                            // every other type is forced to "RMB". totalPrice is always replaced,
                            // so a presenter built with price 99.0 shows 99.0 whatever the server
                            // returned.
                            if (!StringUtils.equals("item_bank_exercise", mTargetType)) {
                                mOrderInfo.priceType = "RMB";
                            }
                            mOrderInfo.totalPrice = mPrice;
                            mView.showPriceInfo(orderInfo);
                            mView.showPaymentInfo(orderInfo);
                        }
                    });
        }
    }
}
