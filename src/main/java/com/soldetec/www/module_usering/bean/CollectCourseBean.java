/*
 * Holds one page of collected courses, with total and current-page counters, and moves it through
 * a Parcel. total and current_page are written as strings, then the list as a typed list of
 * CollectCourseData. The Parcel constructor reads them back in that same order. The empty
 * constructor leaves every field null.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectCourseBean implements Parcelable {
    private String total;//数据总数
    private String current_page;//当前页数
    private String limit;//数据条数
    private List<CollectCourseData> list;

    public List<CollectCourseData> getList() {
        return list;
    }

    public void setList(List<CollectCourseData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.current_page);
        dest.writeTypedList(this.list);
    }

    public CollectCourseBean() {
    }

    protected CollectCourseBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        // Each entry is rebuilt by CollectCourseData.CREATOR, so that class's own write and read
        // order governs every item.
        this.list = in.createTypedArrayList(CollectCourseData.CREATOR);
    }

    public static final Parcelable.Creator<CollectCourseBean> CREATOR = new Parcelable.Creator<CollectCourseBean>() {
        @Override
        public CollectCourseBean createFromParcel(Parcel source) {
            return new CollectCourseBean(source);
        }

        @Override
        public CollectCourseBean[] newArray(int size) {
            return new CollectCourseBean[size];
        }
    };
}
