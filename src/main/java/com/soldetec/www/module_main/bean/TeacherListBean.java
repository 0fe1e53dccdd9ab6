/*
 * Wraps a list of TeacherListData entries as one Parcelable; the Parcel constructor, reached
 * through CREATOR, rebuilds the list that writeToParcel flattened.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 老师列表
 */

public class TeacherListBean implements Parcelable {

    private List<TeacherListData> list;

    public List<TeacherListData> getList() {
        return list;
    }

    public void setList(List<TeacherListData> list) {
        this.list = list;
    }


    /**
     * Reads the single typed list written by writeToParcel; TeacherListData.CREATOR builds each
     * element, and a null list comes back as null.
     */
    protected TeacherListBean(Parcel in) {
        this.list = in.createTypedArrayList(TeacherListData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
        @Override
        public TeacherListBean createFromParcel(Parcel in) {
            return new TeacherListBean(in);
        }

        @Override
        public TeacherListBean[] newArray(int size) {
            return new TeacherListBean[size];
        }
    };
}
