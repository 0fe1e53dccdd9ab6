/*
 * An item with id, title, image, classifyName and two counts, all strings, passed between
 * components as a Parcel; writeToParcel and the Parcel constructor list the six fields in one
 * shared order.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeRecommendBean implements Parcelable {

    private String id;
    private String title;
    private String image;
    private String classifyName;
    /**
     * postCount and commentCount are Strings, so showing them needs no conversion, but any
     * arithmetic needs parsing first.
     */
    private String postCount;
    private String commentCount;

    public HomeRecommendBean() {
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

    public String getImage() {
        return image;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * commentCount is the only count with a setter; in the code shown postCount is set only from a
     * Parcel.
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Reads the six strings in the order written; because all share one type, a misordered read
     * shifts values into the wrong fields without any error.
     */
    protected HomeRecommendBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.classifyName = in.readString();
        this.postCount = in.readString();
        this.commentCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.classifyName);
        dest.writeString(this.postCount);
        dest.writeString(this.commentCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeRecommendBean> CREATOR = new Creator<HomeRecommendBean>() {
        @Override
        public HomeRecommendBean createFromParcel(Parcel source) {
            return new HomeRecommendBean(source);
        }

        @Override
        public HomeRecommendBean[] newArray(int size) {
            return new HomeRecommendBean[size];
        }
    };
}
