/*
 * Holds a list of AddressBean entries and carries it across Android Parcels as a typed list.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.module_usering.bean.AddressBean;

import java.util.List;

public class AddressListBean implements Parcelable {

    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the list size, or a null marker, and then each element. The
        // parcel constructor reads them back with createTypedArrayList and AddressBean.CREATOR,
        // and a null list comes back as null.
        dest.writeTypedList(list);
    }

    public AddressListBean() {
    }

    protected AddressListBean(Parcel in) {
        this.list = in.createTypedArrayList(AddressBean.CREATOR);
    }

    public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel parcel) {
            return new AddressListBean(parcel);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            return new AddressListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
