/*
 * Parcelable container for two lists: recommend entries and topic entries. Both are written as
 * typed lists, recommend first, and the reading constructor rebuilds them in that order using each
 * element type's CREATOR.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeBean implements Parcelable {

    private List<HomeRecommendBean> recommend;
    private List<HomeTopicListBean> topic_list;

    public List<HomeRecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<HomeRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<HomeTopicListBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<HomeTopicListBean> topic_list) {
        this.topic_list = topic_list;
    }

    /**
     * recommend is written before topic_list; swapping the order on one side alone would make each
     * list be read with the other type's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.recommend);
        dest.writeTypedList(this.topic_list);
    }

    public HomeBean() {
    }

    protected HomeBean(Parcel in) {
        // A list that was null when written comes back null, not empty.
        this.recommend = in.createTypedArrayList(HomeRecommendBean.CREATOR);
        this.topic_list = in.createTypedArrayList(HomeTopicListBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
