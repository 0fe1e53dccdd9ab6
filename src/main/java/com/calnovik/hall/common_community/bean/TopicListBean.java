/*
 * Holds one post with author fields, text, images, video, topic and user lists, follow and praise
 * flags and three counts, and makes it Parcelable so a post can be handed to another screen. The
 * Parcel constructor and writeToParcel walk all nineteen fields in one fixed order, and CREATOR
 * ties them together for Android's unparcelling. The GambitUrlBean and UserUrlBean lists are
 * written as typed lists, so both element types must themselves be Parcelable and expose a
 * CREATOR.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicListBean implements Parcelable {

    private String id;
    private String user_id;
    private String user_name;
    private String avatar;
    private String grade;
    private String college_name;
    private String created_at;
    private String title;
    private String info;
    private List<String> images_url;
    private String video_url;
    private List<GambitUrlBean> gambit_url;
    private List<UserUrlBean> users_url;
    private String is_attention;
    private String is_praise;
    private String praise_count;
    private String share_count;
    private String comment_count;
    private int isOfficial;

    public TopicListBean() {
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

    public String getAvatar() {
        return avatar;
    }

    public String getGrade() {
        return grade;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getImages_url() {
        return images_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<GambitUrlBean> getGambit_url() {
        return gambit_url;
    }

    public List<UserUrlBean> getUsers_url() {
        return users_url;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so swapping two lines on one side quietly moves one field's value into another, and a
     * missing or extra read shifts every field after it.
     */
    protected TopicListBean(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.avatar = in.readString();
        this.grade = in.readString();
        this.college_name = in.readString();
        this.created_at = in.readString();
        this.title = in.readString();
        this.info = in.readString();
        // createStringArrayList gives back null when writeStringList was given null, so a null
        // images_url stays null after the round trip.
        this.images_url = in.createStringArrayList();
        this.video_url = in.readString();
        // Typed lists need the element type's CREATOR; a null list written with writeTypedList
        // also comes back as null here.
        this.gambit_url = in.createTypedArrayList(GambitUrlBean.CREATOR);
        this.users_url = in.createTypedArrayList(UserUrlBean.CREATOR);
        this.is_attention = in.readString();
        this.is_praise = in.readString();
        this.praise_count = in.readString();
        this.share_count = in.readString();
        this.comment_count = in.readString();
        // Read last and as an int, to match the final writeInt.
        this.isOfficial = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.avatar);
        dest.writeString(this.grade);
        dest.writeString(this.college_name);
        dest.writeString(this.created_at);
        dest.writeString(this.title);
        dest.writeString(this.info);
        // Lists use the list writers rather than writeString and must be read back with the
        // matching create methods in the constructor.
        dest.writeStringList(this.images_url);
        dest.writeString(this.video_url);
        dest.writeTypedList(this.gambit_url);
        dest.writeTypedList(this.users_url);
        dest.writeString(this.is_attention);
        dest.writeString(this.is_praise);
        dest.writeString(this.praise_count);
        dest.writeString(this.share_count);
        dest.writeString(this.comment_count);
        // Written last; a new field has to be added at the same position both here and in the
        // constructor to keep the two in step.
        dest.writeInt(this.isOfficial);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR; newArray lets it build TopicListBean arrays
     * when an array of posts is unparcelled.
     */
    public static final Creator<TopicListBean> CREATOR = new Creator<TopicListBean>() {
        @Override
        public TopicListBean createFromParcel(Parcel source) {
            return new TopicListBean(source);
        }

        @Override
        public TopicListBean[] newArray(int size) {
            return new TopicListBean[size];
        }
    };
}
