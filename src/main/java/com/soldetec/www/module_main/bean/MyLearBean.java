/*
 * Combines a list of MyLearData entries with a nested MyLearCourseAllBean page, and parcels both.
 * The list goes first as a typed list, then course_all as a Parcelable, and the Parcel constructor
 * reads them in that order.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLearBean implements Parcelable {

    private List<MyLearData> list;
    private MyLearCourseAllBean course_all;

    public List<MyLearData> getList() {
        return list;
    }

    public void setList(List<MyLearData> list) {
        this.list = list;
    }

    public MyLearCourseAllBean getCourse_all() {
        return course_all;
    }

    public void setCourse_all(MyLearCourseAllBean course_all) {
        this.course_all = course_all;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        // writeParcelable stores the class name along with the data, which is why readParcelable
        // needs MyLearCourseAllBean's class loader. A null course_all is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.course_all, flags);
    }

    public MyLearBean() {
    }

    protected MyLearBean(Parcel in) {
        this.list = in.createTypedArrayList(MyLearData.CREATOR);
        this.course_all = in.readParcelable(MyLearCourseAllBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyLearBean> CREATOR = new Parcelable.Creator<MyLearBean>() {
        @Override
        public MyLearBean createFromParcel(Parcel source) {
            return new MyLearBean(source);
        }

        @Override
        public MyLearBean[] newArray(int size) {
            return new MyLearBean[size];
        }
    };
}
