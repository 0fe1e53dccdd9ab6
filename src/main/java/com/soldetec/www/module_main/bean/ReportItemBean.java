/*
 * Wraps a single list of ReportItemData entries so the whole list can be passed as one Parcelable;
 * writeToParcel and the Parcel constructor, reached through CREATOR, each handle only that list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportItemBean implements Parcelable {

    private List<ReportItemData> list;

    public List<ReportItemData> getList() {
        return list;
    }

    public void setList(List<ReportItemData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count followed by each ReportItemData; a null list is written as
        // length -1 and read back as null.
        dest.writeTypedList(this.list);
    }

    public ReportItemBean() {
    }

    protected ReportItemBean(Parcel in) {
        this.list = in.createTypedArrayList(ReportItemData.CREATOR);
    }

    public static final Creator<ReportItemBean> CREATOR = new Creator<ReportItemBean>() {
        @Override
        public ReportItemBean createFromParcel(Parcel source) {
            return new ReportItemBean(source);
        }

        @Override
        public ReportItemBean[] newArray(int size) {
            return new ReportItemBean[size];
        }
    };
}
