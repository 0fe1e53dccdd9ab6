/*
 * Carries one page of PracticeData items together with three counters (total, limit, current_page)
 * and flattens them into an Android Parcel so the page can pass between components. writeToParcel
 * emits the three counters and then the list. The Parcel constructor, reached through CREATOR,
 * reads them back in that exact order, so the two must be edited together.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PracticeBean implements Parcelable {
    /**
     * Boxed Integer, so an absent value stays null; writeValue and readValue carry the null
     * through the parcel instead of turning it into 0.
     */
    private Integer total;
    private Integer limit;
    private Integer current_page;
    private List<PracticeData> data;

    public List<PracticeData> getList() {
        return data;
    }

    public void setList(List<PracticeData> list) {
        this.data = list;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getCurrentPage() {
        return current_page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.total);
        dest.writeValue(this.limit);
        dest.writeValue(this.current_page);
        // A null list is written as length -1, and createTypedArrayList reads that back as null,
        // not as an empty list.
        dest.writeTypedList(this.data);
    }

    public PracticeBean() {
    }

    protected PracticeBean(Parcel in) {
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.current_page = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = in.createTypedArrayList(PracticeData.CREATOR);
    }

    public static final Parcelable.Creator<PracticeBean> CREATOR = new Parcelable.Creator<PracticeBean>() {
        @Override
        public PracticeBean createFromParcel(Parcel source) {
            return new PracticeBean(source);
        }

        @Override
        public PracticeBean[] newArray(int size) {
            return new PracticeBean[size];
        }
    };
}
