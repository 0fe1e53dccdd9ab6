/*
 * Holds one distribution record as plain strings and lets it pass between Android components
 * inside a Parcel. Values come in either through the no-argument constructor and setters, or
 * through CREATOR, which rebuilds an instance from the parcel that writeToParcel produced. Both
 * sides follow one rule: the 19 strings are written and read in the same fixed sequence. The
 * parcel carries no field names, so position alone decides where each value lands. No field is
 * parsed, checked or computed here, so amounts, ratios and flags all stay as text.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DisRecordData implements Parcelable {
    private String id; //ID
    private String order_id; //订单ID
    private String proportion; //提成比例
    /**
     * Kept exactly as set or read from the parcel, with no date parsing, so any format passes
     * through unchanged.
     */
    private String created_at;
    private String title; //商品名称
    private String order_price; //订单金额
    private String order_number; //订单号
    private String pay_states; //付款状态
    private String divide_into; //提成
    private String user_name; //分销商姓名
    private String real_name; //用户名
    private String mobile; //手机号
    private String grade; //分销商等级
    private String is_mydis; //是否是下线分销商
    /**
     * Copied through get/set and the parcel like every other field. It is the fifteenth string in
     * the parcel sequence, between is_mydis and now_smoking.
     */
    private String smoking_proportional;
    private String now_smoking; //	现在分销商的提成比例
    private String divide_into1; //一级分销收益（只在自己的订单中展示）
    private String divide_into2; //二级分销收益（只在自己的订单中展示）
    private String divide_into3; //三级分销收益（只在自己的订单中展示）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_states() {
        return pay_states;
    }

    public void setPay_states(String pay_states) {
        this.pay_states = pay_states;
    }

    public String getDivide_into() {
        return divide_into;
    }

    public void setDivide_into(String divide_into) {
        this.divide_into = divide_into;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the flag text as stored. No boolean conversion exists here, so callers must
     * interpret the value themselves.
     */
    public String getIs_mydis() {
        return is_mydis;
    }

    public void setIs_mydis(String is_mydis) {
        this.is_mydis = is_mydis;
    }

    public String getSmoking_proportional() {
        return smoking_proportional;
    }

    public void setSmoking_proportional(String smoking_proportional) {
        this.smoking_proportional = smoking_proportional;
    }

    public String getNow_smoking() {
        return now_smoking;
    }

    public void setNow_smoking(String now_smoking) {
        this.now_smoking = now_smoking;
    }

    public String getDivide_into1() {
        return divide_into1;
    }

    public void setDivide_into1(String divide_into1) {
        this.divide_into1 = divide_into1;
    }

    public String getDivide_into2() {
        return divide_into2;
    }

    public void setDivide_into2(String divide_into2) {
        this.divide_into2 = divide_into2;
    }

    public String getDivide_into3() {
        return divide_into3;
    }

    public void setDivide_into3(String divide_into3) {
        this.divide_into3 = divide_into3;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors that would need the
     * CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the record as 19 consecutive strings and ignores flags. A null field is written as
     * a null string and read back as null, so unset values survive the round trip. This order is
     * the wire format, and the Parcel constructor must read in exactly the same sequence. For
     * example, swapping only the order_price and order_number writes here would make a read-back
     * object return the order number from getOrder_price.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.order_id);
        dest.writeString(this.proportion);
        dest.writeString(this.created_at);
        dest.writeString(this.title);
        dest.writeString(this.order_price);
        dest.writeString(this.order_number);
        dest.writeString(this.pay_states);
        dest.writeString(this.divide_into);
        dest.writeString(this.user_name);
        dest.writeString(this.real_name);
        dest.writeString(this.mobile);
        dest.writeString(this.grade);
        dest.writeString(this.is_mydis);
        dest.writeString(this.smoking_proportional);
        dest.writeString(this.now_smoking);
        dest.writeString(this.divide_into1);
        dest.writeString(this.divide_into2);
        dest.writeString(this.divide_into3);
    }

    /**
     * Leaves every field null until setters assign them.
     */
    public DisRecordData() {
    }

    /**
     * Rebuilds a record from data written by writeToParcel. Each readString consumes the next
     * string, so a field added to one method but not the other shifts every later value by one
     * slot.
     */
    protected DisRecordData(Parcel in) {
        this.id = in.readString();
        this.order_id = in.readString();
        this.proportion = in.readString();
        this.created_at = in.readString();
        this.title = in.readString();
        this.order_price = in.readString();
        this.order_number = in.readString();
        this.pay_states = in.readString();
        this.divide_into = in.readString();
        this.user_name = in.readString();
        this.real_name = in.readString();
        this.mobile = in.readString();
        this.grade = in.readString();
        this.is_mydis = in.readString();
        this.smoking_proportional = in.readString();
        this.now_smoking = in.readString();
        this.divide_into1 = in.readString();
        this.divide_into2 = in.readString();
        this.divide_into3 = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the type. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<DisRecordData> CREATOR = new Creator<DisRecordData>() {
        @Override
        public DisRecordData createFromParcel(Parcel source) {
            return new DisRecordData(source);
        }

        @Override
        public DisRecordData[] newArray(int size) {
            return new DisRecordData[size];
        }
    };
}
