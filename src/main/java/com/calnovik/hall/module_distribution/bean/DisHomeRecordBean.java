/*
 * Page wrapper returned by getDisHomeRecordList, holding current_page and a list of
 * DisHomeRecordData rows, which it parcels in that order.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DisHomeRecordBean implements Parcelable {

    /**
     * current_page has no getter or setter, so other classes cannot read it; it is only carried
     * through the Parcel.
     */
    private String current_page;
    private List<DisHomeRecordData> data;

    public List<DisHomeRecordData> getData() {
        return data;
    }

    public void setData(List<DisHomeRecordData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.current_page);
        // A null data list comes back as null rather than empty, so callers of getData must check
        // for null before iterating.
        dest.writeTypedList(this.data);
    }

    public DisHomeRecordBean() {
    }

    protected DisHomeRecordBean(Parcel in) {
        this.current_page = in.readString();
        this.data = in.createTypedArrayList(DisHomeRecordData.CREATOR);
    }

    public static final Creator<DisHomeRecordBean> CREATOR = new Creator<DisHomeRecordBean>() {
        @Override
        public DisHomeRecordBean createFromParcel(Parcel source) {
            return new DisHomeRecordBean(source);
        }

        @Override
        public DisHomeRecordBean[] newArray(int size) {
            return new DisHomeRecordBean[size];
        }
    };
}
