/*
 * Wraps a list of CollegeListBean entries and parcels it with the untyped writeList and readList
 * pair rather than typed lists.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollegeBean implements Parcelable {
    private List<CollegeListBean> list;


    public List<CollegeListBean> getList() {
        return list;
    }

    public void setList(List<CollegeListBean> list) {
        this.list = list;
    }

    public CollegeBean() {
    }

    /**
     * Starts from an empty ArrayList and fills it with readList, so a list written as null comes
     * back empty, not null. The class loader lets each element's recorded type be resolved.
     */
    protected CollegeBean(Parcel in) {
        this.list = new ArrayList<>();
        in.readList(this.list,CollegeListBean.class.getClassLoader());
    }

    /**
     * Lets Android rebuild CollegeBean instances and arrays from a Parcel.
     */
    public static final Creator<CollegeBean> CREATOR = new Creator<CollegeBean>() {
        @Override
        public CollegeBean createFromParcel(Parcel source) {
            return new CollegeBean(source);
        }

        @Override
        public CollegeBean[] newArray(int size) {
            return new CollegeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList writes each element through writeValue, tagging it with its type so readList can
     * restore it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }
}
