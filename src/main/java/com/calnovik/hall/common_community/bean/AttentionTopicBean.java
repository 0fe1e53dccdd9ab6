/*
 * Holds one page of TopicListBean items with its limit, total and current_page numbers, and
 * flattens to and rebuilds from an Android Parcel so it can be passed between components.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttentionTopicBean implements Parcelable {

    /**
     * The three paging ints stay 0 until set, and are parcelled as 0 in that case.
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

    /**
     * Android looks up this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AttentionTopicBean> CREATOR = new Creator<AttentionTopicBean>() {
        @Override
        public AttentionTopicBean createFromParcel(Parcel in) {
            return new AttentionTopicBean(in);
        }

        @Override
        public AttentionTopicBean[] newArray(int size) {
            return new AttentionTopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes limit, total and current_page before the list, the same order the Parcel constructor
     * reads them. Changing one order without the other shifts every value read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
        // A null list is written as a -1 count, so createTypedArrayList gives back null rather
        // than an empty list.
        dest.writeTypedList(this.list);
    }

    public AttentionTopicBean() {
    }

    /**
     * Called by CREATOR; reads the three ints in write order, then rebuilds each list element
     * through TopicListBean.CREATOR.
     */
    protected AttentionTopicBean(Parcel in) {
        this.limit = in.readInt();
        this.total = in.readInt();
        this.current_page = in.readInt();
        this.list = in.createTypedArrayList(TopicListBean.CREATOR);
    }

}
