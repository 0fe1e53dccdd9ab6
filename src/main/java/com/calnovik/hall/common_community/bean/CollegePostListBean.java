/*
 * Holds one page of TopicListBean posts for a college or specialty with its limit, total and
 * current_page numbers, and can be flattened into and rebuilt from an Android Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollegePostListBean implements Parcelable {

    /**
     * The paging values are plain ints that stay 0 until set.
     */
    private int limit;
    private int total;
    private int current_page;
    private List<TopicListBean> list;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<TopicListBean> getList() {
        return list;
    }

    public void setList(List<TopicListBean> list) {
        this.list = list;
    }

    public CollegePostListBean() {
    }

    /**
     * Reads limit, total and current_page in that order, then the typed list. Reordering these
     * reads without changing writeToParcel would put each number into the wrong field.
     */
    protected CollegePostListBean(Parcel in) {
        this.limit = in.readInt();
        this.total = in.readInt();
        this.current_page = in.readInt();
        this.list = in.createTypedArrayList(TopicListBean.CREATOR);
    }

    /**
     * Lets Android rebuild CollegePostListBean instances and arrays from a Parcel.
     */
    public static final Creator<CollegePostListBean> CREATOR = new Creator<CollegePostListBean>() {
        @Override
        public CollegePostListBean createFromParcel(Parcel source) {
            return new CollegePostListBean(source);
        }

        @Override
        public CollegePostListBean[] newArray(int size) {
            return new CollegePostListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three ints, then the list. A null list is written as a -1 count and comes back
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
        dest.writeTypedList(this.list);
    }
}
