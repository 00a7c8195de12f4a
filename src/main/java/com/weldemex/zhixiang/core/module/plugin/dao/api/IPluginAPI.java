/*
 * Declares the plugin network calls for VIP levels, a user's VIP summary, e-card checks and
 * redeem-code use, each returning an RxJava Observable. Most calls take a token, but
 * checkECardCode takes only the card code.
 */
package com.weldemex.zhixiang.core.module.plugin.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;

import java.util.List;

import rx.Observable;

public interface IPluginAPI {
    Observable<List<VipLevel>> getVIPLevels(String token);

    Observable<VipLevel> getVipLevel(int vipId, String token);

    Observable<SimpleVip> getSimpleVipByUserId(int userId, String token);

    Observable<ErrorResult> checkECardCode(String cardCode);

    Observable<ProductResult> applyRedeemCode(String redeemCode, String token);
}
