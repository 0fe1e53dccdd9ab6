/*
 * Paged wrapper returned by getDisRecordList. It holds total, current_page and a list of
 * DisRecordData rows, laid out field for field like DisCenterBean.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DisRecordBean implements Parcelable {

    private String total;
    private String current_page;
    private List<DisRecordData> list;

    /**
     * getData and setData expose the list field; total and current_page have no accessors and are
     * carried only through the Parcel.
     */
    public List<DisRecordData> getData() {
        return list;
    }

    public void setData(List<DisRecordData> data) {
        this.list = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order total, current_page, list must match the Parcel constructor's reads; a null
        // list comes back as null, and an empty list comes back as empty.
        dest.writeString(this.total);
        dest.writeString(this.current_page);
        dest.writeTypedList(this.list);
    }

    public DisRecordBean() {
    }

    protected DisRecordBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        this.list = in.createTypedArrayList(DisRecordData.CREATOR);
    }

    public static final Creator<DisRecordBean> CREATOR = new Creator<DisRecordBean>() {
        @Override
        public DisRecordBean createFromParcel(Parcel source) {
            return new DisRecordBean(source);
        }

        @Override
        public DisRecordBean[] newArray(int size) {
            return new DisRecordBean[size];
        }
    };
}
