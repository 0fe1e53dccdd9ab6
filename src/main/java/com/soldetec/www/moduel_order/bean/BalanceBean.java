/*
 * Wraps a single balance value, kept as a string, and parcels it as one string field.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The balance stays a string from end to end, so any numeric parsing or formatting happens
        // in the caller. writeString and readString pass null through unchanged.
        dest.writeString(this.balance);
    }

    public BalanceBean() {
    }

    protected BalanceBean(Parcel in) {
        this.balance = in.readString();
    }

    public static final Creator<BalanceBean> CREATOR = new Creator<BalanceBean>() {
        @Override
        public BalanceBean createFromParcel(Parcel parcel) {
            return new BalanceBean(parcel);
        }

        @Override
        public BalanceBean[] newArray(int size) {
            return new BalanceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
