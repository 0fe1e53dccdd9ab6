/*
 * Extends CourseItemListData with per-purchase course state: watch progress, expiry and refund
 * details, plus an order id. Parceling first hands off to the parent's writeToParcel and Parcel
 * constructor, then appends this class's own fields, so the parent's data sits at the front of the
 * parcel. Only apply_refund has a setter; the other fields get their values from their defaults or
 * from the Parcel constructor, and are read through getters whose names differ from the field
 * names.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCourseData extends CourseItemListData implements Parcelable {
    //创建时间
    private Integer shop_time = 0;
    //是否申请退款 1是 0否
    private Integer apply_refund = 0;
    //已观看的课时数量
    private Integer watch_periods_count = 0;
    //还未看的课时数量
    private Integer remain_periods_count = 0;
    //下一课时ID
    private Integer next_periods = 0;
    //课程是否过期
    private Integer out_date = 0;
    //课程剩余过期时间
    private Integer remain_validity_date = 0;
    //是否还可以退款  0否 1是
    private Integer refund_valid = 0;
    //播放状态
    private Integer play_states;
    /**
     * Unlike play_states just above, this starts at 0, so getRefundStates returns 0 rather than
     * null before any parcel read.
     */
    private Integer refund_states = 0;
    //退款流水号
    private String refund_number = "";
    //退款金额
    private String refund_price = "0";
    /**
     * Defaults to an empty string, as refund_number does, so the getter returns text rather than
     * null unless a parcel supplies null.
     */
    private String order_id = "";

    /**
     * Getter names do not follow the fields: for example, getWatched returns watch_periods_count
     * and getUnWatch returns remain_periods_count. Any of these Integers can be null after a
     * parcel read if null was written.
     */
    public Integer getShopTime() {return shop_time;}
    public Integer getApplyRefund(){return apply_refund;}
    public Integer getWatched(){return watch_periods_count;}
    public Integer getUnWatch(){return remain_periods_count;}
    public Integer getNextPeriods(){return next_periods;}
    public Integer getOutDate(){return out_date;}
    public Integer getRemainValidTime(){return remain_validity_date;}
    public Integer getRefundValid(){return refund_valid;}
    public Integer getPlayStates(){return play_states;}
    public Integer getRefundStates(){return refund_states;}
    public String getRefundPrice(){return refund_price;}
    public String getOrderID(){return order_id;}
    public void setApplyRefund(Integer apply_refund) {
        this.apply_refund = apply_refund;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first, because the Parcel constructor calls
        // super(in) before reading these, and a parcel is read strictly in sequence.
        super.writeToParcel(dest, flags);
        // writeValue tags each Integer with its type, so a null such as an unset play_states is
        // stored as a null marker and read back as null, where writeInt would throw on unboxing.
        dest.writeValue(shop_time);
        dest.writeValue(apply_refund);
        dest.writeValue(watch_periods_count);
        dest.writeValue(remain_periods_count);
        dest.writeValue(next_periods);
        dest.writeValue(out_date);
        dest.writeValue(remain_validity_date);
        dest.writeValue(refund_valid);
        dest.writeValue(play_states);
        dest.writeValue(refund_states);
        // The three strings follow the ten Integer values, and readString returns them in the same
        // order.
        dest.writeString(refund_number);
        dest.writeString(refund_price);
        dest.writeString(order_id);
    }

    protected MyCourseData(Parcel in) {
        super(in);
        // readValue returns Object, so each result is cast back to Integer. The order here mirrors
        // writeToParcel exactly; reordering either side would shift every later field.
        shop_time = (Integer) in.readValue(Integer.class.getClassLoader());
        apply_refund = (Integer) in.readValue(Integer.class.getClassLoader());
        watch_periods_count = (Integer) in.readValue(Integer.class.getClassLoader());
        remain_periods_count = (Integer) in.readValue(Integer.class.getClassLoader());
        next_periods = (Integer) in.readValue(Integer.class.getClassLoader());
        out_date = (Integer) in.readValue(Integer.class.getClassLoader());
        remain_validity_date = (Integer) in.readValue(Integer.class.getClassLoader());
        refund_valid = (Integer) in.readValue(Integer.class.getClassLoader());
        play_states = (Integer) in.readValue(Integer.class.getClassLoader());
        refund_states = (Integer) in.readValue(Integer.class.getClassLoader());
        refund_number = in.readString();
        refund_price = in.readString();
        order_id = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild MyCourseData from a parcel, for example for each
     * element of the typed list that MyCourseListBean reads.
     */
    public static final Parcelable.Creator<MyCourseData> CREATOR = new Parcelable.Creator<MyCourseData>() {
        @Override
        public MyCourseData createFromParcel(Parcel source) {
            return new MyCourseData(source);
        }

        @Override
        public MyCourseData[] newArray(int size) {
            return new MyCourseData[size];
        }
    };
}
