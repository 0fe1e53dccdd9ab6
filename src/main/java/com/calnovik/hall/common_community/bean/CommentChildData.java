/*
 * A reply inside a comment: the sender's id and name, the name it answers and its text;
 * CommentData rebuilds its reply_list through this class's CREATOR.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentChildData implements Parcelable {

    private String id;
    /**
     * The sender has both an id and a display name, while the addressee has only a name.
     */
    private String from_user_id;
    private String from_user_name;
    private String to_user_name;
    private String content;

    public CommentChildData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; an id swapped with a name
     * would not fail, it would only show wrong data.
     */
    protected CommentChildData(Parcel in) {
        this.id = in.readString();
        this.from_user_id = in.readString();
        this.from_user_name = in.readString();
        this.to_user_name = in.readString();
        this.content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.from_user_id);
        dest.writeString(this.from_user_name);
        dest.writeString(this.to_user_name);
        dest.writeString(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CommentData.reply_list is read through this CREATOR, so changing this field layout changes
     * how every parcelled comment is decoded.
     */
    public static final Creator<CommentChildData> CREATOR = new Creator<CommentChildData>() {
        @Override
        public CommentChildData createFromParcel(Parcel source) {
            return new CommentChildData(source);
        }

        @Override
        public CommentChildData[] newArray(int size) {
            return new CommentChildData[size];
        }
    };
}
