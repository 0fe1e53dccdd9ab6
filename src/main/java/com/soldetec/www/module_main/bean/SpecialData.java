/*
 * Wraps a single title string so it can be passed as a Parcelable. writeToParcel writes the title,
 * and CREATOR rebuilds instances through the Parcel constructor that reads it back.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个专项练习。
 */
public class SpecialData implements Parcelable {

    private String title;

    public String getTitle() {
        return title;
    }

    public SpecialData() {
    }

    /**
     * Must stay in step with writeToParcel: one string in, one string out.
     */
    protected SpecialData(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecialData> CREATOR = new Creator<SpecialData>() {
        @Override
        public SpecialData createFromParcel(Parcel in) {
            return new SpecialData(in);
        }

        @Override
        public SpecialData[] newArray(int size) {
            return new SpecialData[size];
        }
    };
}
