/*
 * Parcelable wrapper that holds one list of RecommendListBean entries.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendBean implements Parcelable {

    private List<RecommendListBean> list;

    public List<RecommendListBean> getList() {
        return list;
    }

    public void setList(List<RecommendListBean> list) {
        this.list = list;
    }

    /**
     * writeTypedList stores only the count and each element's own fields, with no class names, so
     * reading needs RecommendListBean.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public RecommendBean() {
    }

    /**
     * A list that was null when written comes back as null rather than as an empty list.
     */
    protected RecommendBean(Parcel in) {
        this.list = in.createTypedArrayList(RecommendListBean.CREATOR);
    }

    public static final Parcelable.Creator<RecommendBean> CREATOR = new Parcelable.Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
