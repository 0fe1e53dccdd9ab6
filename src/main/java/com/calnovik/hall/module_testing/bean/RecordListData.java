/*
 * Holds one record row of ten string fields, including the ques, right and not counts, and makes
 * it Parcelable so lists of rows can be nested inside RecordStatusData. Every count and flag is a
 * String, so callers parse them before doing arithmetic. writeToParcel and the Parcel constructor
 * walk the ten fields in one shared order, and that order is the only thing tying parcel contents
 * to fields.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordListData implements Parcelable {
    private String id;
    private String paper_id;
    private String report_type;
    /**
     * Stored as text, so a caller wanting a number parses it; Integer.parseInt throws on null or
     * on non-numeric content such as an empty string.
     */
    private String ques_count;
    private String right_count;
    private String not_count;
    private String is_sub;
    private String name;
    private String year;
    private String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getQues_count() {
        return ques_count;
    }

    public void setQues_count(String ques_count) {
        this.ques_count = ques_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    public String getNot_count() {
        return not_count;
    }

    public void setNot_count(String not_count) {
        this.not_count = not_count;
    }

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.paper_id);
        dest.writeString(this.report_type);
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeString(this.not_count);
        dest.writeString(this.is_sub);
        dest.writeString(this.name);
        dest.writeString(this.year);
        dest.writeString(this.created_at);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public RecordListData() {
    }

    /**
     * Must read the ten strings in exactly the write order. The parcel holds no field names, so a
     * mismatch shifts values into the wrong fields rather than failing.
     */
    protected RecordListData(Parcel in) {
        this.id = in.readString();
        this.paper_id = in.readString();
        this.report_type = in.readString();
        this.ques_count = in.readString();
        this.right_count = in.readString();
        this.not_count = in.readString();
        this.is_sub = in.readString();
        this.name = in.readString();
        this.year = in.readString();
        this.created_at = in.readString();
    }

    public static final Parcelable.Creator<RecordListData> CREATOR = new Parcelable.Creator<RecordListData>() {
        @Override
        public RecordListData createFromParcel(Parcel source) {
            return new RecordListData(source);
        }

        @Override
        public RecordListData[] newArray(int size) {
            return new RecordListData[size];
        }
    };
}
