/*
 * Builds each goods request by passing the token to addTokenHeader, creating a GoodsAPI proxy with
 * createApi, and calling the matching endpoint with the id. It then composes the result with
 * RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.core.module.study.goods.dao.api;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class GoodsAPIImpl implements IGoodsAPI{
    @Override public Observable<Goods> getGoods(int id, String token) {
        // The token goes to addTokenHeader before createApi; the GoodsAPI method itself receives
        // only the id.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(GoodsAPI.class)
                .getGoods(id)
                .compose(RxUtils.<Goods>switch2Main());
    }

    @Override public Observable<GoodsComponent> getGoodsComponents(int id, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(GoodsAPI.class)
                .getGoodsComponents(id)
                .compose(RxUtils.<GoodsComponent>switch2Main());
    }
}
