/*
 * Collects the relative request paths of the order module as named string constants, so every
 * caller uses one spelling of each endpoint.
 */
package com.soldetec.www.moduel_order.config;

/**
 * Interface fields are implicitly public static final, so each path is a compile-time constant.
 * None has a leading slash, most start with api/app/ and a few with api/order/, and
 * USERCANCOUPONLIST alone carries a {course_basis} placeholder that must be replaced with a value
 * before the request is sent.
 */
public interface OrderHttpUrlConfig {

    //使用的优惠列表
    String USERCANCOUPONLIST ="api/app/userCanCouponList/course_basis={course_basis}";

    //获取订单列表
    String ORDERLIST ="api/order";
    String CANCELORDER ="api/app/order/cancelorder";
    String DOWNORDER ="api/app/order/down_order";
    String MATCHSHOPINFO = "api/order/shopinfo";
    String SIGNUPMATCH = "api/app/match/signup";
    String GETUSERBALANCE = "api/app/balance/remain";
    String GETUSERADDRESS = "api/app/address";
    String UPDATEORDERADDRESS = "api/order/updateaddress";

    //获取订单详情
    String ORDERINFO = "api/app/order/orderdetails";
    String SHOPINFO = "api/app/order/shopinfo";
    String PAY_STARCOIN = "api/app/order/starcoinpay";
    String PAY_STARLIGHT ="api/app/order/starlightpay";
    String PAYZFB = "api/app/order/alipay";
    String PAYWX = "api/app/order/wxpay";
    String POSTTK = "api/order/submitRefund";
    String POSTCOMMENTORDER ="api/app/course/comment";
    String APPLY_REFUND ="api/app/order/applyRefund";

}
