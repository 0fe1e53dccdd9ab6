/*
 * Holds one page of MyOrderData. total, limit and current_page default to 0; data has no default
 * and is null until set.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class MyOrderListBean {
    private Integer total=0,limit=0,current_page=0;
    private List<MyOrderData> data;

    public Integer getTotal() {
        return total;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getCurrentPage() {
        return current_page;
    }

    public List<MyOrderData> getData() {
        return data;
    }
}
