/*
 * Holds one user's id, nickname and avatar, and implements Parcelable so single entries or lists
 * of them can be passed between screens.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseData implements Parcelable {

    private String user_id;
    private String nickName;
    private String avatar;

    public PraiseData() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The order here must match writeToParcel: user_id, nickName, avatar, or the values come back
     * in the wrong fields.
     */
    protected PraiseData(Parcel in) {
        this.user_id = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this Creator by the name CREATOR when it rebuilds a PraiseData or an array of
     * them from a Parcel.
     */
    public static final Creator<PraiseData> CREATOR = new Creator<PraiseData>() {
        @Override
        public PraiseData createFromParcel(Parcel source) {
            return new PraiseData(source);
        }

        @Override
        public PraiseData[] newArray(int size) {
            return new PraiseData[size];
        }
    };
}
