/*
 * Holds one banner as an image string and a link string, Parcelable so banners can be passed in a
 * Bundle or Intent.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条轮播图：图片和点击后打开的链接。
 */
public class BannerData implements Parcelable {

    private String banner_img;
    private String link;

    public String getBanner_img() {
        return banner_img;
    }

    public String getLink() {
        return link;
    }

    public BannerData() {
    }

    /**
     * Reads banner_img before link, matching writeToParcel; swapping them would load the link as
     * the image.
     */
    protected BannerData(Parcel in) {
        banner_img = in.readString();
        link = in.readString();
    }

    /**
     * Writes in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner_img);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel in) {
            return new BannerData(in);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };
}
