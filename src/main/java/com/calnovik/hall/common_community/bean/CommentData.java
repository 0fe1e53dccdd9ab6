package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A comment with its author, time, text, images, praise state and nested replies, passed between
 * components as a Parcel; the layout is strings first, then the image list, three ints and finally
 * the list of CommentChildData replies.
 */
public class CommentData implements Parcelable {

    private String id;
    private String user_id;
    /**
     * Both user_name and nickName are kept, and getUser_name and getNickName return them
     * separately, so a caller chooses which one to display.
     */
    private String user_name;
    private String nickName;
    private String avatar;
    private String created_at;
    private String info;
    private List<String> images_url;
    /**
     * Stored as an int, not a boolean; the code here places no limit on its values.
     */
    private int is_praise;
    private int praise_count;
    private int isOfficial;
    private List<CommentChildData> reply_list;

    public CommentData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getImages_url() {
        return images_url;
    }

    public int getIs_praise() {
        return is_praise;
    }

    /**
     * setIs_praise and setPraise_count are independent: changing one never updates the other.
     */
    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public List<CommentChildData> getReply_list() {
        return reply_list;
    }

    protected CommentData(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.created_at = in.readString();
        this.info = in.readString();
        // A null image list was written as -1 and comes back null, so getImages_url can return
        // null.
        this.images_url = in.createStringArrayList();
        this.is_praise = in.readInt();
        this.praise_count = in.readInt();
        // The three ints are read in the same sequence they are written (is_praise, praise_count,
        // isOfficial); swapping two would not fail but would mix up praise and official values.
        this.isOfficial = in.readInt();
        // Replies are rebuilt through CommentChildData.CREATOR, so that class's field order is
        // also part of this Parcel's layout.
        this.reply_list = in.createTypedArrayList(CommentChildData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.created_at);
        dest.writeString(this.info);
        dest.writeStringList(this.images_url);
        dest.writeInt(this.is_praise);
        dest.writeInt(this.praise_count);
        dest.writeInt(this.isOfficial);
        dest.writeTypedList(this.reply_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
