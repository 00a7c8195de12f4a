/*
 * The plugin data-access contract for VIP level lists, a single VIP level, a user's VIP summary,
 * e-card code checks and redeem-code use. PluginDaoImpl implements every method by forwarding to
 * PluginAPIImpl, and each returns an RxJava Observable of the parsed result type.
 */
package com.weldemex.zhixiang.core.module.plugin.dao;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;

import java.util.List;

import rx.Observable;

/**
 * Plugin data access. checkECardCode takes no token parameter, unlike the VIP lookups and
 * applyRedeemCode.
 */
public interface IPluginDao {

    Observable<List<VipLevel>> getVIPLevels(String token);
    Observable<VipLevel> getVipLevel(int vipLevelId,String token);
    Observable<SimpleVip> getSimpleVipByUserId(int userId,String token);
    Observable<ErrorResult> checkECardCode(String code);
    Observable<ProductResult> applyRedeemCode(String redeemCode, String token);

}
