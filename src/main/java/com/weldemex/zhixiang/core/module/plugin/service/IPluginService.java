/*
 * Declares the plugin service layer that callers use for VIP levels, a user's VIP summary, and
 * card and redeem-code checks. Unlike IPluginAPI, applyRedeemCode yields the product list itself,
 * and there is a getVipLevel overload without a token.
 */
package com.weldemex.zhixiang.core.module.plugin.service;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;

import java.util.List;

import rx.Observable;

public interface IPluginService {
    Observable<List<VipLevel>> getVIPLevels(String token);

    Observable<List<VipLevel>> getVIPLevelsWithAllItem(String token);

    Observable<VipLevel> getVipLevel(int vipId, String token);

    Observable<VipLevel> getVipLevel(int vipId);

    Observable<SimpleVip> getSimpleVipByUserId(int userId, String token);

    /**
     * 查询卡号信息
     */
    Observable<ErrorResult> checkECardCode(String cardCode);

    /**
     * 申请兑换码
     */
    Observable<List<ProductResult.Product>> applyRedeemCode(String redeemCode, String token);
}
