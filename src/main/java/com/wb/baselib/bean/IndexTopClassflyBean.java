/*
 * Parcelable wrapper around a list of IndexTopClassflyData, so the list can travel through Android
 * Parcels. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndexTopClassflyBean implements Parcelable {

    private List<IndexTopClassflyData> list;

    public List<IndexTopClassflyData> getList() {
        return list;
    }

    public void setList(List<IndexTopClassflyData> list) {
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

    public IndexTopClassflyBean() {
    }

    protected IndexTopClassflyBean(Parcel in) {
        // Reads back what writeToParcel wrote with writeTypedList, rebuilding each element through
        // IndexTopClassflyData.CREATOR.
        this.list = in.createTypedArrayList(IndexTopClassflyData.CREATOR);
    }

    public static final Creator<IndexTopClassflyBean> CREATOR = new Creator<IndexTopClassflyBean>() {
        @Override
        public IndexTopClassflyBean createFromParcel(Parcel source) {
            return new IndexTopClassflyBean(source);
        }

        @Override
        public IndexTopClassflyBean[] newArray(int size) {
            return new IndexTopClassflyBean[size];
        }
    };
}
