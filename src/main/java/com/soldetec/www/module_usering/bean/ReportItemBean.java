/*
 * Wraps the top-level list of ReportItemData so the whole report tree can be passed as one
 * Parcelable. Only the list is written and read, and each element is rebuilt through
 * ReportItemData.CREATOR.
 */
package com.soldetec.www.module_usering.bean;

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

    /**
     * Leaves list null until setList is called. Writing that null and reading it back also yields
     * null.
     */
    public ReportItemBean() {
    }

    protected ReportItemBean(Parcel in) {
        list = in.createTypedArrayList(ReportItemData.CREATOR);
    }

    public static final Creator<ReportItemBean> CREATOR = new Creator<ReportItemBean>() {
        @Override
        public ReportItemBean createFromParcel(Parcel in) {
            return new ReportItemBean(in);
        }

        @Override
        public ReportItemBean[] newArray(int size) {
            return new ReportItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(list);
    }


}
