package com.weldemex.zhixiang.core.module.study.favorite.service;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * @Name 收藏
 */
public interface IFavoriteService {

    /**
     * 创建收藏
     */
    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    /**
     * 删除收藏
     */
    Observable<Boolean> deleteFavorite(String targetType, int targetId, String token);
}
