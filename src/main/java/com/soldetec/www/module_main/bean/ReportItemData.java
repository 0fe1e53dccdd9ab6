/*
 * Wraps a single name string so it can be passed as a Parcelable. The one field is written and
 * read back as one string, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一项成绩报告。
 */
public class ReportItemData implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    public ReportItemData() {
    }

    /**
     * Reads the single string written by writeToParcel; a null name round-trips as null.
     */
    protected ReportItemData(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportItemData> CREATOR = new Creator<ReportItemData>() {
        @Override
        public ReportItemData createFromParcel(Parcel in) {
            return new ReportItemData(in);
        }

        @Override
        public ReportItemData[] newArray(int size) {
            return new ReportItemData[size];
        }
    };
}
