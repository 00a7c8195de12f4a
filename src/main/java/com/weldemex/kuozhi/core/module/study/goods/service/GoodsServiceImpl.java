/*
 * Serves goods screens: details and components are read through the goods DAO, while reviews and
 * favorites go to the review and favorite services with the target type fixed to "goods". Each
 * method returns the delegate's Observable without changing it, so results, errors and threading
 * come from the layers below.
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.core.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.core.module.study.goods.dao.GoodsDaoImpl;
import com.weldemex.kuozhi.core.module.study.goods.dao.IGoodsDao;
import com.weldemex.kuozhi.core.module.study.review.service.IReviewService;
import com.weldemex.kuozhi.core.module.study.review.service.ReviewServiceImpl;
import com.google.gson.JsonObject;

import rx.Observable;

public class GoodsServiceImpl implements IGoodsService{

    /**
     * Sent as the target type on every review and favorite call made from this class.
     */
    private static String TARGET_TYPE = "goods";

    /**
     * All three collaborators are created with the service, so each service instance holds its own
     * DAO, review service and favorite service.
     */
    private IGoodsDao mGoodsDao = new GoodsDaoImpl();
    private IReviewService mIReviewService = new ReviewServiceImpl();
    private IFavoriteService mIFavoriteService = new FavoriteServiceImpl();

    @Override public Observable<Goods> getGoods(int id, String token) {
        return mGoodsDao.getGoods(id, token);
    }

    @Override public Observable<GoodsComponent> getGoodsComponents(int id, String token) {
        return mGoodsDao.getGoodsComponents(id, token);
    }

    @Override
    public Observable<DataPageResult<Review>> getReviews(int id, int start, int limit) {
        // Reviews are fetched without a token. The review service gets a fixed false flag, and
        // start and limit are forwarded unchanged.
        return mIReviewService.getReviews(TARGET_TYPE, id, false, start, limit);
    }

    @Override public Observable<Boolean> deleteFavorite(int id, String token) {
        // Deletes the favorite for this goods id under TARGET_TYPE, passing the token through.
        return mIFavoriteService.deleteFavorite(TARGET_TYPE, id, token);
    }

    @Override public Observable<JsonObject> createFavorite(String type, int id, String token) {
        // Like deleteFavorite, creates the favorite under TARGET_TYPE with the given id and token,
        // returning the raw JsonObject from the favorite service.
        return mIFavoriteService.createFavorite(TARGET_TYPE, id, token);
    }
}
