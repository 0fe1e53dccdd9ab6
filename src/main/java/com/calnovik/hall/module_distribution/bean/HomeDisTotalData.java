/*
 * Holds three summary figures as strings and parcels them. The accessor order differs from the
 * parcel order, which is into_count, then divide_into_total, then price_total. writeToParcel and
 * the Parcel constructor must keep that sequence identical.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页总计实体
 */
public class HomeDisTotalData implements Parcelable {
    private String into_count; //收益
    private String divide_into_total; //累计收益
    private String price_total; //成交总额

    public String getInto_count() {
        return into_count;
    }

    public void setInto_count(String into_count) {
        this.into_count = into_count;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getDivide_into_total() {
        return divide_into_total;
    }

    public void setDivide_into_total(String divide_into_total) {
        this.divide_into_total = divide_into_total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No arithmetic links the three values; divide_into_total is not derived from into_count, and
     * each string is copied as received. Swapping two writes here without swapping the reads would
     * make getPrice_total return the divide_into_total value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.into_count);
        dest.writeString(this.divide_into_total);
        dest.writeString(this.price_total);
    }

    public HomeDisTotalData() {
    }

    protected HomeDisTotalData(Parcel in) {
        this.into_count = in.readString();
        this.divide_into_total = in.readString();
        this.price_total = in.readString();
    }

    public static final Creator<HomeDisTotalData> CREATOR = new Creator<HomeDisTotalData>() {
        @Override
        public HomeDisTotalData createFromParcel(Parcel source) {
            return new HomeDisTotalData(source);
        }

        @Override
        public HomeDisTotalData[] newArray(int size) {
            return new HomeDisTotalData[size];
        }
    };
}
