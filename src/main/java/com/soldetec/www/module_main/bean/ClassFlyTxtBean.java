/*
 * Holds the course_list of ClassFlyTxtData items returned by getIndexClassFlyList and parcels it
 * as one typed list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassFlyTxtBean implements Parcelable {

    private List<ClassFlyTxtData> course_list;

    public List<ClassFlyTxtData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<ClassFlyTxtData> course_list) {
        this.course_list = course_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_list);
    }

    /**
     * Leaves course_list null until setCourse_list is called.
     */
    public ClassFlyTxtBean() {
    }

    /**
     * Rebuilds each item through ClassFlyTxtData.CREATOR, and a null list written as length -1
     * returns as null.
     */
    protected ClassFlyTxtBean(Parcel in) {
        this.course_list = in.createTypedArrayList(ClassFlyTxtData.CREATOR);
    }

    public static final Creator<ClassFlyTxtBean> CREATOR = new Creator<ClassFlyTxtBean>() {
        @Override
        public ClassFlyTxtBean createFromParcel(Parcel source) {
            return new ClassFlyTxtBean(source);
        }

        @Override
        public ClassFlyTxtBean[] newArray(int size) {
            return new ClassFlyTxtBean[size];
        }
    };
}
