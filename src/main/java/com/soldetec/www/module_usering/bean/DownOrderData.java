/*
 * Holds one order record, mostly as string fields, and makes it Parcelable. writeToParcel writes
 * nineteen values in a fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence. CREATOR is the entry point the platform uses to rebuild single instances and arrays.
 * The getters and setters each read or replace one field. id and cancel_time have only getters,
 * and shop_price has no accessor in this class, so it moves only with the rest of the fields when
 * the object is parcelled.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownOrderData implements Parcelable {
    private String user_id, order_status,shop_id, shop_name, order_number, pay_number, shop_type, pay_type, order_price;
    private String tag_type, is_present, is_logistics, deleted_at, created_at, updated_at;
    private String id,shop_price;
    /**
     * pay_states is a boxed Integer, but it is parcelled with writeInt/readInt, so it travels as a
     * plain int rather than as a tagged value.
     */
    private Integer pay_states;
    /**
     * cancel_time goes through writeValue/readValue, which tag the value's type, so a null
     * cancel_time comes back as null.
     */
    private Integer cancel_time;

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

    public Integer getPay_states() {
        return pay_states;
    }

    public void setPay_states(Integer pay_states) {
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

    public Integer getCancelTime() {
        return cancel_time;
    }

    /**
     * Exposes id under a different name; this class declares no setter for it, so it is filled by
     * the Parcel constructor or by code outside this file.
     */
    public String getOrderId(){return id;}

    /**
     * The no-arg constructor leaves every field null; callers fill the object through the setters.
     */
    public DownOrderData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout and must match the reads in the Parcel constructor
        // field for field. Inserting a field here but at a different place there shifts every
        // later read onto the wrong field.
        dest.writeString(this.user_id);
        dest.writeString(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.order_number);
        dest.writeString(this.pay_number);
        dest.writeString(this.shop_type);
        dest.writeString(this.pay_type);
        // Paired with readInt in the constructor; changing one side to writeValue/readValue
        // without the other misaligns the rest of the parcel.
        dest.writeInt(this.pay_states);
        dest.writeString(this.order_price);
        dest.writeString(this.tag_type);
        dest.writeString(this.is_present);
        dest.writeString(this.is_logistics);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.order_status);
        dest.writeString(this.shop_price);
        dest.writeString(this.id);
        // Last value in the layout; paired with readValue at the end of the constructor.
        dest.writeValue(this.cancel_time);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, from user_id through
     * cancel_time.
     */
    protected DownOrderData(Parcel in) {
        this.user_id = in.readString();
        this.shop_id = in.readString();
        this.shop_name = in.readString();
        this.order_number = in.readString();
        this.pay_number = in.readString();
        this.shop_type = in.readString();
        this.pay_type = in.readString();
        this.pay_states=in.readInt();
        this.order_price = in.readString();
        this.tag_type = in.readString();
        this.is_present = in.readString();
        this.is_logistics = in.readString();
        this.deleted_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.order_status = in.readString();
        this.shop_price = in.readString();
        this.id = in.readString();
        // readValue returns Object, so it is cast back to Integer; the Integer class loader is
        // enough because the value is a boxed platform type.
        this.cancel_time = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the type, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<DownOrderData> CREATOR = new Creator<DownOrderData>() {
        @Override
        public DownOrderData createFromParcel(Parcel source) {
            return new DownOrderData(source);
        }

        @Override
        public DownOrderData[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new DownOrderData[size];
        }
    };
}
