/*
 * Carries one shipping address between screens as a Parcelable. Fields are written to the Parcel
 * and read back in one fixed order, so writeToParcel and the Parcel constructor must always change
 * together. All fields have getters, but only is_default has a setter.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址。region_lv1..3 为省市区名称，address_json 里是它们的地区 id（AddressIdBean 列表）
 */
public class AddressBean implements Parcelable {
    private String id;
    private String user_name;
    private String mobile;
    private String address;
    /**
     * "1" marks the default address; AddressAdapter tests for exactly that string.
     */
    private String is_default;
    private String region_lv1;
    private String region_lv2;
    private String region_lv3;
    private String consignee;
    private String address_json;

    /**
     * Leaves every field null.
     */
    public AddressBean() {
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * This is the only field that can be changed after creation; a caller can mark an item default
     * in memory, for example with "1".
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getRegion_lv1() {
        return region_lv1;
    }

    public String getRegion_lv2() {
        return region_lv2;
    }

    public String getRegion_lv3() {
        return region_lv3;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getAddress_json() {
        return address_json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_name);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.is_default);
        dest.writeString(this.region_lv1);
        dest.writeString(this.region_lv2);
        dest.writeString(this.region_lv3);
        dest.writeString(this.consignee);
        dest.writeString(this.address_json);
    }

    /**
     * Reads in exactly the writeToParcel order. Because every field is a String, swapping two
     * lines would not fail; it would quietly put, for example, the mobile number into user_name.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readString();
        this.user_name = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.is_default = in.readString();
        this.region_lv1 = in.readString();
        this.region_lv2 = in.readString();
        this.region_lv3 = in.readString();
        this.consignee = in.readString();
        this.address_json = in.readString();
    }

    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
