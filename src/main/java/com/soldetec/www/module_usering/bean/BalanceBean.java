/*
 * Holds a single balance value as a string and parcels it as one string field. The empty
 * constructor leaves balance null until setBalance is called. The Parcel constructor and CREATOR
 * rebuild the value from a parcel.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {
    /**
     * Kept as text exactly as received, so any number formatting is up to the caller.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
    }

    public BalanceBean() {
    }

    protected BalanceBean(Parcel in) {
        this.balance = in.readString();
    }

    public static final Parcelable.Creator<BalanceBean> CREATOR = new Parcelable.Creator<BalanceBean>() {
        @Override
        public BalanceBean createFromParcel(Parcel source) {
            return new BalanceBean(source);
        }

        @Override
        public BalanceBean[] newArray(int size) {
            return new BalanceBean[size];
        }
    };
}
