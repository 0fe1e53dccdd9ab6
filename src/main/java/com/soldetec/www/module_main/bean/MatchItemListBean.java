/*
 * Carries a list of MatchItemListData so it can pass through an Android Parcel. writeToParcel
 * writes the list as a typed list, and the Parcel constructor rebuilds it with MatchItemListData's
 * CREATOR, so both sides must stay in step.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchItemListBean implements Parcelable {

    private List<MatchItemListData> list;

    public List<MatchItemListData> getList() {
        return list;
    }

    public void setList(List<MatchItemListData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public MatchItemListBean() {}

    /**
     * A null list written by writeTypedList comes back as null here rather than as an empty list.
     */
    protected MatchItemListBean(Parcel in) {
        list = in.createTypedArrayList(MatchItemListData.CREATOR);
    }

    public static final Parcelable.Creator<MatchItemListBean> CREATOR = new Parcelable.Creator<MatchItemListBean>() {
        @Override
        public MatchItemListBean createFromParcel(Parcel source) {return new MatchItemListBean(source);}
        @Override
        public MatchItemListBean[] newArray(int size) {return new MatchItemListBean[size];}
    };
}
