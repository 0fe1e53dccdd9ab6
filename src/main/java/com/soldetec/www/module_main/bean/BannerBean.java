/*
 * Wraps the BannerData list that getIndexBanner returns and parcels it as one typed list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

public class BannerBean implements Parcelable {

    private List<BannerData> list;

    public List<BannerData> getList() {
        return list;
    }

    public void setList(List<BannerData> list) {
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
     * Logs at error level each time this no-arg constructor runs. The Parcel constructor below
     * does not log, so the log shows only instances built directly.
     */
    public BannerBean(){
        Log.e("BannerBean", "BannerBean");
    }

    /**
     * A null list stays null after the round trip.
     */
    protected BannerBean(Parcel in) {
        this.list = in.createTypedArrayList(BannerData.CREATOR);
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
