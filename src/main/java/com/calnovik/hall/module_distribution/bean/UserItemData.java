/*
 * Holds one candidate user's id, real name, nickname and mobile number as strings, and carries
 * them across a Parcel.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选为分销商的用户
 */
public class UserItemData implements Parcelable {

    private String id;
    private String user_name; //真实姓名
    private String user_nickname; //用户昵称
    private String mobile; //手机号

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the four fields in declaration order; the Parcel constructor reads them back in
        // the same order, and the two must stay aligned.
        dest.writeString(this.id);
        dest.writeString(this.user_name);
        dest.writeString(this.user_nickname);
        dest.writeString(this.mobile);
    }

    /**
     * The only constructor in the class; it fills every field from the Parcel, so a field written
     * as null reads back as null.
     */
    protected UserItemData(Parcel in) {
        this.id = in.readString();
        this.user_name = in.readString();
        this.user_nickname = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Lets Android rebuild users, and arrays of them, when they are passed in an Intent or Bundle.
     */
    public static final Creator<UserItemData> CREATOR = new Creator<UserItemData>() {
        @Override
        public UserItemData createFromParcel(Parcel source) {
            return new UserItemData(source);
        }

        @Override
        public UserItemData[] newArray(int size) {
            return new UserItemData[size];
        }
    };
}
