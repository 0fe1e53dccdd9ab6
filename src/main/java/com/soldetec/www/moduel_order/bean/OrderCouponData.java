/*
 * Plain coupon record nested in order data. It is not Parcelable, and only account, discount and
 * type have getters.
 */
package com.soldetec.www.moduel_order.bean;

public class OrderCouponData {
    private String num;
    private String id;
    private String draw_num;
    private String type;
    private String name;
    private String valid_type;
    private String valid_day;
    private String valid_start;
    private String valid_end;
    private String restrict_num;
    private String account;
    private String threshold;
    private String discount;
    private String course_ids;
    /**
     * scope_type is a primitive int, so it is 0 until assigned, while the string fields start as
     * null.
     */
    private int scope_type;
    private String dis_type;
    private String states;

    public String getAccount() {
        return account;
    }

    public String getDiscount() {
        return discount;
    }

    public String getType() { return type; }
}
