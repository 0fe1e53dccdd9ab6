/*
 * Record of six string fields plus a list of SpecialtyListBean, with accessors and Parcel support.
 * writeToParcel writes the strings first and the typed list last, and the Parcel constructor reads
 * them back in exactly that sequence. Parcelling depends only on the order of the write and read
 * calls, not on the order of the fields in the class body.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfoBean implements Parcelable {

    private String id;
    private String title;
    private String image;
    private String banner;
    private String intro;
    /**
     * A count held as a string, so it passes through the Parcel as text.
     */
    private String user_count;

    public List<SpecialtyListBean> getSpecialty_list() {
        return specialty_list;
    }

    public void setSpecialty_list(List<SpecialtyListBean> specialty_list) {
        this.specialty_list = specialty_list;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on parcelling,
     * which follows the calls in writeToParcel.
     */
    private List<SpecialtyListBean> specialty_list;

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public InfoBean() {
    }

    /**
     * image is written before banner here, which differs from the order of the getters. The
     * constructor below mirrors this order, and both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.banner);
        dest.writeString(this.intro);
        dest.writeString(this.user_count);
        dest.writeTypedList(this.specialty_list);
    }

    protected InfoBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.banner = in.readString();
        this.intro = in.readString();
        this.user_count = in.readString();
        // Read last with SpecialtyListBean.CREATOR to match the final write; a null list stays
        // null.
        this.specialty_list = in.createTypedArrayList(SpecialtyListBean.CREATOR);
    }

    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
