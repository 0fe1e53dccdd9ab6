/*
 * Wraps a single ShopInfoData so it can be parcelled between Android components, delegating both
 * writing and reading of the nested object to that class.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopInfoBean implements Parcelable {
    private ShopInfoData info;

    public ShopInfoData getInfo() {
        return info;
    }

    public void setInfo(ShopInfoData info) {
        this.info = info;
    }

    /**
     * Reads back what writeToParcel wrote; if info was null when written, it stays null here.
     */
    protected ShopInfoBean(Parcel in) {
        info = in.readParcelable(ShopInfoData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name and then the contents of info; the constructor resolves that name
        // with ShopInfoData's class loader.
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}
