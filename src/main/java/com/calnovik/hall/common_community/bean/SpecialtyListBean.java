/*
 * Holds an id and a title, both settable, and implements Parcelable so an instance can be put into
 * an Intent or Bundle.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialtyListBean implements Parcelable {

    private String id;
    private String title;

    public SpecialtyListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads id and then title, the order writeToParcel writes them, so both sides must change
     * together.
     */
    protected SpecialtyListBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Unparcelling goes through this field, which Android looks up by the name CREATOR.
     */
    public static final Creator<SpecialtyListBean> CREATOR = new Creator<SpecialtyListBean>() {
        @Override
        public SpecialtyListBean createFromParcel(Parcel source) {
            return new SpecialtyListBean(source);
        }

        @Override
        public SpecialtyListBean[] newArray(int size) {
            return new SpecialtyListBean[size];
        }
    };
}
