/*
 * Turns app-level order actions into DAO calls by fixing target types and building form-parameter
 * maps. Course and classroom order info use the two-argument DAO call with a literal type. The
 * other order-info and create calls build or receive a map and may add platform and
 * platform_version when CompatibleUtils.isSupportVersion(21) returns true. Both payment methods
 * build a fresh map for the same trades endpoint and differ only in their keys.
 */
package com.weldemex.zhixiang.core.module.order.service;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.module.order.dao.IOrderDao;
import com.weldemex.zhixiang.core.module.order.dao.OrderDaoImpl;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class OrderServiceImpl implements IOrderService {

    /**
     * One DAO instance per service; it is stateless, so it can be shared across calls.
     */
    private final IOrderDao mOrderDao = new OrderDaoImpl();

    @Override
    public Observable<OrderInfo> postCourseOrderInfo(int courseId,String token) {
        return mOrderDao.postOrderInfo("course",courseId,token);
    }

    @Override
    public Observable<OrderInfo> postClassroomOrderInfo(int classId,String token) {
        return mOrderDao.postOrderInfo("classroom",classId,token);
    }

    @Override
    public Observable<OrderInfo> postOrderInfo(int targetId, String modelType,String token) {
        // targetId is turned into a string for form encoding, so 42 becomes "42".
        Map<String,String> params = new HashMap<>();
        params.put("targetId",targetId+"");
        params.put("targetType",modelType);
        // The platform fields are added only when both checks pass: modelType must equal "vip" and
        // the version check must succeed. A "course" order, for example, sends just targetId and
        // targetType.
        if(StringUtils.equals(modelType,"vip") && CompatibleUtils.isSupportVersion(21)) {
            params.put("platform","app");
            params.put("platform_version","4.9.12");
        }
        return mOrderDao.postOrderInfo(params,token);
    }

    @Override
    public Observable<OrderInfo> postVipOrderInfo(Map<String, String> params,String token) {
        // Writes into the caller's map, so the caller sees platform and platform_version
        // afterwards. Existing values for those keys are overwritten.
        if (CompatibleUtils.isSupportVersion(21)) {
            params.put("platform","app");
            params.put("platform_version","4.9.12");
        }
        return mOrderDao.postOrderInfo(params,token);
    }

    @Override
    public Observable<DataPageResult<OrderListItem>> getOrders(int start, int limit,String token) {
        return mOrderDao.getOrders(start,limit,token);
    }

    @Override
    public Observable<JsonObject> createOrder(Map<String, String> params,String token) {
        // Same mutation of the caller's map as in postVipOrderInfo, applied before the map is
        // posted to orders.
        if (CompatibleUtils.isSupportVersion(21)) {
            params.put("platform","app");
            params.put("platform_version","4.9.12");
        }
        return mOrderDao.createOrder(params,token);
    }

    @Override
    public Observable<JsonObject> goPay(String orderId, String targetType, String payment,String token) {
        return mOrderDao.goPay(orderId, targetType, payment,token);
    }

    @Override
    public Observable<JsonObject> payOrderByCoin(String orderSn,String cash, String payPassword,String token) {
        Map<String, String> params = new HashMap<>();
        // gateway is fixed to "Coin", and the cash argument travels as coinAmount together with
        // the pay password.
        params.put("gateway", "Coin");
        params.put("type", "purchase");
        params.put("orderSn", orderSn);
        params.put("coinAmount", cash);
        params.put("payPassword", payPassword);
        return mOrderDao.payOrder(params,token);
    }

    @Override
    public Observable<JsonObject> payOrderByRMB(String gateway, String orderSn,String token) {
        // The gateway comes from the caller, and appPay is set to "Y". No coinAmount or
        // payPassword keys are sent on this path.
        Map<String,String> params = new HashMap<>();
        params.put("gateway",gateway);
        params.put("type","purchase");
        params.put("orderSn",orderSn);
        params.put("appPay", "Y");
        return mOrderDao.payOrder(params,token);
    }
}
