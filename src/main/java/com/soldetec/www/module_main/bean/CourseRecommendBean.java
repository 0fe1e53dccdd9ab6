/*
 * Wraps the list of recommendation groups returned by getList. It declares Parcelable, but the
 * Parcel constructor reads nothing and writeToParcel writes nothing, so a parcelled copy carries
 * no list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseRecommendBean implements Parcelable {


    private List<CourseRecommendItemBean> list;

    public List<CourseRecommendItemBean> getList() {
        return list;
    }

    /**
     * This is the only constructor, and it leaves list null on every instance it builds.
     */
    protected CourseRecommendBean(Parcel in) {
    }

    public static final Creator<CourseRecommendBean> CREATOR = new Creator<CourseRecommendBean>() {
        @Override
        public CourseRecommendBean createFromParcel(Parcel in) {
            return new CourseRecommendBean(in);
        }

        @Override
        public CourseRecommendBean[] newArray(int size) {
            return new CourseRecommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no data. This keeps it consistent with the empty Parcel constructor, which reads
     * none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
