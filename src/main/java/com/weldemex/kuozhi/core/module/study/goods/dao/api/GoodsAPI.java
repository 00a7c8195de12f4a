/*
 * Retrofit endpoint definitions: each GET path is resolved against the client's base URL with the
 * id substituted, so id 42 gives goods/42/components.
 */
package com.weldemex.kuozhi.core.module.study.goods.dao.api;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GoodsAPI {
    @GET("goods/{id}")
    Observable<Goods> getGoods(@Path("id") int id);

    @GET("goods/{id}/components")
    Observable<GoodsComponent> getGoodsComponents(@Path("id") int id);
}
