/*
 * Builds parameter maps for three order-detail requests: fetching one order, posting a course
 * comment, and changing an order's address. Each map goes to the matching OrderApiService call
 * obtained from HttpManager. Every method creates a fresh HashMap, so calls share no state, and
 * the Observable the service returns goes straight back to the caller.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderInfoContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoModel implements OrderInfoContract.OrderInfoModel {
    @Override
    public Observable<Result<OrderInfoBean>> getOrderInfo(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        // The detail request always sends tag_type "3", the same value the order list request
        // sends.
        params.put("tag_type", "3");
        return HttpManager.newInstance().getService(OrderApiService.class).getOrderInfo(params);
    }

    @Override
    public Observable<Result> postComment(String courseId, String content, String grade, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        params.put("content", content);
        params.put("grade", grade);
        params.put("type", type);
        // The commenting user is read from the stored login info at call time; the caller does not
        // pass it in.
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).postOrderComment(params);
    }

    @Override
    public Observable<Result> updateOrderAddress(String orderId, String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("address_id", addressId);
        return HttpManager.newInstance().getService(OrderApiService.class).updateOrderAddress(params);
    }
}
