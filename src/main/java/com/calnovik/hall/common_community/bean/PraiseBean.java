/*
 * Parcelable pair of a string total and a list of PraiseData entries. The total is written first
 * and then the typed list, and the Parcel constructor reads them in the same order.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PraiseBean implements Parcelable {

    /**
     * A count kept as a string; it is not checked against the size of list.
     */
    private String total;
    private List<PraiseData> list;


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<PraiseData> getList() {
        return list;
    }

    public void setList(List<PraiseData> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeTypedList(this.list);
    }

    public PraiseBean() {
    }

    /**
     * readString and createTypedArrayList both return null for values that were written as null.
     */
    protected PraiseBean(Parcel in) {
        this.total = in.readString();
        this.list = in.createTypedArrayList(PraiseData.CREATOR);
    }

    public static final Parcelable.Creator<PraiseBean> CREATOR = new Parcelable.Creator<PraiseBean>() {
        @Override
        public PraiseBean createFromParcel(Parcel source) {
            return new PraiseBean(source);
        }

        @Override
        public PraiseBean[] newArray(int size) {
            return new PraiseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
