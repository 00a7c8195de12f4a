package com.weldemex.zhixiang.core.module.study.favorite.dao;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * @Name 收藏
 */
public interface IFavoriteDao {

    /**
     * 创建收藏
     */
    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    /**
     * 删除收藏
     */
    Observable<Boolean> deleteFavorite(String targetType, int targetId, String token);
}
