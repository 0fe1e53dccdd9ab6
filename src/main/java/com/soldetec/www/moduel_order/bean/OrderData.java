/*
 * Holds one order record, with delivery address, courier and price fields plus nested coupon and
 * course details, and parcels it between Android components. The protected Parcel constructor and
 * writeToParcel move the twenty string fields in one fixed order, and CREATOR routes parcels to
 * that constructor. The nested coupon_info and course_info objects are not part of the parcel.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderData implements Parcelable {

    private String order_id;
    private String order_number;
    private String shop_id;
    private String shop_name;
    private String shop_type;
    private String address_id;
    private String coupon_id;
    private String balance;
    private String order_price;
    private String pay_type;
    private String pay_states;
    private String created_at;
    private String address_user_name;
    private String address_mobile;
    private String address_region_name;
    private String courier_number;
    private String courier_name;
    /**
     * coupon_info and course_info hold plain objects that are not Parcelable. writeToParcel skips
     * them, so a copy rebuilt from a parcel has both set to null.
     */
    private OrderCouponData coupon_info;
    private String course_type;
    private OrderCourseInfoData course_info;
    private String total_price;
    private String course_cover;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * balance and order_price are kept as strings, so the caller must parse them before any
     * arithmetic.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * pay_states is a string here, while DownOrderData and OrderInfoBean keep it as an Integer, so
     * comparisons on this class must use string values.
     */
    public String getPay_states() {
        return pay_states;
    }

    public void setPay_states(String pay_states) {
        this.pay_states = pay_states;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCourier_number() {
        return courier_number;
    }

    public void setCourier_number(String courier_number) {
        this.courier_number = courier_number;
    }

    public String getCourier_name() {
        return courier_name;
    }

    public void setCourier_name(String courier_name) {
        this.courier_name = courier_name;
    }

    public OrderCouponData getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(OrderCouponData coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public OrderCourseInfoData getCourse_info() {
        return course_info;
    }

    public void setCourse_info(OrderCourseInfoData course_info) {
        this.course_info = course_info;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getAddress_user_name() {
        return address_user_name;
    }

    public void setAddress_user_name(String address_user_name) {
        this.address_user_name = address_user_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public void setAddress_mobile(String address_mobile) {
        this.address_mobile = address_mobile;
    }

    public String getAddress_region_name() {
        return address_region_name;
    }

    public void setAddress_region_name(String address_region_name) {
        this.address_region_name = address_region_name;
    }

    /**
     * No other constructor is declared, so this class can only build an instance from a Parcel.
     * Fields are read in exactly the order writeToParcel writes them, and readString returns null
     * wherever writeString wrote null.
     */
    protected OrderData(Parcel in) {
        order_id = in.readString();
        order_number = in.readString();
        shop_id = in.readString();
        shop_name = in.readString();
        shop_type = in.readString();
        address_id = in.readString();
        coupon_id = in.readString();
        balance = in.readString();
        order_price = in.readString();
        pay_type = in.readString();
        pay_states = in.readString();
        created_at = in.readString();
        address_user_name = in.readString();
        address_mobile = in.readString();
        address_region_name = in.readString();
        courier_number = in.readString();
        courier_name = in.readString();
        course_type = in.readString();
        total_price = in.readString();
        course_cover = in.readString();
    }

    /**
     * Each string goes out in the order the Parcel constructor reads it. Changing one side alone
     * shifts every later value. For example, dropping the shop_type write would make the reader
     * put the address_id value into shop_type and move every later value one field too early.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(order_number);
        dest.writeString(shop_id);
        dest.writeString(shop_name);
        dest.writeString(shop_type);
        dest.writeString(address_id);
        dest.writeString(coupon_id);
        dest.writeString(balance);
        dest.writeString(order_price);
        dest.writeString(pay_type);
        dest.writeString(pay_states);
        dest.writeString(created_at);
        dest.writeString(address_user_name);
        dest.writeString(address_mobile);
        dest.writeString(address_region_name);
        dest.writeString(courier_number);
        dest.writeString(courier_name);
        dest.writeString(course_type);
        dest.writeString(total_price);
        dest.writeString(course_cover);
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild OrderData, including arrays of it
     * through newArray.
     */
    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel in) {
            return new OrderData(in);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
