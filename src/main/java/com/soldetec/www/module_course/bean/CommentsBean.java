/*
 * Wraps a course's comment list and makes it Parcelable by delegating each item to
 * CommentsData.CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 课程评价（data 为评价列表）。
 */
public class CommentsBean implements Parcelable {

    private List<CommentsData> data;

    public CommentsBean() {
    }

    public List<CommentsData> getData() {
        return data;
    }

    /**
     * Rebuilds the list with CommentsData.CREATOR, so it depends on CommentsData reading back what
     * it wrote; a list written as null comes back null.
     */
    protected CommentsBean(Parcel in) {
        data = in.createTypedArrayList(CommentsData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each item through its own writeToParcel, matching the typed read in the Parcel
        // constructor.
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
        @Override
        public CommentsBean createFromParcel(Parcel in) {
            return new CommentsBean(in);
        }

        @Override
        public CommentsBean[] newArray(int size) {
            return new CommentsBean[size];
        }
    };
}
