/*
 * Wraps a list of HomeDisTotalData totals for parcelling. The field is named info while its
 * accessors are getData and setData, and the parcel holds nothing but that list as a typed list.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页总计实体
 */
public class HomeDisTotalBean implements Parcelable {
    private List<HomeDisTotalData> info;

    public List<HomeDisTotalData> getData() {
        return info;
    }

    public void setData(List<HomeDisTotalData> info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.info);
    }

    public HomeDisTotalBean() {
    }

    /**
     * Rebuilds each element through HomeDisTotalData.CREATOR; an info that was null when written
     * returns as null.
     */
    protected HomeDisTotalBean(Parcel in) {
        this.info = in.createTypedArrayList(HomeDisTotalData.CREATOR);
    }

    public static final Creator<HomeDisTotalBean> CREATOR = new Creator<HomeDisTotalBean>() {
        @Override
        public HomeDisTotalBean createFromParcel(Parcel source) {
            return new HomeDisTotalBean(source);
        }

        @Override
        public HomeDisTotalBean[] newArray(int size) {
            return new HomeDisTotalBean[size];
        }
    };
}
