/*
 * Serves favorite create and delete requests by delegating to a FavoriteDaoImpl built in the
 * constructor. All arguments, including the token, are passed on unchanged, and the DAO's
 * Observable is returned directly.
 */
package com.weldemex.zhixiang.core.module.study.favorite.service;

import com.weldemex.zhixiang.core.module.study.favorite.dao.FavoriteDaoImpl;
import com.weldemex.zhixiang.core.module.study.favorite.dao.IFavoriteDao;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * @Name 收藏
 */
public class FavoriteServiceImpl implements IFavoriteService {

    private IFavoriteDao mFavoriteDao;

    public FavoriteServiceImpl() {
        this.mFavoriteDao = new FavoriteDaoImpl();
    }

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        return mFavoriteDao.createFavorite(targetType, targetId, token);
    }

    @Override
    public Observable<Boolean> deleteFavorite(String targetType, int targetId, String token) {
        return mFavoriteDao.deleteFavorite(targetType, targetId, token);
    }
}
