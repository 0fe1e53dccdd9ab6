/*
 * Wraps the top level of a SaveListData tree so it can be parceled. Each element carries its own
 * child list, so writing this list writes the whole tree depth-first, and the constructor rebuilds
 * it with SaveListData.CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveListBean implements Parcelable {
    private List<SaveListData> list;

    public List<SaveListData> getList() {
        return list;
    }

    public void setList(List<SaveListData> list) {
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

    public SaveListBean() {
    }

    protected SaveListBean(Parcel in) {
        // Yields null, not an empty list, when null was written.
        this.list = in.createTypedArrayList(SaveListData.CREATOR);
    }

    public static final Parcelable.Creator<SaveListBean> CREATOR = new Parcelable.Creator<SaveListBean>() {
        @Override
        public SaveListBean createFromParcel(Parcel source) {
            return new SaveListBean(source);
        }

        @Override
        public SaveListBean[] newArray(int size) {
            return new SaveListBean[size];
        }
    };
}
