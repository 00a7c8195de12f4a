/*
 * Loads order info for a VIP purchase on the confirm-order screen. It builds request parameters
 * from the level, the duration and the chosen sell mode, posts them, and shows price and payment
 * details from the result. A loading dialog covers the request. On error a fixed hint is toasted
 * and the screen closes.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

public class ConfirmVIPOrderPresenter extends BaseOrderPresenter {

    /**
     * The level, duration count and unit, sell mode and buy type are fixed at construction. They
     * are read only when subscribe builds the request.
     */
    private int mLevelId;
    private int mNum;
    private String mUnit;
    private VipLevel.SellMode mSellMode;
    private String mBuyType;

    public ConfirmVIPOrderPresenter(ConfirmOrderContract.View view, int levelId, int num, String unit,
            VipLevel.SellMode mSelectedMode, String buyType) {
        super(view);
        mLevelId = levelId;
        mNum = num;
        mUnit = unit;
        mSellMode = mSelectedMode;
        mBuyType = buyType;
    }

    @Override
    public void subscribe() {
        Map<String, String> params = new HashMap<>();
        // When CompatibleUtils.isSupportVersion(21) holds, the target is the selected sell mode's
        // id plus buyType, so mSellMode must be non-null in that case. Otherwise the level id is
        // the target.
        if (CompatibleUtils.isSupportVersion(21)) {
            params.put("targetId", mSellMode.getId() + "");
            params.put("targetType", "vip");
            params.put("buyType", mBuyType);
        } else {
            params.put("targetType", "vip");
            params.put("targetId", mLevelId + "");
            // num and unit are sent only together. For example, num 3 with unit "month" adds
            // num="3" and unit="month", while num 0 or an empty or null unit leaves both out.
            if (mNum != 0 && !TextUtils.isEmpty(mUnit)) {
                params.put("num", mNum + "");
                params.put("unit", mUnit + "");
            }
        }

        mOrderService.postVipOrderInfo(params, WeldemexApp.app.token).subscribe(
                new BaseSubscriber<OrderInfo>(mSubscriptions) {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        mOrderInfo = orderInfo;
                        // A null result is still stored, but the price and payment are shown only
                        // for a non-null order.
                        if (mOrderInfo != null) {
                            mView.showPriceInfo(mOrderInfo);
                            mView.showPaymentInfo(mOrderInfo);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        // A fixed string resource is shown rather than the server's error message,
                        // unlike in the item bank presenter.
                        ToastUtils.showShort(R.string.confirm_vip_order_error_hint);
                        mView.close();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });

    }

}
