/*
 * Holds ClassifyRecommendItemBean groups for getCourseClassifyRecom. Its Parcelable methods write
 * and read nothing, so a parcelled copy carries no items.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRecommendBean implements Parcelable {

    private List<ClassifyRecommendItemBean> list;

    /**
     * Starts with an empty list. getList returns this field itself, not a copy, and there is no
     * setter.
     */
    public ClassifyRecommendBean() {
        this.list = new ArrayList<>();
    }

    public List<ClassifyRecommendItemBean> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The list is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Leaves list null, so getList on an unparcelled copy returns null instead of an empty list.
     */
    protected ClassifyRecommendBean(Parcel in) {
    }

    public static final Creator<ClassifyRecommendBean> CREATOR = new Creator<ClassifyRecommendBean>() {
        @Override
        public ClassifyRecommendBean createFromParcel(Parcel source) {
            return new ClassifyRecommendBean(source);
        }

        @Override
        public ClassifyRecommendBean[] newArray(int size) {
            return new ClassifyRecommendBean[size];
        }
    };
}
