/*
 * Page of course items with total, limit and current-page counters plus the course list. It is
 * Parcelable, but only the course list is written to and read from the parcel.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemListBean implements Parcelable {

    /**
     * The counters start at 0 rather than null, so getLimit returns 0 when nothing has set it.
     */
    private Integer total = 0;
    private Integer limit = 0;
    private Integer current_page = 0;
    private List<CourseItemListData> data;

    public CourseItemListBean() {

    }

    public List<CourseItemListData> getList() {
        return data;
    }

    public void setList(List<CourseItemListData> data) {
        this.data = data;
    }

    public Integer getLimit() {
        return limit;
    }

    protected CourseItemListBean(Parcel in) {
        // Only data is restored here. The counters keep their 0 initialisers, because field
        // initialisers run before this body. A list that writeTypedList wrote as null comes back
        // as null.
        data = in.createTypedArrayList(CourseItemListData.CREATOR);
    }

    public static final Creator<CourseItemListBean> CREATOR = new Creator<CourseItemListBean>() {
        @Override
        public CourseItemListBean createFromParcel(Parcel in) {
            return new CourseItemListBean(in);
        }

        @Override
        public CourseItemListBean[] newArray(int size) {
            return new CourseItemListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

}
