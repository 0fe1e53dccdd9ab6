/*
 * Wraps a list of UserCanCouponData and sends the whole list through a Parcel in one writeList
 * call, rebuilding it into a fresh ArrayList on read.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserCanCouponBean implements Parcelable {

    private List<UserCanCouponData> list;

    public List<UserCanCouponData> getList() {
        return list;
    }

    public void setList(List<UserCanCouponData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element together with its type so the read side can rebuild it.
        // readList in the constructor therefore needs UserCanCouponData's class loader to resolve
        // those elements.
        dest.writeList(this.list);
    }

    public UserCanCouponBean() {
    }

    protected UserCanCouponBean(Parcel in) {
        // A new ArrayList is created first because readList appends into the list it is given
        // rather than returning a new one.
        this.list = new ArrayList<UserCanCouponData>();
        in.readList(this.list, UserCanCouponData.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserCanCouponBean> CREATOR = new Parcelable.Creator<UserCanCouponBean>() {
        @Override
        public UserCanCouponBean createFromParcel(Parcel source) {
            return new UserCanCouponBean(source);
        }

        @Override
        public UserCanCouponBean[] newArray(int size) {
            return new UserCanCouponBean[size];
        }
    };
}
