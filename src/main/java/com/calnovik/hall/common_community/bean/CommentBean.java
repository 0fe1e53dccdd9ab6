/*
 * Holds a list of CommentData with a total, and carries both through an Android Parcel, list first
 * and then total.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentBean implements Parcelable {
    private List<CommentData> list;
    /**
     * total is kept as a String, unlike the int totals in the paged beans, so a null total is
     * written and read back as null.
     */
    private String total;

    public List<CommentData> getList() {
        return list;
    }

    public void setList(List<CommentData> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public CommentBean() {
    }

    /**
     * Reads the list through CommentData.CREATOR, then total, matching the order writeToParcel
     * uses.
     */
    protected CommentBean(Parcel in) {
        this.list = in.createTypedArrayList(CommentData.CREATOR);
        this.total = in.readString();
    }

    /**
     * Lets Android rebuild CommentBean instances and arrays from a Parcel.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeString(this.total);
    }
}
