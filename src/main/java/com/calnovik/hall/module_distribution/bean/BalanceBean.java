/*
 * Wraps a single balance string and makes it Parcelable; writeString and readString carry that one
 * value across, and a null balance round-trips as null.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {

    /**
     * Kept as text, so the value is passed on exactly as set, with no number formatting.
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

    public static final Creator<BalanceBean> CREATOR = new Creator<BalanceBean>() {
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
