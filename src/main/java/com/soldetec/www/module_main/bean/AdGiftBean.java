/*
 * Carries a list of AdGiftData items with limit, total_count and page kept as strings, and moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must agree
 * on field order, and CREATOR is what rebuilds an instance from a Parcel.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdGiftBean implements Parcelable {


    private String limit;
    private String total_count;
    private String page;
    private List<AdGiftData> data;
    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<AdGiftData> getData() {
        return data;
    }

    public void setData(List<AdGiftData> data) {
        this.data = data;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is limit, total_count, page, then the list, and a null list is written as a length
     * of -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.limit);
        dest.writeString(this.total_count);
        dest.writeString(this.page);
        dest.writeTypedList(this.data);
    }

    protected AdGiftBean(Parcel in) {
        this.limit = in.readString();
        this.total_count = in.readString();
        this.page = in.readString();
        // A length of -1 is read back as a null list, so null survives the round trip instead of
        // turning into an empty list.
        this.data = in.createTypedArrayList(AdGiftData.CREATOR);
    }

    public static final Creator<AdGiftBean> CREATOR = new Creator<AdGiftBean>() {
        @Override
        public AdGiftBean createFromParcel(Parcel source) {
            return new AdGiftBean(source);
        }

        @Override
        public AdGiftBean[] newArray(int size) {
            return new AdGiftBean[size];
        }
    };
}
