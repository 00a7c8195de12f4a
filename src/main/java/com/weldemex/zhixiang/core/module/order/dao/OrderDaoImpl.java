/*
 * Implements IOrderDao as a pure pass-through: each of its six methods forwards its arguments
 * unchanged to one IOrderAPI instance and returns that Observable untouched. Nothing is checked,
 * added or cached at this layer. Parameter shaping, such as the platform fields, happens earlier
 * in OrderServiceImpl. Token and thread handling happen later in OrderAPIImpl.
 */
package com.weldemex.zhixiang.core.module.order.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.module.order.dao.api.IOrderAPI;
import com.weldemex.zhixiang.core.module.order.dao.api.OrderAPIImpl;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;

public class OrderDaoImpl implements IOrderDao {

    /**
     * Built once with the DAO and never reassigned. OrderAPIImpl holds no fields, so sharing one
     * instance across all calls carries no per-call state.
     */
    private final IOrderAPI mOrderAPI = new OrderAPIImpl();

    @Override
    public Observable<OrderInfo> postOrderInfo(String targetType, int targetId,String token) {
        return mOrderAPI.postOrderInfo(targetType, targetId,token);
    }

    /**
     * The same map object the service filled goes down the chain, so keys added there reach the
     * HTTP request.
     */
    @Override
    public Observable<OrderInfo> postOrderInfo(Map<String,String> params, String token) {
        return mOrderAPI.postOrderInfo(params,token);
    }


    @Override
    public Observable<DataPageResult<OrderListItem>> getOrders(int start, int limit,String token) {
        return mOrderAPI.getOrders(start, limit,token);
    }

    @Override
    public Observable<JsonObject> createOrder(Map<String, String> params,String token) {
        return mOrderAPI.createOrder(params,token);
    }

    @Override
    public Observable<JsonObject> goPay(String orderId, String targetType, String payment,String token) {
        return mOrderAPI.goPay(orderId, targetType, payment,token);
    }

    @Override
    public Observable<JsonObject> payOrder(Map<String, String> params,String token) {
        return mOrderAPI.payOrder(params,token);
    }

}
