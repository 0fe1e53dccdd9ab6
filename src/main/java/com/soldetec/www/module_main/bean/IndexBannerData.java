/*
 * Holds one home banner as an image and a link, Parcelable through CREATOR; its fields and parcel
 * layout match BannerData.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题库首页的轮播图。
 */
public class IndexBannerData implements Parcelable {

    private String banner_img;
    private String link;

    public String getBanner_img() {
        return banner_img;
    }

    public String getLink() {
        return link;
    }

    public IndexBannerData() {
    }

    /**
     * Reads banner_img then link, the order writeToParcel uses.
     */
    protected IndexBannerData(Parcel in) {
        banner_img = in.readString();
        link = in.readString();
    }

    /**
     * Must keep the same order as the Parcel constructor, or the image and link swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner_img);
        dest.writeString(link);
    }

    /**
     * Returns 0 since only two strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexBannerData> CREATOR = new Creator<IndexBannerData>() {
        @Override
        public IndexBannerData createFromParcel(Parcel in) {
            return new IndexBannerData(in);
        }

        @Override
        public IndexBannerData[] newArray(int size) {
            return new IndexBannerData[size];
        }
    };
}
