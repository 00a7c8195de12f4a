/*
 * Retrofit endpoint definitions for orders and payments. Every method except getOrders posts a
 * form-encoded body; getOrders uses query parameters. None of them takes a token, so the auth
 * header has to be added to the client before createApi builds the proxy, as OrderAPIImpl does.
 */
package com.weldemex.zhixiang.core.module.order.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderAPI {
    /**
     * Both postOrderInfo variants hit order_info. This one sends exactly two fields, while the map
     * variant below sends every entry, which is how the vip platform fields get through.
     */
    @FormUrlEncoded
    @POST("order_info")
    Observable<OrderInfo> postOrderInfo(@Field("targetType") String type, @Field("targetId") int targetId);

    @FormUrlEncoded
    @POST("order_info")
    Observable<OrderInfo> postOrderInfo(@FieldMap Map<String,String> params);

    /**
     * start is sent as offset, so start 20 with limit 10 produces ?offset=20&limit=10.
     */
    @GET("me/orders")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<OrderListItem>> getOrders(@Query("offset") int start, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("orders")
    Observable<JsonObject> createOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pay_center")
    Observable<JsonObject> goPay(@Field("orderId") String orderId, @Field("targetType") String targetType,
                                 @Field("payment") String payment);

    /**
     * payOrderByCoin and payOrderByRMB both end here, told apart only by the fields in the map.
     */
    @FormUrlEncoded
    @POST("trades")
    Observable<JsonObject> payOrder(@FieldMap Map<String, String> params);
}
