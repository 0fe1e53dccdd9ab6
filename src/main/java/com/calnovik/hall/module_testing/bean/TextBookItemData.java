/*
 * Holds one textbook entry in a list: id, name, intro and image. It is parcelled as four strings
 * in a fixed order, and the fields are read-only from outside.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 词库列表的一本教材。
 */
public class TextBookItemData implements Parcelable {
    private String id;
    private String name;
    private String intro;
    private String image;

    public TextBookItemData() {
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
     * Reads id, name, intro, image in the same order writeToParcel writes them; reordering only
     * one side swaps values such as intro and image.
     */
    protected TextBookItemData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
        this.image = in.readString();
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
    }

    public static final Creator<TextBookItemData> CREATOR = new Creator<TextBookItemData>() {
        @Override
        public TextBookItemData createFromParcel(Parcel in) {
            return new TextBookItemData(in);
        }

        @Override
        public TextBookItemData[] newArray(int size) {
            return new TextBookItemData[size];
        }
    };
}
