/*
 * Extends CollectCourseData with the user's progress and refund fields for a course. Most of these
 * fields default to 0, "0" or an empty string, so their getters return a value rather than null
 * when nothing sets them. Only apply_refund can be changed through a setter.
 */
package com.soldetec.www.module_usering.bean;

public class MyCourseData extends CollectCourseData{
    /**
     * Unlike the other Integer fields, play_states has no default, so getPlayStates can return
     * null.
     */
    private Integer play_states;
    private Integer shop_time=0,apply_refund=0;
    private Integer watch_periods_count=0;//已上课次数
    private Integer remain_periods_count=0;//未上课次数
    private Integer next_periods=0;//下节开课时间
    private Integer out_date=0,remain_validity_date=0;;//过期时间；剩余有效时长
    private Integer refund_valid=0,refund_states=0;
    /**
     * refund_number has no getter in this class; refund_price defaults to the string "0" and is
     * returned unparsed.
     */
    private String refund_number="",refund_price="0",order_id="";

    public Integer getShopTime() {
        return shop_time;
    }

    public Integer getApplyRefund() {
        return apply_refund;
    }

    /**
     * getWatched and getUnWatch read the two period counters, which keep their 0 defaults until
     * something overwrites them.
     */
    public Integer getWatched() {
        return watch_periods_count;
    }

    public Integer getUnWatch() {
        return remain_periods_count;
    }

    public Integer getNextPeriods() {
        return next_periods;
    }

    public Integer getOutDate() {
        return out_date;
    }

    public Integer getRemainValidTime() {
        return remain_validity_date;
    }

    public Integer getRefundValid() {
        return refund_valid;
    }

    public Integer getPlayStates() {
        return play_states;
    }

    public Integer getRefundStates() {
        return refund_states;
    }

    public String getRefundPrice() {
        return refund_price;
    }

    public String getOrderID() {
        return order_id;
    }

    /**
     * The only mutator in this class; it replaces the refund-request value held by the object.
     */
    public void setApplyRefund(Integer apply_refund) {
        this.apply_refund = apply_refund;
    }
}
