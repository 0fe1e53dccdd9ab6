/*
 * Holds eight string fields for one item of ClassFlyTxtBean's course_list. ClassFlyTxtBean writes
 * these items as a typed list, which calls writeToParcel on each item, and it rebuilds them
 * through CREATOR. Every field is a String, so counts and price arrive as text. Any field that was
 * never set stays null, and that null is also what the Parcel round trip returns.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassFlyTxtData implements Parcelable {

    /**
     * Counts and price are strings, so a value such as "12" must be parsed before any numeric
     * comparison. Compared as text, "9" sorts after "12".
     */
    private String course_classify_id;
    private String course_type_name;
    private String send_name;
    private String first_name;
    private String order_count;
    private String course_count;
    private String price;
    private String course_type;


    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public String getCourse_type_name() {
        return course_type_name;
    }

    public void setCourse_type_name(String course_type_name) {
        this.course_type_name = course_type_name;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight strings go out in a fixed order. The Parcel constructor must read them back in exactly
     * this order. Because all are strings, a mismatch would not fail, it would only put values
     * into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.course_classify_id);
        dest.writeString(this.course_type_name);
        dest.writeString(this.send_name);
        dest.writeString(this.first_name);
        dest.writeString(this.order_count);
        dest.writeString(this.course_count);
        dest.writeString(this.price);
        dest.writeString(this.course_type);
    }

    /**
     * Declaring the Parcel constructor removes Java's default constructor, so this one keeps new
     * ClassFlyTxtData() possible. All eight fields start null.
     */
    public ClassFlyTxtData() {
    }

    /**
     * Reads in writeToParcel's order, course_classify_id first and course_type last.
     */
    protected ClassFlyTxtData(Parcel in) {
        this.course_classify_id = in.readString();
        this.course_type_name = in.readString();
        this.send_name = in.readString();
        this.first_name = in.readString();
        this.order_count = in.readString();
        this.course_count = in.readString();
        this.price = in.readString();
        this.course_type = in.readString();
    }

    /**
     * ClassFlyTxtBean passes this creator to createTypedArrayList, and Android's readParcelable
     * looks for a static field with exactly this name.
     */
    public static final Creator<ClassFlyTxtData> CREATOR = new Creator<ClassFlyTxtData>() {
        @Override
        public ClassFlyTxtData createFromParcel(Parcel source) {
            return new ClassFlyTxtData(source);
        }

        // Returns an array of nulls of the requested size, and the caller fills the slots.
        @Override
        public ClassFlyTxtData[] newArray(int size) {
            return new ClassFlyTxtData[size];
        }
    };
}
