/*
 * Wraps a list of HelpData items from the course module and parcels it as a typed list.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.module_course.bean.HelpData;

import java.util.List;

public class HelpBean implements Parcelable {

    private List<HelpData> list;

    public List<HelpData> getList() {
        return list;
    }

    public void setList(List<HelpData> list) {
        this.list = list;
    }

    public HelpBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size, or a null marker, and then each item. The parcel
        // constructor rebuilds the items with HelpData.CREATOR, so HelpData must stay Parcelable,
        // and a null list is restored as null.
        dest.writeTypedList(list);
    }

    protected HelpBean(Parcel in) {
        this.list = in.createTypedArrayList(HelpData.CREATOR);
    }

    public static final Creator<HelpBean> CREATOR = new Creator<HelpBean>() {
        @Override
        public HelpBean createFromParcel(Parcel parcel) {
            return new HelpBean(parcel);
        }

        @Override
        public HelpBean[] newArray(int size) {
            return new HelpBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
