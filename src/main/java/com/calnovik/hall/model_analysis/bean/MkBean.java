/*
 * A Parcelable wrapper around one MkPaperInfoBean held in analyse_info, which the getPaper_info
 * and setPaper_info pair reads and writes.
 */
package com.calnovik.hall.model_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkBean implements Parcelable {
    private MkPaperInfoBean analyse_info;

    public MkPaperInfoBean getPaper_info() {
        return analyse_info;
    }

    public void setPaper_info(MkPaperInfoBean analyse_info) {
        this.analyse_info = analyse_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its contents, so the reader
        // supplies a class loader that can find MkPaperInfoBean; a null field round-trips as null.
        dest.writeParcelable(this.analyse_info, flags);
    }

    public MkBean() {
    }

    protected MkBean(Parcel in) {
        this.analyse_info = in.readParcelable(MkPaperInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MkBean> CREATOR = new Parcelable.Creator<MkBean>() {
        @Override
        public MkBean createFromParcel(Parcel source) {
            return new MkBean(source);
        }

        @Override
        public MkBean[] newArray(int size) {
            return new MkBean[size];
        }
    };
}
