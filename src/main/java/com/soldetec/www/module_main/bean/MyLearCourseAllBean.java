/*
 * Holds one page of MyLearCourseAllData entries, with limit, page and total as strings, and is
 * nested inside MyLearBean as course_all. It parcels the three strings and then the typed list.
 * The Parcel constructor reads them back in the same order through MyLearCourseAllData's CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLearCourseAllBean implements Parcelable {

    private String limit;
    private String page;
    private String total;
    private List<MyLearCourseAllData> data;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<MyLearCourseAllData> getData() {
        return data;
    }

    public void setData(List<MyLearCourseAllData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.limit);
        dest.writeString(this.page);
        dest.writeString(this.total);
        dest.writeTypedList(this.data);
    }

    /**
     * The public no-arg constructor leaves every field null until the setters run; it is separate
     * from the Parcel constructor, which fills all four fields.
     */
    public MyLearCourseAllBean() {
    }

    protected MyLearCourseAllBean(Parcel in) {
        this.limit = in.readString();
        this.page = in.readString();
        this.total = in.readString();
        this.data = in.createTypedArrayList(MyLearCourseAllData.CREATOR);
    }

    /**
     * MyLearBean reaches this CREATOR through readParcelable when it rebuilds course_all.
     */
    public static final Parcelable.Creator<MyLearCourseAllBean> CREATOR = new Parcelable.Creator<MyLearCourseAllBean>() {
        @Override
        public MyLearCourseAllBean createFromParcel(Parcel source) {
            return new MyLearCourseAllBean(source);
        }

        @Override
        public MyLearCourseAllBean[] newArray(int size) {
            return new MyLearCourseAllBean[size];
        }
    };
}
