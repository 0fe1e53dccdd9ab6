/*
 * Wraps a list of TeacherBuyCourseData so the whole list travels as one Parcelable, writing it as
 * a typed list and rebuilding it through TeacherBuyCourseData.CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 导师网课列表实体类
 */

public class TeacherBuyCourseBean implements Parcelable {
    /**
     * Null until setList is called or the parcel supplies a list.
     */
    private List<TeacherBuyCourseData> list ;

    public List<TeacherBuyCourseData> getList() {
        return list;
    }

    public void setList(List<TeacherBuyCourseData> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size and then each element; a null list is written as -1 and
        // comes back as null, while an empty list comes back empty.
        dest.writeTypedList(this.list);
    }

    public TeacherBuyCourseBean() {
    }

    protected TeacherBuyCourseBean(Parcel in) {
        // Must mirror the write above, using the element type's CREATOR to build each entry.
        this.list = in.createTypedArrayList(TeacherBuyCourseData.CREATOR);
    }

    public static final Creator<TeacherBuyCourseBean> CREATOR = new Creator<TeacherBuyCourseBean>() {
        @Override
        public TeacherBuyCourseBean createFromParcel(Parcel source) {
            return new TeacherBuyCourseBean(source);
        }

        @Override
        public TeacherBuyCourseBean[] newArray(int size) {
            return new TeacherBuyCourseBean[size];
        }
    };
}
