/*
 * Turns favorite create and delete calls into IFavoriteAPI calls. Create forwards its fields
 * directly. Delete packs targetType and targetId into a JSON request body, because the underlying
 * call takes a body instead of separate fields.
 */
package com.weldemex.zhixiang.core.module.study.favorite.dao;

import com.weldemex.zhixiang.core.module.study.favorite.dao.api.FavoriteAPIImpl;
import com.weldemex.zhixiang.core.module.study.favorite.dao.api.IFavoriteAPI;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * @Name 收藏
 */
public class FavoriteDaoImpl implements IFavoriteDao {

    private IFavoriteAPI mFavoriteDao;

    public FavoriteDaoImpl() {
        this.mFavoriteDao = new FavoriteAPIImpl();
    }

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        return mFavoriteDao.createFavorite(targetType, targetId, token);
    }

    @Override
    public Observable<Boolean> deleteFavorite(String targetType, int targetId, String token) {
        Map<String, String> params = new HashMap<>(2);
        params.put("targetType", targetType);
        // targetId is stored as a string, so Gson emits it quoted, e.g. targetId 12 gives
        // "targetId":"12". Create, by contrast, passes the int as is.
        params.put("targetId", String.valueOf(targetId));
        RequestBody requestBody = getRequestBody(params);
        return mFavoriteDao.deleteFavorite(requestBody, token);
    }

    /**
     * 构建RequestBody
     *
     * @param body 参数
     * @return RequestBody
     */
    private RequestBody getRequestBody(Object body) {
        // Accepts any Object. Here it receives a Map<String, String>, which Gson writes as a flat
        // JSON object with one member per entry.
        String json = new Gson().toJson(body);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
