/*
 * Parcelable holder for a single GambitInfoBean, which is nested as a Parcelable inside this
 * object's Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GambitDataBean implements Parcelable {

    private GambitInfoBean info;

    public GambitInfoBean getInfo() {
        return info;
    }

    public void setInfo(GambitInfoBean info) {
        this.info = info;
    }

    /**
     * writeParcelable stores the class name ahead of the object's own fields, so a null info is
     * written as a null entry and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
    }

    public GambitDataBean() {
    }

    /**
     * The GambitInfoBean class loader lets readParcelable find the class named in the Parcel.
     */
    protected GambitDataBean(Parcel in) {
        this.info = in.readParcelable(GambitInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GambitDataBean> CREATOR = new Parcelable.Creator<GambitDataBean>() {
        @Override
        public GambitDataBean createFromParcel(Parcel source) {
            return new GambitDataBean(source);
        }

        @Override
        public GambitDataBean[] newArray(int size) {
            return new GambitDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
