/*
 * Holds a first-level course category as an id string and a title. Both strings are parcelled in
 * one order, which the Parcel constructor reads back.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstClassifyData implements Parcelable {
    //一级分类ID
    private String classify_id;


    private String title; //标题

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Reads classify_id and then title, matching writeToParcel; reversing either side would swap
     * the two values.
     */
    protected FirstClassifyData(Parcel in) {
        classify_id = in.readString();
        title = in.readString();
    }

    /**
     * Resolved by CourseInfoData's readParcelable call when the nested category is restored.
     */
    public static final Creator<FirstClassifyData> CREATOR = new Creator<FirstClassifyData>() {
        @Override
        public FirstClassifyData createFromParcel(Parcel in) {
            return new FirstClassifyData(in);
        }

        @Override
        public FirstClassifyData[] newArray(int size) {
            return new FirstClassifyData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(classify_id);
        parcel.writeString(title);
    }
}
