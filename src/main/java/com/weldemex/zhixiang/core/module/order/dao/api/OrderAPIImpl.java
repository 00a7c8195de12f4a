/*
 * Implements IOrderAPI with one fixed call chain per method. The chain takes the HttpUtils
 * singleton, attaches the caller's token with addTokenHeader, builds the Retrofit OrderAPI proxy
 * with createApi, and invokes the matching endpoint. It then applies RxUtils.switch2Main() to the
 * resulting Observable before returning it. The class keeps no state of its own, so any
 * per-request state lives in HttpUtils.
 */
package com.weldemex.zhixiang.core.module.order.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;

public class OrderAPIImpl implements IOrderAPI {
    @Override
    public Observable<OrderInfo> postOrderInfo(String targetType, int targetId,String token) {
        // The token must be given to HttpUtils before createApi, because OrderAPI methods have no
        // token parameter. This header call is the only way the token reaches the request.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(OrderAPI.class).postOrderInfo(targetType,targetId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<OrderInfo> postOrderInfo(Map<String,String> params,String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(OrderAPI.class).postOrderInfo(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OrderListItem>> getOrders(int start, int limit,String token) {
        // start and limit pass straight through, so paging arithmetic is left to the caller.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(OrderAPI.class).getOrders(start,limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> createOrder(Map<String, String> params,String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(OrderAPI.class).createOrder(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> goPay(String orderId, String targetType, String payment,String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(OrderAPI.class).goPay(orderId,targetType,payment).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> payOrder(Map<String, String> params,String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(OrderAPI.class).payOrder(params).compose(RxUtils.switch2Main());
    }
}
