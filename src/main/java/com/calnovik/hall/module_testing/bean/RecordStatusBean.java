/*
 * Wraps a list of RecordStatusData so every group, each with its own RecordListData rows, can be
 * parceled in one call. writeTypedList walks the list and calls each element's writeToParcel, and
 * the constructor rebuilds the list with RecordStatusData.CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordStatusBean implements Parcelable {
    private List<RecordStatusData> list;

    public List<RecordStatusData> getList() {
        return list;
    }

    public void setList(List<RecordStatusData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public RecordStatusBean() {
    }

    protected RecordStatusBean(Parcel in) {
        // A list written as null comes back null, so callers check before iterating.
        this.list = in.createTypedArrayList(RecordStatusData.CREATOR);
    }

    public static final Parcelable.Creator<RecordStatusBean> CREATOR = new Parcelable.Creator<RecordStatusBean>() {
        @Override
        public RecordStatusBean createFromParcel(Parcel source) {
            return new RecordStatusBean(source);
        }

        @Override
        public RecordStatusBean[] newArray(int size) {
            return new RecordStatusBean[size];
        }
    };
}
