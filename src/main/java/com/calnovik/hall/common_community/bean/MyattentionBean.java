/*
 * One page of MyAttentionListDataBean entries with page size, total and current page, made
 * Parcelable. The three ints are written before the typed list, and the Parcel constructor reads
 * them in the same order. Adding a field therefore means inserting matching write and read calls
 * at the same position.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyattentionBean implements Parcelable {


    /**
     * Primitive ints default to 0 when they are never set.
     */
    private int limit;
    private int total;
    private int current_page;

    private List<MyAttentionListDataBean> list;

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

    public List<MyAttentionListDataBean> getList() {
        return list;
    }

    public void setList(List<MyAttentionListDataBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
        dest.writeTypedList(this.list);
    }

    public MyattentionBean() {
    }

    protected MyattentionBean(Parcel in) {
        this.limit = in.readInt();
        this.total = in.readInt();
        this.current_page = in.readInt();
        // Rebuilt with MyAttentionListDataBean.CREATOR because writeTypedList stores no class
        // names; a list that was null at write time comes back null.
        this.list = in.createTypedArrayList(MyAttentionListDataBean.CREATOR);
    }

    public static final Parcelable.Creator<MyattentionBean> CREATOR = new Parcelable.Creator<MyattentionBean>() {
        @Override
        public MyattentionBean createFromParcel(Parcel source) {
            return new MyattentionBean(source);
        }

        @Override
        public MyattentionBean[] newArray(int size) {
            return new MyattentionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
