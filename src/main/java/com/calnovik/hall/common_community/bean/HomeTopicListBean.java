/*
 * An entry with id, title, banner and two counts, all strings, passed between components as a
 * Parcel whose five fields are written and read in the same order.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeTopicListBean implements Parcelable {

    private String id;
    private String title;
    /**
     * banner, post_count and discuss_count have no setters; in the code shown only the Parcel
     * constructor assigns them.
     */
    private String banner;
    private String post_count;
    private String discuss_count;

    public HomeTopicListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    /**
     * Order must match writeToParcel; with five strings, a wrong order still parses but puts, for
     * example, the banner value into post_count.
     */
    protected HomeTopicListBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.banner = in.readString();
        this.post_count = in.readString();
        this.discuss_count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.banner);
        dest.writeString(this.post_count);
        dest.writeString(this.discuss_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed by Parcel to rebuild instances and arrays; without it, unparcelling this type fails.
     */
    public static final Creator<HomeTopicListBean> CREATOR = new Creator<HomeTopicListBean>() {
        @Override
        public HomeTopicListBean createFromParcel(Parcel source) {
            return new HomeTopicListBean(source);
        }

        @Override
        public HomeTopicListBean[] newArray(int size) {
            return new HomeTopicListBean[size];
        }
    };
}
