/*
 * Parcelable carrying four strings with getters, with price kept as text. Its only constructor
 * reads from a Parcel, so instances are built through CREATOR. Writing and reading both follow the
 * order title, time, address, price.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报名的比赛：名称、时间、地点、报名费（分）。
 */
public class MatchShopInfoData implements Parcelable {

    private String title;
    private String time;
    private String address;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The read order must match writeToParcel exactly, or the values land in the wrong fields.
     */
    protected MatchShopInfoData(Parcel in) {
        title = in.readString();
        time = in.readString();
        address = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(address);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatchShopInfoData> CREATOR = new Creator<MatchShopInfoData>() {
        @Override
        public MatchShopInfoData createFromParcel(Parcel in) {
            return new MatchShopInfoData(in);
        }

        @Override
        public MatchShopInfoData[] newArray(int size) {
            return new MatchShopInfoData[size];
        }
    };
}
