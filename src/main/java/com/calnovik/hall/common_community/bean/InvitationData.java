/*
 * A post with author, time, text, images, video, attached GambitData and UserUrlBean lists, and
 * four int flags, passed between components as a Parcel of 17 fields. Up to users_url its layout
 * matches CommuntityNewsData, except that nickName takes the place of user_name; it then ends with
 * four ints instead of a mix of strings and ints.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvitationData implements Parcelable {

    private String id;
    private String user_id;
    private String nickName;
    private String avatar;
    private String grade;
    private String college_name;
    private String created_at;
    private String title;
    private String info;
    private List<String> images_url;
    /**
     * video_url is a single string, while images can be several and are held in images_url.
     */
    private String video_url;
    private List<GambitData> gambit_url;
    private List<UserUrlBean> users_url;
    /**
     * is_praise, is_collect, isMine and isOfficial are ints; the code sets no range for them, and
     * all but isOfficial have setters.
     */
    private int is_praise;
    private int is_collect;
    private int isMine;
    private int isOfficial;

    public InvitationData() {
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

    public String getNickName() {
        return nickName;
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

    public List<GambitData> getGambit_url() {
        return gambit_url;
    }

    public List<UserUrlBean> getUsers_url() {
        return users_url;
    }

    public int getIs_praise() {
        return is_praise;
    }

    /**
     * The three flag setters each change only their own field; none of them touches another flag.
     */
    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIsMine() {
        return isMine;
    }

    public void setIsMine(int isMine) {
        this.isMine = isMine;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    protected InvitationData(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.grade = in.readString();
        this.college_name = in.readString();
        this.created_at = in.readString();
        this.title = in.readString();
        this.info = in.readString();
        // Both list reads return null when null was written, because the writer records a count of
        // -1.
        this.images_url = in.createStringArrayList();
        this.video_url = in.readString();
        // The nested lists use GambitData.CREATOR and UserUrlBean.CREATOR, so those classes' own
        // field orders are part of this layout.
        this.gambit_url = in.createTypedArrayList(GambitData.CREATOR);
        this.users_url = in.createTypedArrayList(UserUrlBean.CREATOR);
        // The four ints follow the lists in the fixed order is_praise, is_collect, isMine,
        // isOfficial; a swap would raise no error but would mix up the flags.
        this.is_praise = in.readInt();
        this.is_collect = in.readInt();
        this.isMine = in.readInt();
        this.isOfficial = in.readInt();
    }

    /**
     * Must stay the exact mirror of the Parcel constructor; add any new field at the same position
     * on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.grade);
        dest.writeString(this.college_name);
        dest.writeString(this.created_at);
        dest.writeString(this.title);
        dest.writeString(this.info);
        dest.writeStringList(this.images_url);
        dest.writeString(this.video_url);
        dest.writeTypedList(this.gambit_url);
        dest.writeTypedList(this.users_url);
        dest.writeInt(this.is_praise);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.isMine);
        dest.writeInt(this.isOfficial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds posts and arrays of posts through this object.
     */
    public static final Creator<InvitationData> CREATOR = new Creator<InvitationData>() {
        @Override
        public InvitationData createFromParcel(Parcel source) {
            return new InvitationData(source);
        }

        @Override
        public InvitationData[] newArray(int size) {
            return new InvitationData[size];
        }
    };
}
