/*
 * Retrofit declaration of the goods endpoints, with relative URLs and each response body converted
 * into the declared bean type and emitted through an rx Observable.
 */
package com.weldemex.zhixiang.core.module.study.goods.dao.api;

import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsAPI {

    /**
     * preview=1 is fixed in the URL template, so every goods request carries it.
     */
    @GET("goods/{id}?preview=1")
    Observable<Goods> getGoods(@Path("id") int goodsId);

    @GET("goods/{id}/components")
    Observable<GoodsComponent> getGoodsComponents(@Path("id") int goodsId);

    @GET("categories/{type}")
    Observable<List<GoodsCategory>> getGoodsCategory(@Path("type") String type);

    /**
     * The isLogin:1 header is static and sent on both contract calls, while the isMobile and
     * viewMode values come from GoodsAPIImpl.
     */
    @GET("contract/{id}/sign/{goodsKey}")
    @Headers("isLogin:1")
    Observable<ContractTemplate> getContractTemplate(@Path("id") String contractId, @Path("goodsKey") String goodsKey,
                                                @Query("isMobile") int isMobile, @Query("viewMode") String viewMode);

    @POST("contract/{id}/sign")
    @Headers("isLogin:1")
    Observable<ContractResult> signContract(@Path("id") String contractId, @Body RequestBody body);

    /**
     * Both filters go in the query string; for example bindType "x" and bindId 5 request
     * itemBankExerciseBind?bindType=x&bindId=5.
     */
    @GET("itemBankExerciseBind")
    Observable<List<ItemBankBindInfo>> getItemBankInGoods(@Query("bindType") String bindType, @Query("bindId") int bindId);
}
