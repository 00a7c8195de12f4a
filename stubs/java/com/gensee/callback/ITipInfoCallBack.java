package com.gensee.callback;

import com.gensee.entity.PayInfo;
import com.gensee.entity.RewardResult;
import com.gensee.hongbao.TipInfo;

/**
 * Stand-in for the Gensee SDK reward (tip) callback.
 */
public interface ITipInfoCallBack {
    void onGotoPay(PayInfo payInfo);

    void onTipQueryTotalAmount(int result, int totalAmount);

    void onTipQueryTopList(int result, TipInfo[] topList);

    void onTipNotify(RewardResult rewardResult, int totalTip);
}
