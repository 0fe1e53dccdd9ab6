/*
 * Wraps a single SignupMatchData in the field order_data and passes it through a Parcel as one
 * nested Parcelable.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignupMatchBean implements Parcelable {
    private SignupMatchData order_data;

    public SignupMatchData getOrder_data() {
        return order_data;
    }

    public void setOrder_data(SignupMatchData order_data) {
        this.order_data = order_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class ahead of its fields. That is why the
        // constructor must supply SignupMatchData's class loader to resolve it, and a null
        // order_data travels as null.
        dest.writeParcelable(this.order_data, flags);
    }

    public SignupMatchBean() {
    }

    protected SignupMatchBean(Parcel in) {
        this.order_data = in.readParcelable(SignupMatchData.class.getClassLoader());
    }

    public static final Parcelable.Creator<SignupMatchBean> CREATOR = new Parcelable.Creator<SignupMatchBean>() {
        @Override
        public SignupMatchBean createFromParcel(Parcel source) {
            return new SignupMatchBean(source);
        }

        @Override
        public SignupMatchBean[] newArray(int size) {
            return new SignupMatchBean[size];
        }
    };
}
