/*
 * Holds one page of MyDatumData entries, with limit, page and total kept as strings, and moves
 * them through a Parcel. writeToParcel writes the three strings and then the typed list, and the
 * Parcel constructor reads them back in that order using MyDatumData's CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyDatumBean implements Parcelable {

    /**
     * Paging values are kept as text, so no number parsing happens here, and a null value survives
     * a parcel round trip as null.
     */
    private String limit;
    private String page;
    private String total;
    private List<MyDatumData> data;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<MyDatumData> getData() {
        return data;
    }

    public void setData(List<MyDatumData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.limit);
        dest.writeString(this.page);
        dest.writeString(this.total);
        dest.writeTypedList(this.data);
    }

    /**
     * This is the only constructor declared. It reads in write order, and a null list written by
     * writeTypedList comes back as null here.
     */
    protected MyDatumBean(Parcel in) {
        this.limit = in.readString();
        this.page = in.readString();
        this.total = in.readString();
        this.data = in.createTypedArrayList(MyDatumData.CREATOR);
    }

    public static final Parcelable.Creator<MyDatumBean> CREATOR = new Parcelable.Creator<MyDatumBean>() {
        @Override
        public MyDatumBean createFromParcel(Parcel source) {
            return new MyDatumBean(source);
        }

        @Override
        public MyDatumBean[] newArray(int size) {
            return new MyDatumBean[size];
        }
    };
}
