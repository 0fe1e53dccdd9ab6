/*
 * Holds one question's row in a CountBean group, carrying report-level counts as well as this
 * question's id and right flag, all as Strings. writeToParcel and the Parcel constructor use an
 * order that differs from the field declarations, starting with ques_id, and only their agreement
 * with each other keeps every value in its field.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuesData implements Parcelable {
    /**
     * ques_count : 2
     * right_count : 0
     * ques_type : select
     * report_id : 91
     * ques_id : 6
     * is_right : 0
     * report_type : 1
     * report_time_long : 0
     */

    private String ques_count;
    private String right_count;
    /**
     * In the sample, ques_type equals the type of the enclosing QuesBean, select.
     */
    private String ques_type;
    private String report_id;
    private String ques_id;
    /**
     * is_right is 0 or 1 in the sample, unlike MkCountQuesBean, which uses y, so compare it as a
     * string rather than as a boolean.
     */
    private String is_right;
    private String report_type;
    private String report_time_long;
    /**
     * ques_number does not appear in the sample and stays null unless set, but it is still
     * parcelled, as the last value.
     */
    private String ques_number;

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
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

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public QuesData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, so a new field must go into the same
        // position here and in the constructor, or every later value shifts.
        dest.writeString(this.ques_id);
        dest.writeString(this.report_id);
        dest.writeString(this.is_right);
        dest.writeString(this.report_type);
        dest.writeString(this.report_time_long);
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_number);
    }

    /**
     * These reads mirror the nine writes above one for one. For example, the fourth read fills
     * report_type because report_type is the fourth value written.
     */
    protected QuesData(Parcel in) {
        this.ques_id = in.readString();
        this.report_id = in.readString();
        this.is_right = in.readString();
        this.report_type = in.readString();
        this.report_time_long = in.readString();
        this.ques_count = in.readString();
        this.right_count = in.readString();
        this.ques_type = in.readString();
        this.ques_number = in.readString();
    }

    public static final Creator<QuesData> CREATOR = new Creator<QuesData>() {
        @Override
        public QuesData createFromParcel(Parcel source) {
            return new QuesData(source);
        }

        @Override
        public QuesData[] newArray(int size) {
            return new QuesData[size];
        }
    };
}
