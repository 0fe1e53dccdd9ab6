/*
 * Wraps the id of one withdrawal request so it can travel inside a Parcel. writeToParcel writes
 * that single string, the protected constructor reads it back, and CREATOR ties the two together
 * for Android.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现申请实体
 */
public class DisWithdrawalBean implements Parcelable {

    private String id; //提现申请id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public DisWithdrawalBean() {
    }

    /**
     * Reads the one string that writeToParcel wrote; a null id comes back as null.
     */
    protected DisWithdrawalBean(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<DisWithdrawalBean> CREATOR = new Creator<DisWithdrawalBean>() {
        @Override
        public DisWithdrawalBean createFromParcel(Parcel source) {
            return new DisWithdrawalBean(source);
        }

        @Override
        public DisWithdrawalBean[] newArray(int size) {
            return new DisWithdrawalBean[size];
        }
    };
}
