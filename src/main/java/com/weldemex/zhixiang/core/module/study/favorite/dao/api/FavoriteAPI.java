package com.weldemex.zhixiang.core.module.study.favorite.dao.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @Name 收藏
 */
public interface FavoriteAPI {

    /**
     * 创建收藏
     *
     * @param targetType 收藏类型
     * @param targetId 收藏对象id
     */
    @FormUrlEncoded
    @POST("favorite")
    Observable<JsonObject> createFavorite(@Field("targetType") String targetType,
                                          @Field("targetId") int targetId);

    /**
     * 删除收藏
     *
     * @param body targetType，targetId
     * @return 是否成功
     */
    @HTTP(method = "DELETE", path = "favorite", hasBody = true)
    Observable<Boolean> deleteFavorite(@Body RequestBody body);
}
