/*
 * Holds one comment as five strings, with grade kept as text, and makes it Parcelable;
 * CommentsBean relies on its CREATOR to rebuild each list item.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条课程评价：昵称、头像、内容、评分 grade、时间（秒）。
 */
public class CommentsData implements Parcelable {

    private String user_nickname;
    private String avatar;
    private String content;
    private String grade;
    private String created_at;

    public CommentsData() {
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getGrade() {
        return grade;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; reading grade before content
     * would swap the comment text and the rating.
     */
    protected CommentsData(Parcel in) {
        user_nickname = in.readString();
        avatar = in.readString();
        content = in.readString();
        grade = in.readString();
        created_at = in.readString();
    }

    /**
     * Writes nickname, avatar, content, grade and time in that fixed order, which the Parcel
     * constructor must mirror.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_nickname);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(grade);
        dest.writeString(created_at);
    }

    /**
     * Returns 0 as no file descriptors are stored.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentsData> CREATOR = new Creator<CommentsData>() {
        @Override
        public CommentsData createFromParcel(Parcel in) {
            return new CommentsData(in);
        }

        @Override
        public CommentsData[] newArray(int size) {
            return new CommentsData[size];
        }
    };
}
