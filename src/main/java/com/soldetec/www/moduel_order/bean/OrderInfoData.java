/*
 * Holds one order record, covering the shop item, delivery address, courier, payment, refund and
 * comment details, as 27 String fields that can be passed between Android components as a
 * Parcelable. The setters and getters store and return values unchanged, with no checks.
 * writeToParcel serialises every field in declaration order, and the Parcel constructor, invoked
 * through CREATOR, restores them in that same order. Since every field is a String, a null
 * anywhere round-trips as null, and no conversion happens during parcelling.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoData implements Parcelable {

    /**
     * All 27 fields are Strings, including ids, prices, balance and timestamps, so any comparison,
     * sum or date handling must parse them first and cope with null or non-numeric text.
     */
    private String order_id;
    private String shop_name;
    private String address_user_name;
    private String address_mobile;
    private String address_region_name;
    private String courier_number;
    private String courier_name;
    private String cause;
    private String refund_price;
    private String user_cause;
    private String order_number;
    private String shop_type;
    private String address_id;
    private String coupon_id;
    private String balance;
    private String shop_id;
    private String order_price;
    private String pay_type;
    private String created_at;
    private String pay_states;
    private String user_id;
    private String refund_valid;
    private String refund_at;
    private String grade;
    private String content;
    private String comment_date;
    private String shop_cover;

    /**
     * Accessors perform no trimming, parsing or null substitution, so callers see exactly the
     * value last set or unparcelled.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * refund_price is text like the other amounts; comparing it with order_price as strings would
     * order "9.00" after "10.00", so parse before comparing.
     */
    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getUser_cause() {
        return user_cause;
    }

    public void setUser_cause(String user_cause) {
        this.user_cause = user_cause;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRefund_valid() {
        return refund_valid;
    }

    public void setRefund_valid(String refund_valid) {
        this.refund_valid = refund_valid;
    }

    public String getRefund_at() {
        return refund_at;
    }

    public void setRefund_at(String refund_at) {
        this.refund_at = refund_at;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public String getShop_cover() {
        return shop_cover;
    }

    public void setShop_cover(String shop_cover) {
        this.shop_cover = shop_cover;
    }

    /**
     * The sole constructor reads from a Parcel, so code outside this package and its subclasses
     * gets instances through CREATOR. Reads are positional: the i-th readString receives the i-th
     * writeString from writeToParcel. If a write were added in the middle without a matching read,
     * every field after it would take its neighbour's value, for instance courier_name would
     * receive cause.
     */
    protected OrderInfoData(Parcel in) {
        order_id = in.readString();
        shop_name = in.readString();
        address_user_name = in.readString();
        address_mobile = in.readString();
        address_region_name = in.readString();
        courier_number = in.readString();
        courier_name = in.readString();
        cause = in.readString();
        refund_price = in.readString();
        user_cause = in.readString();
        order_number = in.readString();
        shop_type = in.readString();
        address_id = in.readString();
        coupon_id = in.readString();
        balance = in.readString();
        shop_id = in.readString();
        order_price = in.readString();
        pay_type = in.readString();
        created_at = in.readString();
        pay_states = in.readString();
        user_id = in.readString();
        refund_valid = in.readString();
        refund_at = in.readString();
        grade = in.readString();
        content = in.readString();
        comment_date = in.readString();
        shop_cover = in.readString();
    }

    /**
     * Field order here must mirror the constructor one-to-one across all 27 fields. writeString
     * accepts null, so unset fields need no special handling before parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(shop_name);
        dest.writeString(address_user_name);
        dest.writeString(address_mobile);
        dest.writeString(address_region_name);
        dest.writeString(courier_number);
        dest.writeString(courier_name);
        dest.writeString(cause);
        dest.writeString(refund_price);
        dest.writeString(user_cause);
        dest.writeString(order_number);
        dest.writeString(shop_type);
        dest.writeString(address_id);
        dest.writeString(coupon_id);
        dest.writeString(balance);
        dest.writeString(shop_id);
        dest.writeString(order_price);
        dest.writeString(pay_type);
        dest.writeString(created_at);
        dest.writeString(pay_states);
        dest.writeString(user_id);
        dest.writeString(refund_valid);
        dest.writeString(refund_at);
        dest.writeString(grade);
        dest.writeString(content);
        dest.writeString(comment_date);
        dest.writeString(shop_cover);
    }

    /**
     * Returns 0 since the object carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR that the Parcelable framework locates by name. createFromParcel
     * forwards to the Parcel constructor, and newArray allocates an array of the given size with
     * every slot null.
     */
    public static final Creator<OrderInfoData> CREATOR = new Creator<OrderInfoData>() {
        @Override
        public OrderInfoData createFromParcel(Parcel in) {
            return new OrderInfoData(in);
        }

        @Override
        public OrderInfoData[] newArray(int size) {
            return new OrderInfoData[size];
        }
    };
}
