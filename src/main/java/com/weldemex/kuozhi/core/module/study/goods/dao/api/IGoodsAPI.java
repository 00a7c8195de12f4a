/*
 * Declares the goods calls that take the id plus a token, unlike GoodsAPI, whose endpoints take
 * only the id.
 */
package com.weldemex.kuozhi.core.module.study.goods.dao.api;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;

import rx.Observable;

public interface IGoodsAPI {
    Observable<Goods> getGoods(int id, String token);

    Observable<GoodsComponent> getGoodsComponents(int id, String token);
}
