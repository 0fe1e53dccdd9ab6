/*
 * One row of the getDisCenterList result: eleven string fields with plain accessors, made
 * Parcelable so a row can be written into a Parcel and rebuilt through CREATOR, including as an
 * element of DisCenterBean's typed list.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DisCenterData implements Parcelable {

    /**
     * Every field, including ids, counts, prices and proportion, is a String, so values keep their
     * exact text and any arithmetic or sorting must parse them first; compared as text, "10" sorts
     * before "9".
     */
    private String id;
    private String proportion;
    private String created_at;
    private String title;
    private String price;
    private String states;
    private String course_cover;
    private String course_basis_id;
    private String transaction_count;
    private String divide_into_total;
    private String grade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(String course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public String getTransaction_count() {
        return transaction_count;
    }

    public void setTransaction_count(String transaction_count) {
        this.transaction_count = transaction_count;
    }

    public String getDivide_into_total() {
        return divide_into_total;
    }

    public void setDivide_into_total(String divide_into_total) {
        this.divide_into_total = divide_into_total;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These eleven writes define the layout the Parcel constructor reads back, and the order
        // must stay the same on both sides. A new field has to go in at the same position in both
        // places, otherwise every later field shifts by one; for example, title would be read into
        // price.
        dest.writeString(this.id);
        dest.writeString(this.proportion);
        dest.writeString(this.created_at);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.states);
        dest.writeString(this.course_cover);
        dest.writeString(this.course_basis_id);
        dest.writeString(this.transaction_count);
        dest.writeString(this.divide_into_total);
        dest.writeString(this.grade);
    }

    public DisCenterData() {
    }

    /**
     * Reads exactly eleven strings. It is called by CREATOR, which DisCenterBean's
     * createTypedArrayList uses for each list element.
     */
    protected DisCenterData(Parcel in) {
        this.id = in.readString();
        this.proportion = in.readString();
        this.created_at = in.readString();
        this.title = in.readString();
        this.price = in.readString();
        this.states = in.readString();
        this.course_cover = in.readString();
        this.course_basis_id = in.readString();
        this.transaction_count = in.readString();
        this.divide_into_total = in.readString();
        this.grade = in.readString();
    }

    /**
     * Used for single objects and, through DisCenterBean, for every element of its list; newArray
     * returns an array of nulls.
     */
    public static final Creator<DisCenterData> CREATOR = new Creator<DisCenterData>() {
        @Override
        public DisCenterData createFromParcel(Parcel source) {
            return new DisCenterData(source);
        }

        @Override
        public DisCenterData[] newArray(int size) {
            return new DisCenterData[size];
        }
    };
}
