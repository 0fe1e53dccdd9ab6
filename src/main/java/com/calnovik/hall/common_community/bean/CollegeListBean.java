/*
 * Carries an id, a title and an image string across Parcel boundaries; only id and title have
 * setters, so in the code shown image is set only when the object is read from a Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollegeListBean implements Parcelable {

    private String id;
    private String title;
    private String image;

    public CollegeListBean() {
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

    public String getImage() {
        return image;
    }

    /**
     * Must read id, title and image in the order writeToParcel writes them; as all three are
     * strings, a mismatch goes unnoticed.
     */
    protected CollegeListBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild single objects and arrays.
     */
    public static final Creator<CollegeListBean> CREATOR = new Creator<CollegeListBean>() {
        @Override
        public CollegeListBean createFromParcel(Parcel source) {
            return new CollegeListBean(source);
        }

        @Override
        public CollegeListBean[] newArray(int size) {
            return new CollegeListBean[size];
        }
    };
}
