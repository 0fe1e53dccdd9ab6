/*
 * Flat record of six string fields with getters, setters and Parcel support; each field is kept as
 * a String, even where the value is a count or a flag. The write method and the Parcel constructor
 * form a pair: fields go out and come back strictly one after another in the same order, with no
 * tags, so the two lists must stay aligned.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GambitInfoBean implements Parcelable {

    private String id;
    private String title;
    private String image;
    /**
     * A count carried as text; callers that need a number must parse it and handle null or
     * non-numeric values themselves.
     */
    private String discuss_count;
    private String intro;
    /**
     * A flag kept as a string; this class gives its values no meaning.
     */
    private String is_attention;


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

    public void setImage(String image) {
        this.image = image;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    public void setDiscuss_count(String discuss_count) {
        this.discuss_count = discuss_count;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public GambitInfoBean() {
    }

    /**
     * The order is id, title, image, discuss_count, intro, is_attention. Adding or moving a field
     * here needs the same change in the constructor below, or each later field is read into the
     * wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.discuss_count);
        dest.writeString(this.intro);
        dest.writeString(this.is_attention);
    }

    /**
     * writeString and readString both carry null, so a missing field stays null after the round
     * trip.
     */
    protected GambitInfoBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.discuss_count = in.readString();
        this.intro = in.readString();
        this.is_attention = in.readString();
    }

    public static final Creator<GambitInfoBean> CREATOR = new Creator<GambitInfoBean>() {
        @Override
        public GambitInfoBean createFromParcel(Parcel source) {
            return new GambitInfoBean(source);
        }

        @Override
        public GambitInfoBean[] newArray(int size) {
            return new GambitInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
