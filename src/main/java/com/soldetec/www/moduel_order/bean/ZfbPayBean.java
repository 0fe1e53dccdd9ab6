/*
 * Holds one string field, response, read through its getter.
 */
package com.soldetec.www.moduel_order.bean;

/**
 * 支付宝支付：服务端签好名的订单串。
 */
public class ZfbPayBean {

    private String response;

    public String getResponse() {
        return response;
    }
}
