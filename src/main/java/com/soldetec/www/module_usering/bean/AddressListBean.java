/*
 * Wraps a list of AddressBean so it can pass through a Parcel. The list is written as a typed list
 * and rebuilt with AddressBean.CREATOR, so AddressBean must be Parcelable. A null list is written
 * as null and read back as null.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressListBean implements Parcelable{
    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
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

    /**
     * Leaves list null until setList is called.
     */
    public AddressListBean() {
    }

    protected AddressListBean(Parcel in) {
        this.list = in.createTypedArrayList(AddressBean.CREATOR);
    }

    public static final Parcelable.Creator<AddressListBean> CREATOR = new Parcelable.Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel source) {
            return new AddressListBean(source);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            return new AddressListBean[size];
        }
    };
}
