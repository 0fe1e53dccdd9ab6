/*
 * Holds one redemption record as nine strings and makes it Parcelable so it can be passed in a
 * Bundle or Intent. The Parcel constructor and writeToParcel move the same nine fields in the same
 * order, and CREATOR is what the framework uses to rebuild an instance from a Parcel.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条兑换记录：奖品、消耗金币、兑换时间（秒），收货人、电话、地区和快递信息；可放进 Intent。
 */
public class BookRecordListData implements Parcelable {

    private String name;
    private String img;
    private String price;
    private String created_at;
    private String address_user_name;
    private String address_mobile;
    private String address_region_name;
    private String courier_name;
    private String courier_number;

    /**
     * No-argument constructor; all nine fields stay null.
     */
    public BookRecordListData() {
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAddress_user_name() {
        return address_user_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public String getAddress_region_name() {
        return address_region_name;
    }

    public String getCourier_name() {
        return courier_name;
    }

    public String getCourier_number() {
        return courier_number;
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel wrote them, from name to
     * courier_number; swapping any two reads would put, for example, the phone number into the
     * region field.
     */
    protected BookRecordListData(Parcel in) {
        name = in.readString();
        img = in.readString();
        price = in.readString();
        created_at = in.readString();
        address_user_name = in.readString();
        address_mobile = in.readString();
        address_region_name = in.readString();
        courier_name = in.readString();
        courier_number = in.readString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so any field added here
     * must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(price);
        dest.writeString(created_at);
        dest.writeString(address_user_name);
        dest.writeString(address_mobile);
        dest.writeString(address_region_name);
        dest.writeString(courier_name);
        dest.writeString(courier_number);
    }

    /**
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the framework rebuild records from a Parcel and allocate typed arrays of them.
     */
    public static final Creator<BookRecordListData> CREATOR = new Creator<BookRecordListData>() {
        @Override
        public BookRecordListData createFromParcel(Parcel in) {
            return new BookRecordListData(in);
        }

        @Override
        public BookRecordListData[] newArray(int size) {
            return new BookRecordListData[size];
        }
    };
}
