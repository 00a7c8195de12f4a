/*
 * Declares the order calls as RxJava Observables, each taking the user's token as its last
 * argument, for building orders, paging through the user's orders and paying for them.
 */
package com.weldemex.zhixiang.core.module.order.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.google.gson.JsonObject;
import java.util.Map;
import rx.Observable;

/**
 * Orders: creating them for courses, classrooms, VIP and other goods, listing the user's orders,
 * and the payment information of an order.
 */
public interface IOrderService {

    Observable<OrderInfo> postCourseOrderInfo(int courseId,String token);

    Observable<OrderInfo> postClassroomOrderInfo(int classId,String token);

    Observable<OrderInfo> postOrderInfo(int targetId, String modelType,String token);

    Observable<OrderInfo> postVipOrderInfo(Map<String, String> params,String token);

    /**
     * start and limit select one page of the user's orders, and the result wraps that page.
     */
    Observable<DataPageResult<OrderListItem>> getOrders(int start, int limit,String token);

    Observable<JsonObject> createOrder(Map<String, String> params,String token);

    /**
     * goPay identifies the order by orderId plus its target type and payment name.
     */
    Observable<JsonObject> goPay(String orderId, String targetType, String payment,String token);

    /**
     * Here the order is identified by its serial number orderSn, sent together with the amount and
     * the payment password.
     */
    Observable<JsonObject> payOrderByCoin(String orderSn,String cash, String payPassword,String token);

    Observable<JsonObject> payOrderByRMB(String gateway, String orderSn,String token);
}
