/*
 * Wraps a list of NewsItemData so the whole list can be passed as one Parcelable. The public
 * no-arg constructor creates it with a null list, which setList then replaces.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsItemBean implements Parcelable {

    private List<NewsItemData> list; //列表数据

    public NewsItemBean() {
    }

    public List<NewsItemData> getList() {
        return list;
    }

    public void setList(List<NewsItemData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A size prefix tells the reader how many items to rebuild. A null list is written as -1
        // and comes back null.
        dest.writeTypedList(this.list);
    }

    protected NewsItemBean(Parcel in) {
        this.list = in.createTypedArrayList(NewsItemData.CREATOR);
    }

    public static final Creator<NewsItemBean> CREATOR = new Creator<NewsItemBean>() {
        @Override
        public NewsItemBean createFromParcel(Parcel source) {
            return new NewsItemBean(source);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            return new NewsItemBean[size];
        }
    };
}
