/*
 * Fetches goods details and goods components as RxJava Observables by passing the id and token
 * unchanged to an API object, with no caching or transformation here.
 */
package com.weldemex.kuozhi.core.module.study.goods.dao;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.core.module.study.goods.dao.api.GoodsAPIImpl;
import com.weldemex.kuozhi.core.module.study.goods.dao.api.IGoodsAPI;

import rx.Observable;

public class GoodsDaoImpl implements IGoodsDao{
    /**
     * Each DAO instance builds its own GoodsAPIImpl.
     */
    private IGoodsAPI mIGoodsAPI = new GoodsAPIImpl();
    @Override public Observable<Goods> getGoods(int id, String token) {
        return mIGoodsAPI.getGoods(id, token);
    }

    @Override public Observable<GoodsComponent> getGoodsComponents(int id, String token) {
        return mIGoodsAPI.getGoodsComponents(id, token);
    }
}
