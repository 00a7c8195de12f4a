/*
 * Declares the two goods reads the service layer depends on, each keyed by goods id and a token.
 */
package com.weldemex.kuozhi.core.module.study.goods.dao;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;

import rx.Observable;

public interface IGoodsDao {
    /**
     * 获取商品详情
     */
    Observable<Goods> getGoods(int id, String token);

    Observable<GoodsComponent> getGoodsComponents(int id, String token);
}
