/*
 * Recommended-user record of six string fields with getters, setters and Parcel support.
 * writeToParcel writes the fields one after another with no tags, and the Parcel constructor reads
 * them in the same order. Both methods must list the fields identically, or values land in the
 * wrong fields.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendListBean implements Parcelable {

    private String user_id;
    private String avatar;
    /**
     * Starts as an empty string rather than null for objects made with the no-argument
     * constructor. The Parcel constructor overwrites it, so a null written there comes back null.
     */
    private String user_name = "";
    private String user_type;
    /**
     * The flag and the count are kept as strings; this class does not parse them.
     */
    private String is_attention;
    private String post_count;

    public RecommendListBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getPost_count() {
        return post_count;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    /**
     * The order is user_id, avatar, user_name, user_type, is_attention, post_count; null strings
     * are written as null and survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.avatar);
        dest.writeString(this.user_name);
        dest.writeString(this.user_type);
        dest.writeString(this.is_attention);
        dest.writeString(this.post_count);
    }

    protected RecommendListBean(Parcel in) {
        this.user_id = in.readString();
        this.avatar = in.readString();
        this.user_name = in.readString();
        this.user_type = in.readString();
        this.is_attention = in.readString();
        this.post_count = in.readString();
    }

    public static final Parcelable.Creator<RecommendListBean> CREATOR = new Parcelable.Creator<RecommendListBean>() {
        @Override
        public RecommendListBean createFromParcel(Parcel source) {
            return new RecommendListBean(source);
        }

        @Override
        public RecommendListBean[] newArray(int size) {
            return new RecommendListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
