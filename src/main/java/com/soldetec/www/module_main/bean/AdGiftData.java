/*
 * Holds one launch gift activity with only a title and makes it Parcelable through CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个开屏有礼活动。
 */
public class AdGiftData implements Parcelable {

    private String title;

    public String getTitle() {
        return title;
    }

    public AdGiftData() {
    }

    /**
     * Reads back the single string that writeToParcel writes.
     */
    protected AdGiftData(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    /**
     * Returns 0 as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<AdGiftData> CREATOR = new Creator<AdGiftData>() {
        @Override
        public AdGiftData createFromParcel(Parcel in) {
            return new AdGiftData(in);
        }

        @Override
        public AdGiftData[] newArray(int size) {
            return new AdGiftData[size];
        }
    };
}
