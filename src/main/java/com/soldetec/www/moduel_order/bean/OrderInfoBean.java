/*
 * Holds the details of one order as plain fields, together with its nested coupon and course
 * records. Initializers give most Integer and string fields a default of 0, "0" or the empty
 * string. created_at, cancel_time, coupon and course have no initializer and stay null until
 * assigned. The class is not Parcelable, and setPayStates is its only setter.
 */
package com.soldetec.www.moduel_order.bean;

public class OrderInfoBean {

    private Integer                 id                      = 0;
    private Integer                 user_id                 = 0;
    private Integer                 shop_id                 = 0;
    private String                  order_number            = "";
    private String                  pay_number              = "";
    private Integer                 shop_type               = 0;
    private Integer                 pay_type                = 0;
    private String                  order_price             = "0";
    private Integer                 pay_states              = 0;
    private String                  shop_name               = "";
    private String                  shop_price              = "0";
    private Integer                 coupon_id               = 0;
    private Integer                 apply_refund            = 0;
    private Integer                 refund_at               = 0;
    private Integer                 refund_states           = 0;
    private Integer                 refund_valid            = 0;
    private String                  mobile                  = "";
    private String                  refund_price            = "0";
    private String                  shop_img                = "";
    /**
     * created_at has no initializer, so getOrderTime and getShopTime, which both return it, give
     * null until it is assigned. Auto-unboxing that null into an int would throw a
     * NullPointerException.
     */
    private Integer                 created_at;
    private Integer                 likes                   = 0;
    /**
     * cancel_time also starts as null, so callers of getCancelTime must handle null.
     */
    private Integer                 cancel_time ;
    private Integer                 self_comment            = 0;

    private OrderCouponData         coupon;
    private OrderCourseInfoData     course;


    public Integer getID() { return id; }
    public Integer getShopID() {
        return shop_id;
    }
    public String getShopName() { return shop_name; }
    public String getOrderPrice() {
        return order_price;
    }
    public Integer getOrderTime() {
        return created_at;
    }
    public OrderCouponData getCoupon() { return coupon; }
    public String getShopImg() { return shop_img; }
    public Integer getShopTime() {
        return created_at;
    }
    public Integer getPayStates() {
        return pay_states;
    }
    public Integer getSelfComment() { return self_comment; }
    public OrderCourseInfoData getCourse() { return course; }

    public String getOrderNumber() {
        return order_number;
    }
    public String getShopPrice() {
        return shop_price;
    }
    public Integer getRefundValid() {
        return refund_valid;
    }
    public Integer getRefundStates() { return refund_states; }

    /**
     * Overwrites pay_states in this object only; getPayStates then returns the new value.
     */
    public void setPayStates(Integer state) {
        this.pay_states = state;
    }

    public Integer getCancelTime() {
        return cancel_time;
    }

    public Integer getShopType() { return shop_type; }

}
