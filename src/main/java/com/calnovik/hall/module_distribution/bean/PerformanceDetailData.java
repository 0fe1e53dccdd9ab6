/*
 * Holds one row of performance detail as eighteen plain string fields and lets it cross Android
 * component boundaries as a Parcelable. Each getter and setter stores and returns its value
 * unchanged, with no parsing or checks, so values such as price keep whatever text they were
 * given. writeToParcel and the Parcel constructor move all eighteen fields in one fixed sequence,
 * and CREATOR is the entry point Android uses to rebuild an instance from that sequence.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PerformanceDetailData implements Parcelable {
    private String order_number;//订单号
    /**
     * No field has an initializer, so any field not set through a setter or the Parcel constructor
     * stays null, and every getter can return null.
     */
    private String title;
    private String user_name;//用户名称
    private String created_at;//创建时间
    private String pay_states;//支付状态
    private String price;//订单价格
    /**
     * divide_into is the seventh string in the parcel; divide_into1 to divide_into3 are separate
     * fields that take the sixteenth to eighteenth slots.
     */
    private String divide_into;
    private String order_id;
    private String proportion;
    private String now_smoking;
    private String grade;
    private String grade2;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPay_states() {
        return pay_states;
    }

    public void setPay_states(String pay_states) {
        this.pay_states = pay_states;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDivide_into() {
        return divide_into;
    }

    public void setDivide_into(String divide_into) {
        this.divide_into = divide_into;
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

    public String getNow_smoking() {
        return now_smoking;
    }

    public void setNow_smoking(String now_smoking) {
        this.now_smoking = now_smoking;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade2() {
        return grade2;
    }

    public void setGrade2(String grade2) {
        this.grade2 = grade2;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getIs_mydis() {
        return is_mydis;
    }

    public void setIs_mydis(String is_mydis) {
        this.is_mydis = is_mydis;
    }

    /**
     * distributor_id and is_mydis are declared after the accessors above, but their parcel slots
     * come from the write order (thirteenth and fourteenth), not from where they are declared.
     */
    private String distributor_id;
    private String is_mydis;

    public String getSmoking_proportional() {
        return smoking_proportional;
    }

    public void setSmoking_proportional(String smoking_proportional) {
        this.smoking_proportional = smoking_proportional;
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
     * The same holds for these four, which take slots fifteen to eighteen however far down they
     * sit.
     */
    private String smoking_proportional;
    private String divide_into1;
    private String divide_into2;
    private String divide_into3;

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order that the Parcel constructor must read back exactly;
        // writeString accepts null, so an unset field round-trips as null.
        dest.writeString(this.order_number);
        dest.writeString(this.title);
        dest.writeString(this.user_name);
        dest.writeString(this.created_at);
        dest.writeString(this.pay_states);
        dest.writeString(this.price);
        dest.writeString(this.divide_into);
        dest.writeString(this.order_id);

        // A new field must be written and read at the same position in both methods; inserting a
        // write after order_id here alone would shift proportion and every later string by one
        // slot, so proportion would receive the new value and divide_into3 would not get its own.
        dest.writeString(this.proportion);
        dest.writeString(this.now_smoking);
        dest.writeString(this.grade);
        dest.writeString(this.grade2);
        dest.writeString(this.distributor_id);
        dest.writeString(this.is_mydis);
        dest.writeString(this.smoking_proportional);
        dest.writeString(this.divide_into1);
        dest.writeString(this.divide_into2);
        dest.writeString(this.divide_into3);
    }

    public PerformanceDetailData() {
    }

    /**
     * Rebuilds an instance by reading the eighteen strings in the same order writeToParcel used;
     * CREATOR.createFromParcel calls it.
     */
    protected PerformanceDetailData(Parcel in) {
        this.order_number = in.readString();
        this.title = in.readString();
        this.user_name = in.readString();
        this.created_at = in.readString();
        this.pay_states = in.readString();
        this.price = in.readString();
        this.divide_into = in.readString();
        this.order_id = in.readString();

        this.proportion = in.readString();
        this.now_smoking = in.readString();
        this.grade = in.readString();
        this.grade2 = in.readString();
        this.distributor_id = in.readString();
        this.is_mydis = in.readString();
        this.smoking_proportional = in.readString();
        this.divide_into1 = in.readString();
        this.divide_into2 = in.readString();
        this.divide_into3 = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR when unparceling;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every element null.
     */
    public static final Parcelable.Creator<PerformanceDetailData> CREATOR = new Parcelable.Creator<PerformanceDetailData>() {
        @Override
        public PerformanceDetailData createFromParcel(Parcel source) {
            return new PerformanceDetailData(source);
        }

        @Override
        public PerformanceDetailData[] newArray(int size) {
            return new PerformanceDetailData[size];
        }
    };
}
