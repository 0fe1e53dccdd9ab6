/*
 * Holds one textbook's details: id, name, intro, image and a collect flag. It is parcelled as five
 * strings in a fixed order. is_collect is the only field with a setter, so the collected state can
 * be changed on an existing object without building a new one.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教材详情:is_collect 为 "1" 时已收入学习中心。
 */
public class TextBookInfoData implements Parcelable {
    private String id;
    private String name;
    private String intro;
    private String image;
    private String is_collect;

    public TextBookInfoData() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    /**
     * A String flag, compared as text ("1" per the class comment); it is null when absent.
     */
    public String getIs_collect() {
        return is_collect;
    }

    /**
     * The one mutable field; the change lives only on this object until it is parcelled or sent
     * elsewhere.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * The order id, name, intro, image, is_collect must match writeToParcel exactly, or the
     * collect flag would land in another field.
     */
    protected TextBookInfoData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
        this.image = in.readString();
        this.is_collect = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.image);
        dest.writeString(this.is_collect);
    }

    public static final Creator<TextBookInfoData> CREATOR = new Creator<TextBookInfoData>() {
        @Override
        public TextBookInfoData createFromParcel(Parcel in) {
            return new TextBookInfoData(in);
        }

        @Override
        public TextBookInfoData[] newArray(int size) {
            return new TextBookInfoData[size];
        }
    };
}
