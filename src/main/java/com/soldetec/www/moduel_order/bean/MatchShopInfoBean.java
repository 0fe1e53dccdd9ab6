/*
 * Wraps one MatchShopInfoData object, the payload of the match shop info call, and parcels it as a
 * nested Parcelable.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchShopInfoBean implements Parcelable {

    private MatchShopInfoData info;

    public MatchShopInfoData getInfo() {
        return info;
    }

    public void setInfo(MatchShopInfoData info) {
        this.info = info;
    }

    protected MatchShopInfoBean(Parcel in) {
        // readParcelable uses MatchShopInfoData's class loader to find its CREATOR from the class
        // name that writeParcelable stored. A null info is written as a null marker and read back
        // as null.
        this.info = in.readParcelable(MatchShopInfoData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatchShopInfoBean> CREATOR = new Creator<MatchShopInfoBean>() {
        @Override
        public MatchShopInfoBean createFromParcel(Parcel in) {
            return new MatchShopInfoBean(in);
        }

        @Override
        public MatchShopInfoBean[] newArray(int size) {
            return new MatchShopInfoBean[size];
        }
    };
}
