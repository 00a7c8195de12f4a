package com.weldemex.zhixiang.core.module.study.favorite.dao.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * @Name 收藏
 */
public interface IFavoriteAPI {

    /**
     * 创建收藏
     */
    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    /**
     * 删除收藏
     *
     * @param body 删除收藏需要的参数
     */
    Observable<Boolean> deleteFavorite(RequestBody body, String token);
}
