/*
 * Holds one distributor's performance row as strings and parcels it: identity, review state, ratio
 * settings and order totals. Instances come from the no-argument constructor plus setters, or from
 * CREATOR reading a parcel. The parcel layout is 14 strings in a fixed sequence that differs from
 * the field declaration order. So writeToParcel and the Parcel constructor, not the field list,
 * define the format, and they must be edited together. PerformanceBean parcels lists of these rows
 * using the same format.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业绩查询实体
 */
public class PerformanceData implements Parcelable {
    private String id; //ID
    private String distributor_id; //分销商用户的id
    private String distributor_name; //用户名
    private String mobile; //手机号
    private String states; //0 待审核,1审核中 ,2通过，3 驳回
    private String grade; //分销商等级
    private String parent_id; //上级id
    private String smoking_proportional; //分销比例
    private String upper_limit; //上限
    /**
     * Kept as the raw string with no date parsing; it is the tenth string in the parcel sequence.
     */
    private String created_at;
    /**
     * Held as text with no conversion to a number, so any string is accepted.
     */
    private String price_count; //订单数
    private String price_total; //订单金额
    private String divide_into_total; //分销金额
    /**
     * The last of the 14 parcelled strings. It is stored independently of smoking_proportional,
     * and nothing here sums or derives it.
     */
    private String smoking_proportional_total;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }


    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSmoking_proportional() {
        return smoking_proportional;
    }

    public void setSmoking_proportional(String smoking_proportional) {
        this.smoking_proportional = smoking_proportional;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrice_count() {
        return price_count;
    }

    public void setPrice_count(String price_count) {
        this.price_count = price_count;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getDivide_into_total() {
        return divide_into_total;
    }

    public void setDivide_into_total(String divide_into_total) {
        this.divide_into_total = divide_into_total;
    }

    public String getSmoking_proportional_total() {
        return smoking_proportional_total;
    }

    public void setSmoking_proportional_total(String smoking_proportional_total) {
        this.smoking_proportional_total = smoking_proportional_total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mobile fourth and grade before states, unlike the declaration order where states
     * comes before grade, and the constructor reads the same sequence. If only this method were
     * changed to write states before grade, a read-back row would report the grade from getStates
     * and the state code from getGrade.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.distributor_id);
        dest.writeString(this.distributor_name);
        dest.writeString(this.mobile);
        dest.writeString(this.grade);
        dest.writeString(this.states);
        dest.writeString(this.parent_id);
        dest.writeString(this.smoking_proportional);
        dest.writeString(this.upper_limit);
        dest.writeString(this.created_at);
        dest.writeString(this.price_count);
        dest.writeString(this.price_total);
        dest.writeString(this.divide_into_total);
        dest.writeString(this.smoking_proportional_total);
    }

    public PerformanceData() {
    }

    /**
     * Reads 14 strings by position. Each readString consumes one slot, so a missing or extra read
     * shifts every later field.
     */
    protected PerformanceData(Parcel in) {
        this.id = in.readString();
        this.distributor_id = in.readString();
        this.distributor_name = in.readString();
        this.mobile = in.readString();
        this.grade = in.readString();
        this.states = in.readString();
        this.parent_id = in.readString();
        this.smoking_proportional = in.readString();
        this.upper_limit = in.readString();
        this.created_at = in.readString();
        this.price_count = in.readString();
        this.price_total = in.readString();
        this.divide_into_total = in.readString();
        this.smoking_proportional_total = in.readString();
    }

    /**
     * Also reached through PerformanceBean's createTypedArrayList for each list element.
     */
    public static final Creator<PerformanceData> CREATOR = new Creator<PerformanceData>() {
        @Override
        public PerformanceData createFromParcel(Parcel source) {
            return new PerformanceData(source);
        }

        @Override
        public PerformanceData[] newArray(int size) {
            return new PerformanceData[size];
        }
    };
}
