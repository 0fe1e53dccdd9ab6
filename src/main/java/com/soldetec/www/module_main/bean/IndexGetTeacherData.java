/*
 * Holds one course shown under a home category, with price and sales count kept as strings, and
 * makes it Parcelable so IndexCourseListData can carry a list of them.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页分类下的一门课（价格以分计）。
 */
public class IndexGetTeacherData implements Parcelable {

    private String id;
    private String title;
    private String course_cover;
    /**
     * The price arrives as text, so callers parse it before doing arithmetic.
     */
    private String price;
    private String sales_num;
    private String teacher_name;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getPrice() {
        return price;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public IndexGetTeacherData() {
    }

    /**
     * Reads the six strings in write order, id through teacher_name; reading sales_num before
     * price would show the price as the sales count.
     */
    protected IndexGetTeacherData(Parcel in) {
        id = in.readString();
        title = in.readString();
        course_cover = in.readString();
        price = in.readString();
        sales_num = in.readString();
        teacher_name = in.readString();
    }

    /**
     * Writes the same six strings in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(course_cover);
        dest.writeString(price);
        dest.writeString(sales_num);
        dest.writeString(teacher_name);
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexGetTeacherData> CREATOR = new Creator<IndexGetTeacherData>() {
        @Override
        public IndexGetTeacherData createFromParcel(Parcel in) {
            return new IndexGetTeacherData(in);
        }

        @Override
        public IndexGetTeacherData[] newArray(int size) {
            return new IndexGetTeacherData[size];
        }
    };
}
