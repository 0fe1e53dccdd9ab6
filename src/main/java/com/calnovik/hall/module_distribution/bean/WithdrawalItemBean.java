/*
 * Holds one page of WithdrawalItemData entries together with total and current_page strings, and
 * parcels them in the order total, current_page, list.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WithdrawalItemBean implements Parcelable {

    private String total;

    private String current_page;

    private List<WithdrawalItemData> list;

    /**
     * These accessors are named getData and setData but work on the field list; setData keeps the
     * caller's List object itself, so later changes to that list show up here.
     */
    public List<WithdrawalItemData> getData() {
        return list;
    }

    public void setData(List<WithdrawalItemData> data) {
        this.list = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.current_page);
        dest.writeTypedList(this.list);
    }

    public WithdrawalItemBean() {
    }

    protected WithdrawalItemBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        // Uses WithdrawalItemData.CREATOR to rebuild each element; the three reads must stay in
        // the same order as in writeToParcel.
        this.list = in.createTypedArrayList(WithdrawalItemData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WithdrawalItemBean> CREATOR = new Creator<WithdrawalItemBean>() {
        @Override
        public WithdrawalItemBean createFromParcel(Parcel source) {
            return new WithdrawalItemBean(source);
        }

        @Override
        public WithdrawalItemBean[] newArray(int size) {
            return new WithdrawalItemBean[size];
        }
    };
}
