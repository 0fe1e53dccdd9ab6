/*
 * Wraps a list of SectionItemData for passing in a Parcel. writeToParcel hands the list to
 * writeTypedList, which writes a length and then each element's own fields, and the Parcel
 * constructor reads it back through SectionItemData.CREATOR. The element class therefore decides
 * the layout inside.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SectionItemBean implements Parcelable {
    private List<SectionItemData> list;

    public List<SectionItemData> getList() {
        return list;
    }

    public void setList(List<SectionItemData> list) {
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

    public SectionItemBean() {
    }

    protected SectionItemBean(Parcel in) {
        // A list written as null reads back as null.
        this.list = in.createTypedArrayList(SectionItemData.CREATOR);
    }

    public static final Parcelable.Creator<SectionItemBean> CREATOR = new Parcelable.Creator<SectionItemBean>() {
        @Override
        public SectionItemBean createFromParcel(Parcel source) {
            return new SectionItemBean(source);
        }

        @Override
        public SectionItemBean[] newArray(int size) {
            return new SectionItemBean[size];
        }
    };
}
