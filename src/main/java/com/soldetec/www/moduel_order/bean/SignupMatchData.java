/*
 * Holds one order record as nineteen String values and carries it across Android components
 * through a Parcel. writeToParcel writes every field with writeString in declaration order, and
 * the Parcel constructor, called by CREATOR.createFromParcel, reads them back in that exact order.
 * Getters and setters store and return values without checks or conversion, so each field is null
 * until it is set or read.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignupMatchData implements Parcelable {

    /**
     * Every value is a String, including prices, balance, ids and the is_ fields, so callers must
     * parse before comparing or calculating. For example, as text "10.00" sorts before "9.90", the
     * reverse of their numeric order.
     */
    private String user_id;
    private String shop_id;
    private String shop_name;
    private String order_number;
    private String pay_number;
    private String shop_type;
    private String coupon_id;
    private String pay_type;
    private String pay_states;
    private String order_price;
    private String tag_type;
    private String is_present;
    private String is_logistics;
    private String deleted_at;
    private String created_at;
    private String updated_at;
    private String refund_valid;
    private String balance;
    /**
     * order_status is the last value written and read in the parcel even though its accessors come
     * first in the class. Parcel position follows the writeString and readString calls, not the
     * order of members.
     */
    private String order_status;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_states() {
        return pay_states;
    }

    public void setPay_states(String pay_states) {
        this.pay_states = pay_states;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getRefund_valid() {
        return refund_valid;
    }

    public void setRefund_valid(String refund_valid) {
        this.refund_valid = refund_valid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIs_present() {
        return is_present;
    }

    public void setIs_present(String is_present) {
        this.is_present = is_present;
    }

    public String getIs_logistics() {
        return is_logistics;
    }

    public void setIs_logistics(String is_logistics) {
        this.is_logistics = is_logistics;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }



    /**
     * Reports 0 since the flattened order holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument changes nothing here because every field is a String, and fields never
     * set round-trip as null. Adding a field means adding one writeString here and one readString
     * at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.order_number);
        dest.writeString(this.pay_number);
        dest.writeString(this.shop_type);
        dest.writeString(this.coupon_id);
        dest.writeString(this.pay_type);
        dest.writeString(this.pay_states);
        dest.writeString(this.order_price);
        dest.writeString(this.tag_type);
        dest.writeString(this.is_present);
        dest.writeString(this.is_logistics);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.refund_valid);
        dest.writeString(this.balance);
        dest.writeString(this.order_status);
    }

    /**
     * Empty constructor for building an order through the setters instead of from a Parcel.
     */
    public SignupMatchData() {
    }

    /**
     * Reads nineteen strings in the order writeToParcel wrote them. Because every read is
     * readString, a drift between the two lists raises no error: values just land in the wrong
     * fields. For example, swapping pay_type and pay_states in only one method silently exchanges
     * those two values.
     */
    protected SignupMatchData(Parcel in) {
        this.user_id = in.readString();
        this.shop_id = in.readString();
        this.shop_name = in.readString();
        this.order_number = in.readString();
        this.pay_number = in.readString();
        this.shop_type = in.readString();
        this.coupon_id = in.readString();
        this.pay_type = in.readString();
        this.pay_states = in.readString();
        this.order_price = in.readString();
        this.tag_type = in.readString();
        this.is_present = in.readString();
        this.is_logistics = in.readString();
        this.deleted_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.refund_valid = in.readString();
        this.balance = in.readString();
        this.order_status = in.readString();
    }

    /**
     * Android uses this to recreate SignupMatchData from a Parcel, including when SignupMatchBean
     * calls readParcelable. newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SignupMatchData> CREATOR = new Parcelable.Creator<SignupMatchData>() {
        @Override
        public SignupMatchData createFromParcel(Parcel source) {
            return new SignupMatchData(source);
        }

        @Override
        public SignupMatchData[] newArray(int size) {
            return new SignupMatchData[size];
        }
    };
}
