/*
 * Carries one message as a Parcelable with three fields. writeToParcel writes two strings and an
 * int, and the Parcel constructor reads them back in the same order and with the same types.
 */
package com.soldetec.www.module_public.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息列表中的一条消息：内容、创建时间（毫秒时间戳字符串）和是否已读（0 为未读）。
 */
public class MessageBean implements Parcelable {

    private String message_info;
    /**
     * A timestamp held as text, so it must be parsed as a number before formatting.
     */
    private String created_at;
    /**
     * Written with writeInt and read with readInt; changing its type means changing both.
     */
    private int is_read;

    public String getMessage_info() {
        return message_info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_read() {
        return is_read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message_info);
        dest.writeString(this.created_at);
        dest.writeInt(this.is_read);
    }

    public MessageBean() {
    }

    /**
     * The order here must match writeToParcel exactly, or values land in the wrong fields.
     */
    protected MessageBean(Parcel in) {
        this.message_info = in.readString();
        this.created_at = in.readString();
        this.is_read = in.readInt();
    }

    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
