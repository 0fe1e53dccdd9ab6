/*
 * One page of TopicListBean entries together with its paging figures (page size, total and current
 * page), made Parcelable. The three ints go first and the typed list last, and the reading
 * constructor expects exactly that sequence.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GambitListDataBean implements Parcelable {


    /**
     * The paging figures are primitive ints, so any that are never set read as 0.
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
     * writeTypedList stores the count and then each TopicListBean's own fields, without class
     * names, which is why the reader must supply TopicListBean.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
        dest.writeTypedList(this.list);
    }

    public GambitListDataBean() {
    }

    protected GambitListDataBean(Parcel in) {
        this.limit = in.readInt();
        this.total = in.readInt();
        this.current_page = in.readInt();
        // createTypedArrayList returns null when the list was null at write time, so callers of
        // getList should handle null as well as an empty list.
        this.list = in.createTypedArrayList(TopicListBean.CREATOR);
    }

    public static final Creator<GambitListDataBean> CREATOR = new Creator<GambitListDataBean>() {
        @Override
        public GambitListDataBean createFromParcel(Parcel source) {
            return new GambitListDataBean(source);
        }

        @Override
        public GambitListDataBean[] newArray(int size) {
            return new GambitListDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
