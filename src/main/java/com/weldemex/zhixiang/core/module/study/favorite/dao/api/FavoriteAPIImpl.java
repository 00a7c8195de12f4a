/*
 * Builds each favorite request on the HttpUtils singleton. It first adds the token header, then
 * creates the Retrofit FavoriteAPI proxy, then applies the RxUtils.switch2Main() transformer to
 * the resulting Observable.
 */
package com.weldemex.zhixiang.core.module.study.favorite.dao.api;

import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * @Name 收藏
 */
public class FavoriteAPIImpl implements IFavoriteAPI {

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        // addTokenHeader is called before createApi so that the proxy is created after the token
        // has been given to HttpUtils.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(FavoriteAPI.class)
                .createFavorite(targetType, targetId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> deleteFavorite(RequestBody body, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(FavoriteAPI.class)
                .deleteFavorite(body)
                .compose(RxUtils.switch2Main());
    }
}
