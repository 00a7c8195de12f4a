/*
 * Implements IPluginAPI by building each request through HttpUtils: an optional token header, a
 * PluginsAPI endpoint from createApi, the matching call, then RxUtils.switch2Main() applied to the
 * resulting Observable. Nothing is kept between calls, and every method starts a fresh chain from
 * HttpUtils.getInstance().
 */
package com.weldemex.zhixiang.core.module.plugin.dao.api;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class PluginAPIImpl implements IPluginAPI {
    @Override
    public Observable<List<VipLevel>> getVIPLevels(String token) {
        // The token goes to addTokenHeader with no empty check, so a null or empty token is passed
        // on as is. The header step comes before createApi in the chain.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(PluginsAPI.class)
                .getVIPLevels()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<VipLevel> getVipLevel(int vipId, String token) {
        // TextUtils.isEmpty is true for both null and "", so either value skips addTokenHeader and
        // the call goes out without the token header. Any other string takes the else branch.
        if (TextUtils.isEmpty(token)) {
            return HttpUtils.getInstance()
                    .createApi(PluginsAPI.class)
                    .getVipLevel(vipId)
                    .compose(RxUtils.switch2Main());
        } else {
            return HttpUtils.getInstance()
                    .addTokenHeader(token)
                    .createApi(PluginsAPI.class)
                    .getVipLevel(vipId)
                    .compose(RxUtils.switch2Main());
        }
    }

    @Override
    public Observable<SimpleVip> getSimpleVipByUserId(int userId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(PluginsAPI.class)
                .getSimpleVipByUserId(userId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ErrorResult> checkECardCode(String cardCode) {
        // This method has no token parameter, so the request never goes through addTokenHeader.
        return HttpUtils.getInstance()
                .createApi(PluginsAPI.class)
                .checkECardCode(cardCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ProductResult> applyRedeemCode(String redeemCode, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(PluginsAPI.class)
                .applyRedeemCode(redeemCode)
                .compose(RxUtils.switch2Main());
    }
}
