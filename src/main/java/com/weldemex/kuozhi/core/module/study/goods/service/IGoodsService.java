package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Goods operations for the study module; the implementation scopes reviews and favorites to goods,
 * so callers only pass the goods id.
 */
public interface IGoodsService {
    /**
     * 获取服务详情
     * @param id
     * @param token
     * @return
     */
    Observable<Goods> getGoods(int id, String token);

    /**
     * 获取服务对应的组件
     * @param id
     * @param token
     * @return
     */
    Observable<GoodsComponent> getGoodsComponents(int id, String token);

    /**
     * 获取评论
     * @param id
     * @param start
     * @param limit
     * @return
     */
    Observable<DataPageResult<Review>> getReviews(int id, int start, int limit);

    /**
     * 删除服务收藏
     * @param id
     * @param token
     * @return
     */
    Observable<Boolean> deleteFavorite(int id, String token);

    /**
     * 创建收藏
     * @param targetType
     * @param id
     * @param token
     * @return
     */
    Observable<JsonObject> createFavorite(String targetType, int id, String token);
}
