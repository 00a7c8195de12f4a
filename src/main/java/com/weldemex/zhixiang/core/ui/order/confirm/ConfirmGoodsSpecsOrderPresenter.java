/*
 * Confirms a goods-specs purchase with a single order-info request, taking the cover from the
 * order info itself instead of zipping a separate lookup. It also asks for the item banks bound to
 * the goods and shows them, then stores the order info with targetType rewritten to "goodsSpecs".
 * That rewrite makes the inherited createParameter() send specsId as the target id.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class ConfirmGoodsSpecsOrderPresenter extends BaseOrderPresenter {

    public ConfirmGoodsSpecsOrderPresenter(ConfirmOrderContract.View view, int targetId, String targetType) {
        super(view);
        mTargetId = targetId;
        mTargetType = targetType;
    }

    @Override
    public void subscribe() {
        // The request is keyed by the target id and type given to the constructor; mPrice stays 0
        // and is not applied here.
        mOrderService.postOrderInfo(mTargetId, mTargetType, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<OrderInfo>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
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
                        // Runs with the server's original targetType and targetId, before the
                        // rewrite further down, so moving that rewrite above this call would
                        // change what is asked for.
                        initItemBankBind(orderInfo.targetType, orderInfo.targetId);
                        mView.showOrderInfo(orderInfo.cover.middle, orderInfo.title);
                        mOrderInfo = orderInfo;
                        // The later order creation relies on this value to swap the target id for
                        // specsId.
                        mOrderInfo.targetType = "goodsSpecs";
                        mView.showPriceInfo(orderInfo);
                        mView.showPaymentInfo(orderInfo);
                    }
                });
    }

    /**
     * Fetched only when CompatibleUtils.isSupportVersion(37) passes; without an onStart override
     * it shows no loading dialog, and the list is handed to the view as it arrives.
     */
    private void initItemBankBind(String targetType, int targetId) {
        if (CompatibleUtils.isSupportVersion(37)) {
            mGoodsService.getItemBankInGoods(targetType, targetId)
                    .subscribe(new BaseSubscriber<List<ItemBankBindInfo>>(mSubscriptions) {
                        @Override
                        public void onNext(List<ItemBankBindInfo> itemBankBindInfos) {
                            mView.showItemBank(itemBankBindInfos);
                        }
                    });
        }
    }
}
