/*
 * Pairs one CommentData held in comment_info with a reply_list of CommentChildData, and flattens
 * both into an Android Parcel and back.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentListBean implements Parcelable {

    private CommentData comment_info;
    private List<CommentChildData> reply_list;

    public CommentData getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentData comment_info) {
        this.comment_info = comment_info;
    }

    public List<CommentChildData> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<CommentChildData> reply_list) {
        this.reply_list = reply_list;
    }

    public CommentListBean() {
    }

    /**
     * Reads comment_info through CommentData's class loader before the typed reply_list, in the
     * same order writeToParcel writes them; a null comment_info comes back null.
     */
    protected CommentListBean(Parcel in) {
        this.comment_info = in.readParcelable(CommentData.class.getClassLoader());
        this.reply_list = in.createTypedArrayList(CommentChildData.CREATOR);
    }

    /**
     * Lets Android rebuild CommentListBean instances and arrays from a Parcel.
     */
    public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
        @Override
        public CommentListBean createFromParcel(Parcel source) {
            return new CommentListBean(source);
        }

        @Override
        public CommentListBean[] newArray(int size) {
            return new CommentListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records comment_info's class name before its data, and writeTypedList then
     * writes a count followed by each reply.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.comment_info, flags);
        dest.writeTypedList(this.reply_list);
    }
}
