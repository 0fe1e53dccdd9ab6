/*
 * Holds one order entry. Almost every field has a default, so most getters return 0, "0" or an
 * empty string when nothing overwrites them. Only apply_refund and pay_states have setters.
 */
package com.soldetec.www.module_usering.bean;

public class MyOrderData {
    private Integer id=0,user_id=0,shop_id=0;
    private String order_number="",pay_number="";
    private Integer shop_type=0,pay_type=0;
    private String order_price="0",shop_name="",shop_price="0";
    private Integer pay_states=0;
    private Integer coupon_id=0;
    private Integer apply_refund=0;
    private Integer refund_at=0,refund_states=0;
    private String refund_price="0",mobile="";
    private String shop_img="";//商品封面
    /**
     * coupon has no default and is null until set.
     */
    private CouponData coupon;
    private Integer validity_day=0;//购买可失效天数
    private Integer likes=0,self_comment=0;
    /**
     * created_at has no default, so getOrderTime and getShopTime, which both return it, can return
     * null.
     */
    private Integer created_at,cancel_time=0,refund_valid=0;

    public Integer getRefundValid() {
        return refund_valid;
    }
    public void setApplyRefund(Integer apply_refund) {
        this.apply_refund = apply_refund;
    }
    public Integer getApplyRefund() {
        return apply_refund;
    }

    /**
     * Parses shop_price on each call: the default "0" gives 0.0 and "12.5" gives 12.5. A
     * non-numeric string makes Double.parseDouble throw NumberFormatException, and null makes it
     * throw NullPointerException.
     */
    public Double getShopPrice(){
        return Double.parseDouble(shop_price);
    }

    public Integer getID(){
        return id;
    }

    public Integer getShopID(){
        return shop_id;
    }

    public String getShopName(){
        return shop_name;
    }

    public String getOrderPrice(){
        return order_price;
    }

    public Integer getOrderTime(){
        return created_at;
    }

    public CouponData getCoupon(){
        return coupon;
    }

    public String getShopImg(){
        return shop_img;
    }

    public Integer getShopTime() {
        return created_at;
    }

    public Integer getPayStates(){
        return pay_states;
    }

    public Integer getSelfComment() {
        return self_comment;
    }

    public String getOrderNumber(){
        return order_number;
    }

    public Integer getCancelTime(){
        return cancel_time;
    }

    public void setPayStates(Integer pay_states) {
        this.pay_states = pay_states;
    }

    public Integer getShopType(){
        return shop_type;
    }
}
