/*
 * Holds a user id and name, both settable, and implements Parcelable so TopicListBean can write
 * its users_url list with writeTypedList.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserUrlBean implements Parcelable {

    private String id;
    private String user_name;

    public UserUrlBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Reads id and then user_name, matching the order in writeToParcel; both methods must change
     * together.
     */
    protected UserUrlBean(Parcel in) {
        this.id = in.readString();
        this.user_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * TopicListBean passes this CREATOR to createTypedArrayList to rebuild its users_url entries.
     */
    public static final Creator<UserUrlBean> CREATOR = new Creator<UserUrlBean>() {
        @Override
        public UserUrlBean createFromParcel(Parcel source) {
            return new UserUrlBean(source);
        }

        @Override
        public UserUrlBean[] newArray(int size) {
            return new UserUrlBean[size];
        }
    };
}
