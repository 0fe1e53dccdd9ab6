/*
 * Holds five account amounts as strings (wait_price, total_divided, freeze_price, done_price,
 * min_price) with plain accessors, and makes them Parcelable so the object can be put in an Intent
 * or Bundle. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoBean implements Parcelable {

    /**
     * All amounts are Strings, so no parsing or rounding happens here; a caller doing arithmetic
     * must parse them and handle null or non-numeric text.
     */
    private String wait_price;
    private String total_divided;
    private String freeze_price;
    private String done_price;
    private String min_price;

    public String getWait_price() {
        return wait_price;
    }

    public void setWait_price(String wait_price) {
        this.wait_price = wait_price;
    }

    public String getTotal_divided() {
        return total_divided;
    }

    public String getFreeze_price() {
        return freeze_price;
    }

    public void setFreeze_price(String freeze_price) {
        this.freeze_price = freeze_price;
    }

    public void setTotal_divided(String total_divided) {
        this.total_divided = total_divided;
    }

    public String getDone_price() {
        return done_price;
    }

    public void setDone_price(String done_price) {
        this.done_price = done_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads back; swapping two writes
        // without swapping the reads would silently put, say, freeze_price into total_divided.
        dest.writeString(this.wait_price);
        dest.writeString(this.total_divided);
        dest.writeString(this.freeze_price);
        dest.writeString(this.done_price);
        dest.writeString(this.min_price);
    }

    public AccountInfoBean() {
    }

    protected AccountInfoBean(Parcel in) {
        this.wait_price = in.readString();
        this.total_divided = in.readString();
        this.freeze_price = in.readString();
        this.done_price = in.readString();
        this.min_price = in.readString();
    }

    /**
     * Android finds the creator only through a public static final field named exactly CREATOR;
     * newArray just allocates an array of nulls.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel source) {
            return new AccountInfoBean(source);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };
}
