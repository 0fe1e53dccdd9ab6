/*
 * Wraps a list of ZjlxData records and parcels it as a typed list whose elements are rebuilt
 * through ZjlxData.CREATOR.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZjlxBean implements Parcelable {
    private List<ZjlxData> ques_data;

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show up in this bean.
     */
    public List<ZjlxData> getQues_list() {
        return ques_data;
    }

    public void setQues_list(List<ZjlxData> ques_list) {
        this.ques_data = ques_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 size, and createTypedArrayList reads that back as null;
        // an empty list comes back as an empty ArrayList.
        dest.writeTypedList(ques_data);
    }

    public ZjlxBean() {
    }

    protected ZjlxBean(Parcel in) {
        this.ques_data = in.createTypedArrayList(ZjlxData.CREATOR);
    }

    public static final Parcelable.Creator<ZjlxBean> CREATOR = new Parcelable.Creator<ZjlxBean>() {
        @Override
        public ZjlxBean createFromParcel(Parcel source) {
            return new ZjlxBean(source);
        }

        @Override
        public ZjlxBean[] newArray(int size) {
            return new ZjlxBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
