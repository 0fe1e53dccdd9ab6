/*
 * Holds one balance record's amount, description and creation time, all as strings, and can be
 * passed in a Parcel. writeToParcel and the Parcel constructor use the same order: balance, desc,
 * created_at.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 余额收支记录：金额（分）、说明、时间
 */
public class RecordItemData implements Parcelable {
    /**
     * Text in fen, so readers must convert it; for example "1250" means 12.50 yuan.
     */
    private String balance;
    private String desc;
    private String created_at;

    public String getBalance() {
        return balance;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
        dest.writeString(this.desc);
        dest.writeString(this.created_at);
    }

    protected RecordItemData(Parcel in) {
        this.balance = in.readString();
        this.desc = in.readString();
        this.created_at = in.readString();
    }

    public static final Parcelable.Creator<RecordItemData> CREATOR = new Parcelable.Creator<RecordItemData>() {
        @Override
        public RecordItemData createFromParcel(Parcel source) {
            return new RecordItemData(source);
        }

        @Override
        public RecordItemData[] newArray(int size) {
            return new RecordItemData[size];
        }
    };
}
