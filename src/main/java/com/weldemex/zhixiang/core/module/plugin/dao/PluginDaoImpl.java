/*
 * Implements IPluginDao as a thin delegate: each method forwards its arguments unchanged to a
 * PluginAPIImpl created with this object and returns that Observable as is. No caching, retry or
 * argument checking happens here, so any change to request shape or token handling belongs in the
 * API layer.
 */
package com.weldemex.zhixiang.core.module.plugin.dao;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.module.plugin.dao.api.IPluginAPI;
import com.weldemex.zhixiang.core.module.plugin.dao.api.PluginAPIImpl;

import java.util.List;

import rx.Observable;

public class PluginDaoImpl implements IPluginDao {

    /**
     * Not final, but nothing in this class reassigns it, so every call goes to the instance
     * created here.
     */
    private IPluginAPI mPluginAPI = new PluginAPIImpl();

    @Override
    public Observable<List<VipLevel>> getVIPLevels(String token) {
        return mPluginAPI.getVIPLevels(token);
    }

    @Override
    public Observable<VipLevel> getVipLevel(int vipLevelId,String token) {
        return mPluginAPI.getVipLevel(vipLevelId,token);
    }

    @Override
    public Observable<SimpleVip> getSimpleVipByUserId(int userId,String token) {
        // userId and token go through untouched; the lookup by user happens entirely in the API
        // layer.
        return mPluginAPI.getSimpleVipByUserId(userId,token);
    }

    @Override
    public Observable<ErrorResult> checkECardCode(String code) {
        return mPluginAPI.checkECardCode(code);
    }

    /**
     * redeemCode and token stay strings and are forwarded as given. Nothing here parses or
     * validates them.
     */
    @Override
    public Observable<ProductResult> applyRedeemCode(String redeemCode, String token) {
        return mPluginAPI.applyRedeemCode(redeemCode,token);
    }
}
