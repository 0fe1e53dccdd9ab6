/*
 * An entry with id, title, image, intro and discuss count, carried as five strings in a Parcel;
 * ClassifyListBean rebuilds lists of it through CREATOR.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyGambitListBean implements Parcelable {

    private String id;
    private String title;
    private String image;
    private String intro;
    /**
     * The count is a String, so any arithmetic on it needs parsing first.
     */
    private String discuss_count;

    public ClassifyGambitListBean() {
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

    /**
     * image, intro and discuss_count have no setters; in the code shown only the Parcel
     * constructor assigns them.
     */
    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    /**
     * Field order here must match writeToParcel exactly; all five are strings, so a mismatch is
     * not detected and values land in the wrong fields.
     */
    protected ClassifyGambitListBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.intro = in.readString();
        this.discuss_count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.intro);
        dest.writeString(this.discuss_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassifyGambitListBean> CREATOR = new Creator<ClassifyGambitListBean>() {
        @Override
        public ClassifyGambitListBean createFromParcel(Parcel source) {
            return new ClassifyGambitListBean(source);
        }

        @Override
        public ClassifyGambitListBean[] newArray(int size) {
            return new ClassifyGambitListBean[size];
        }
    };
}
