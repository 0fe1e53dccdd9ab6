/*
 * Wraps a list of UserCanCouponData for passing through a Parcel using the generic writeList and
 * readList pair instead of a typed list. Each element is therefore written with a type tag and,
 * being Serializable, through Java serialization.
 */
package com.soldetec.www.module_course.bean;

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

    public static final Creator<UserCanCouponBean> CREATOR = new Creator<UserCanCouponBean>() {
        @Override
        public UserCanCouponBean createFromParcel(Parcel in) {
            return new UserCanCouponBean(in);
        }

        @Override
        public UserCanCouponBean[] newArray(int size) {
            return new UserCanCouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeList(list);
    }

    public UserCanCouponBean() {
    }

    protected UserCanCouponBean(Parcel in) {
        // readList adds into an existing list, so a fresh one is created first. After this
        // constructor list is never null, while the public no-argument constructor leaves it null.
        list =new ArrayList<>();
        in.readList(list,UserCanCouponData.class.getClassLoader());
    }
}
