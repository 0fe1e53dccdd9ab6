/*
 * Holds one page of the user's coupons together with its page number, page size and total count,
 * each read through a getter.
 */
package com.soldetec.www.module_course.bean;

import java.util.List;

/**
 * 我的优惠券一页：页码、每页条数、总条数和本页的券。
 */
public class CouponBean {

    private int page;
    private int limit;
    private int total;
    private List<CouponListItemData> list;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public List<CouponListItemData> getList() {
        return list;
    }
}
