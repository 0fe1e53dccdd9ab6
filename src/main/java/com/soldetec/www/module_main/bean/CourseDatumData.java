/*
 * Parcelable type with no fields: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so each instance round-trips as an empty object.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一份课程资料。
 */
public class CourseDatumData implements Parcelable {


    public CourseDatumData() {
    }

    /**
     * Any field added must be written and read in the same order in both methods.
     */
    protected CourseDatumData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseDatumData> CREATOR = new Creator<CourseDatumData>() {
        @Override
        public CourseDatumData createFromParcel(Parcel in) {
            return new CourseDatumData(in);
        }

        @Override
        public CourseDatumData[] newArray(int size) {
            return new CourseDatumData[size];
        }
    };
}
