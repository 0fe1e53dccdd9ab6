/*
 * Holds one home-page category name with its course list and is Parcelable, delegating each course
 * to IndexGetTeacherData.CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 首页的一个课程分类及其课程。
 */
public class IndexCourseListData implements Parcelable {

    private String name;
    private List<IndexGetTeacherData> get_teacher;

    public String getName() {
        return name;
    }

    public List<IndexGetTeacherData> getGet_teacher() {
        return get_teacher;
    }

    public IndexCourseListData() {
    }

    /**
     * Reads the name first, then the typed list built with IndexGetTeacherData.CREATOR; a list
     * written as null comes back null.
     */
    protected IndexCourseListData(Parcel in) {
        name = in.readString();
        get_teacher = in.createTypedArrayList(IndexGetTeacherData.CREATOR);
    }

    /**
     * Writes the name and then the list, each item through its own writeToParcel, in the order the
     * Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(get_teacher);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexCourseListData> CREATOR = new Creator<IndexCourseListData>() {
        @Override
        public IndexCourseListData createFromParcel(Parcel in) {
            return new IndexCourseListData(in);
        }

        @Override
        public IndexCourseListData[] newArray(int size) {
            return new IndexCourseListData[size];
        }
    };
}
