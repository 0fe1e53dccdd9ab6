/*
 * Holds one college's InfoBean together with its ClassListBean list, and moves both through an
 * Android Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollegeDataBean implements Parcelable {

    private InfoBean info;
    private List<ClassListBean> class_list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    public CollegeDataBean() {
    }

    /**
     * Reads info before class_list, in writeToParcel's order. Either field comes back null if it
     * was null when written.
     */
    protected CollegeDataBean(Parcel in) {
        this.info = in.readParcelable(InfoBean.class.getClassLoader());
        this.class_list = in.createTypedArrayList(ClassListBean.CREATOR);
    }

    /**
     * Lets Android rebuild CollegeDataBean instances and arrays from a Parcel.
     */
    public static final Creator<CollegeDataBean> CREATOR = new Creator<CollegeDataBean>() {
        @Override
        public CollegeDataBean createFromParcel(Parcel source) {
            return new CollegeDataBean(source);
        }

        @Override
        public CollegeDataBean[] newArray(int size) {
            return new CollegeDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: the info object first, then the typed
     * class_list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.class_list);
    }
}
