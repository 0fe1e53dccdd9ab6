/*
 * Bundles one TeacherInfoData with a list of TeacherCourseData and parcels both, info first and
 * the course list second, and the protected constructor reads them back in that order.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherInfoBean implements Parcelable {

    private TeacherInfoData info;
    private List<TeacherCourseData> course;

    protected TeacherInfoBean(Parcel in) {
        // readParcelable needs a class loader that can find TeacherInfoData, whose class name
        // writeParcelable stored ahead of its contents; a null info comes back as null.
        info = in.readParcelable(TeacherInfoData.class.getClassLoader());
        course = in.createTypedArrayList(TeacherCourseData.CREATOR);
    }

    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel in) {
            return new TeacherInfoBean(in);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };

    public TeacherInfoData getInfo() {
        return info;
    }

    public void setInfo(TeacherInfoData info) {
        this.info = info;
    }

    /**
     * Returns the list reference itself, so edits made through it change what is later parceled.
     */
    public List<TeacherCourseData> getCourse() {
        return course;
    }

    public void setCourse(List<TeacherCourseData> course) {
        this.course = course;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeTypedList(course);
    }

}
