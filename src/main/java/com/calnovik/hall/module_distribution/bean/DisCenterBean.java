/*
 * Paged wrapper returned by getDisCenterList. total and current_page are carried only through the
 * Parcel, while the DisCenterData rows are reached through getData and setData.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DisCenterBean implements Parcelable {

    private String total;
    private String current_page;
    private List<DisCenterData> list;

    /**
     * The accessors are named data but read and write the field list; total and current_page have
     * no accessors, so other classes cannot read them.
     */
    public List<DisCenterData> getData() {
        return list;
    }

    public void setData(List<DisCenterData> data) {
        this.list = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.current_page);
        dest.writeTypedList(this.list);
    }

    public DisCenterBean() {
    }

    protected DisCenterBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        this.list = in.createTypedArrayList(DisCenterData.CREATOR);
    }

    public static final Creator<DisCenterBean> CREATOR = new Creator<DisCenterBean>() {
        @Override
        public DisCenterBean createFromParcel(Parcel source) {
            return new DisCenterBean(source);
        }

        @Override
        public DisCenterBean[] newArray(int size) {
            return new DisCenterBean[size];
        }
    };
}
