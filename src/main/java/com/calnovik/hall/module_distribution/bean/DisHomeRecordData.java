/*
 * One entry in the DisHomeRecordBean list: seven scalar strings plus two string lists, user_id and
 * order_number, with accessors and Parcelable support. The class has only a protected Parcel
 * constructor, so code outside the package that is not a subclass cannot create instances with
 * new.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DisHomeRecordData implements Parcelable {

    /**
     * user_id and order_number are lists, so one record can carry several user ids and order
     * numbers; this class does not tie the sizes of the two lists together.
     */
    private List<String> user_id;
    private String deneralize_id;
    private String total_price;
    private String divide_into;
    private List<String> order_number;
    private String course_cover;
    private String course_price;
    private String total_count;
    private String title;

    public List<String> getUser_id() {
        return user_id;
    }

    public void setUser_id(List<String> user_id) {
        this.user_id = user_id;
    }

    public String getDeneralize_id() {
        return deneralize_id;
    }

    public void setDeneralize_id(String deneralize_id) {
        this.deneralize_id = deneralize_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getDivide_into() {
        return divide_into;
    }

    public void setDivide_into(String divide_into) {
        this.divide_into = divide_into;
    }

    public List<String> getOrder_number() {
        return order_number;
    }

    public void setOrder_number(List<String> order_number) {
        this.order_number = order_number;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList writes the list size and then each string; a null list becomes -1, which
        // createStringArrayList reads back as null. All nine writes must keep the order the Parcel
        // constructor reads in.
        dest.writeStringList(this.user_id);
        dest.writeString(this.deneralize_id);
        dest.writeString(this.total_price);
        dest.writeString(this.divide_into);
        dest.writeStringList(this.order_number);
        dest.writeString(this.course_cover);
        dest.writeString(this.course_price);
        dest.writeString(this.total_count);
        dest.writeString(this.title);
    }

    /**
     * The only constructor. It reads the two lists and the seven strings in exactly the order
     * writeToParcel wrote them.
     */
    protected DisHomeRecordData(Parcel in) {
        this.user_id = in.createStringArrayList();
        this.deneralize_id = in.readString();
        this.total_price = in.readString();
        this.divide_into = in.readString();
        this.order_number = in.createStringArrayList();
        this.course_cover = in.readString();
        this.course_price = in.readString();
        this.total_count = in.readString();
        this.title = in.readString();
    }

    /**
     * DisHomeRecordBean's createTypedArrayList uses this creator to rebuild each element of its
     * list.
     */
    public static final Creator<DisHomeRecordData> CREATOR = new Creator<DisHomeRecordData>() {
        @Override
        public DisHomeRecordData createFromParcel(Parcel source) {
            return new DisHomeRecordData(source);
        }

        @Override
        public DisHomeRecordData[] newArray(int size) {
            return new DisHomeRecordData[size];
        }
    };
}
