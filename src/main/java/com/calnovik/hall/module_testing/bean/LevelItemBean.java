/*
 * Holds a paged list of level entries, with total, limit and current page kept as strings;
 * getQuestionClassfly, getLevelList and getTestInfo all return it. It parcels the three strings
 * and then the LevelItemData list, and the Parcel constructor reads them back in that order.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LevelItemBean implements Parcelable {

    /**
     * The empty-string defaults hold only for instances made with the no-arg constructor; a null
     * written to a Parcel comes back as null, not as an empty string.
     */
    private String total="";
    private String limit="";
    private String current_page="";
    private List<LevelItemData> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public List<LevelItemData> getData() {
        return data;
    }

    public void setData(List<LevelItemData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.total);
        parcel.writeString(this.limit);
        parcel.writeString(this.current_page);
        parcel.writeTypedList(this.data);
    }

    public LevelItemBean() {
    }

    protected LevelItemBean(Parcel pc) {
        this.total = pc.readString();
        this.limit = pc.readString();
        this.current_page = pc.readString();
        this.data = pc.createTypedArrayList(LevelItemData.CREATOR);
    }



    public static final Creator<LevelItemBean> CREATOR = new Creator<LevelItemBean>() {
        @Override
        public LevelItemBean createFromParcel(Parcel source) {
            return new LevelItemBean(source);
        }

        @Override
        public LevelItemBean[] newArray(int size) {
            return new LevelItemBean[size];
        }
    };
}
