/*
 * Holds one list of OrderData, read through getData. No setter or constructor fills it.
 */
package com.soldetec.www.moduel_order.bean;

import java.util.List;

/**
 * 订单列表的一页。
 */
public class OrderBean {

    private List<OrderData> data;

    public List<OrderData> getData() {
        return data;
    }
}
