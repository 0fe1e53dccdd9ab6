/*
 * Builds request parameters for the order list, for cancelling an order and for starting Alipay or
 * WeChat Pay, then returns the Observable from the matching OrderApiService method. Every call
 * gets a new map and a new service lookup, so nothing is kept between calls. The list and payment
 * requests read the current user's uid from the stored login info when they are invoked.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表
 */

public class OrderModel implements OrderContract.OrderModel {
    @Override
    public Observable<Result<OrderBean>> getOrderList(String pay_states, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pay_states", pay_states);
        params.put("tag_type", "3");
        // The page number is sent as its decimal string, so 2 becomes "2". The pay_states filter
        // passes through unchanged.
        params.put("page", String.valueOf(page));
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).getOrderListData(params);
    }

    @Override
    public Observable<Result> userCancelOrder(String order_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id",order_id);
        // The cancel endpoint takes the order id as its single argument.
        return HttpManager.newInstance().getService(OrderApiService.class).userCancelOrder(order_id);
    }

    @Override
    public Observable<Result<ZfbPayBean>> payZfb(String orderNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_number", orderNumber);
        // Both payment requests send the same parameters (order_number, tag_type "2", user_id);
        // only the endpoint and the response bean differ between them.
        params.put("tag_type", "2");
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).PayZfb(params);
    }

    @Override
    public Observable<Result<WxPayBean>> payWx(String orderNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_number", orderNumber);
        params.put("tag_type", "2");
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).PayWx(params);
    }
}
