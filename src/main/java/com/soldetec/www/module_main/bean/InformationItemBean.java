/*
 * One news item with id, title, cover picture, description, author, video, content and click
 * count, made Parcelable so Android can pass it between components. The two Integer fields are
 * written as a presence byte followed by the int, so null can be restored. The six strings sit
 * between those two fields in a fixed order. Getters cover title, picture, description, content,
 * click rate and author, but not id or video.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationItemBean implements Parcelable {

    /**
     * Every field starts at 0 or an empty string, so a fresh object's getters return those values
     * rather than null. After unparcelling, a string that was written as null comes back as null.
     */
    private Integer id = 0;//	    资讯id (number, optional),
    private String information_title = "";//	    资讯标题 (string, optional),
    private String picture = "";//	    资讯封面照片 (string, optional),
    private String desc = "";//	    描述 (string, optional),

    private String author = "";//	    作者 (string, optional),
    private String video = "";//	    视频 (string, optional),
    private String content = "";//	    内容 (string, optional),
    private Integer click_rate = 0;//	    点击率 (number, optional),

    public String getTitle() {
        return information_title;
    }

    public String getPicture() {
        return picture;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public Integer getClickRate() {
        return click_rate;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Reads in the writer's order: the id flag and value, six strings, then the click_rate flag
     * and value. A 0 flag turns the field back into null.
     */
    protected InformationItemBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        information_title = in.readString();
        picture = in.readString();
        desc = in.readString();
        author = in.readString();
        video = in.readString();
        content = in.readString();
        // For click_rate = 120 the parcel ends with byte 1 then int 120; for null it ends with
        // byte 0 and no int.
        if (in.readByte() == 0) {
            click_rate = null;
        } else {
            click_rate = in.readInt();
        }
    }

    public static final Creator<InformationItemBean> CREATOR = new Creator<InformationItemBean>() {
        @Override
        public InformationItemBean createFromParcel(Parcel in) {
            return new InformationItemBean(in);
        }

        @Override
        public InformationItemBean[] newArray(int size) {
            return new InformationItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes the Integer, so the null branch must run first to avoid a
        // NullPointerException.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(information_title);
        dest.writeString(picture);
        dest.writeString(desc);
        dest.writeString(author);
        dest.writeString(video);
        dest.writeString(content);
        // Uses the same presence-byte pattern as id, and the constructor reads it last.
        if (click_rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(click_rate);
        }
    }
}
