/*
 * Mirrors IOrderDao method for method, which lets OrderDaoImpl forward calls without conversion.
 * OrderAPIImpl implements it by giving the token to HttpUtils and then calling the matching
 * Retrofit method in OrderAPI, which takes the same arguments minus the token.
 */
package com.weldemex.zhixiang.core.module.order.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.FieldMap;

import rx.Observable;

public interface IOrderAPI {
    Observable<OrderInfo> postOrderInfo(String targetType, int targetId,String token);
    Observable<OrderInfo> postOrderInfo(@FieldMap Map<String,String> params,String token);
    Observable<DataPageResult<OrderListItem>> getOrders(int start, int limit,String token);
    Observable<JsonObject> createOrder(@FieldMap Map<String, String> params,String token);
    Observable<JsonObject> goPay(String orderId, String targetType, String payment,String token);
    /**
     * The whole map is passed to the trades endpoint; the coin or gateway variants are decided by
     * the keys the service puts in it.
     */
    Observable<JsonObject> payOrder(Map<String, String> params,String token);
}
