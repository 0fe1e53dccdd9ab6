/*
 * Holds one news item as strings plus a boxed Integer: ids, title, picture, view and forward
 * counts, summary, author and a stick marker. It implements Parcelable. The first six fields have
 * setters, but desc, author and is_stick have none, so within this class only the Parcel
 * constructor and the field initializer assign them. writeToParcel and the Parcel constructor walk
 * all nine fields in the same order.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsItemData implements Parcelable {
    private String id; //此条新闻id
    private String classify_id; //分类id
    private String information_title; // 新闻标题
    private String picture; //图片
    private String click_rate; //浏览数
    private String place; //转发数
    private String desc; //简要
    private String author;
    /**
     * Starts at 0, so an item whose value is never assigned reports 0. Because it is boxed, it
     * comes back null from a Parcel if null was written.
     */
    private Integer is_stick = 0;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getClick_rate() {
        return click_rate;
    }

    public void setClick_rate(String click_rate) {
        this.click_rate = click_rate;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Exposes the desc field under a different name.
     */
    public String getAbstract(){
        return  desc;
    }

    public String getAuthor(){
        return author;
    }

    /**
     * Returns the boxed value. A caller that unboxes it to int gets a NullPointerException when it
     * is null.
     */
    public Integer getStick(){
        return is_stick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.classify_id);
        dest.writeString(this.information_title);
        dest.writeString(this.picture);
        dest.writeString(this.click_rate);
        dest.writeString(this.place);
        dest.writeString(this.desc);
        dest.writeString(this.author);
        // writeValue stores a type tag before the number, so a null is kept as null instead of
        // turning into 0.
        dest.writeValue(this.is_stick);
    }

    /**
     * Reads the same fields, in the same order as writeToParcel.
     */
    protected NewsItemData(Parcel in) {
        this.id = in.readString();
        this.classify_id = in.readString();
        this.information_title = in.readString();
        this.picture = in.readString();
        this.click_rate = in.readString();
        this.place = in.readString();
        this.desc = in.readString();
        this.author = in.readString();
        // readValue returns Object. The cast matches the Integer tag written by writeToParcel, or
        // passes null through.
        this.is_stick = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<NewsItemData> CREATOR = new Creator<NewsItemData>() {
        @Override
        public NewsItemData createFromParcel(Parcel source) {
            return new NewsItemData(source);
        }

        @Override
        public NewsItemData[] newArray(int size) {
            return new NewsItemData[size];
        }
    };
}
