/*
 * Holds the summary figures of one count report, with every value kept as a String, so any numeric
 * use needs parsing. writeToParcel and the Parcel constructor move the nine fields in one fixed
 * order. In the sample, right_count 1 out of ques_count 3 agrees with correct_rate 33.33, and
 * correct_rate plus error_rate makes 100, but nothing here computes or checks these figures.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CountData implements Parcelable {

    /**
     * ques_count : 3
     * right_count : 1
     * report_type : 1
     * report_time_long : 120
     * correct_rate : 33.33
     * error_rate : 66.67
     * report_id : 91
     */

    private String ques_count;
    private String right_count;
    private String report_type;
    private String report_time_long;
    private String correct_rate;
    private String error_rate;
    private String report_id;
    /**
     * beat_rate and user_all_reta do not appear in the sample above, so they stay null unless the
     * response or a setter fills them.
     */
    private String beat_rate;
    private String user_all_reta;

    public String getBeat_rate() {
        return beat_rate;
    }

    public void setBeat_rate(String beat_rate) {
        this.beat_rate = beat_rate;
    }

    public String getUser_all_reta() {
        return user_all_reta;
    }

    public void setUser_all_reta(String user_all_reta) {
        this.user_all_reta = user_all_reta;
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

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getError_rate() {
        return error_rate;
    }

    public void setError_rate(String error_rate) {
        this.error_rate = error_rate;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor one for one. Inserting a field
        // on one side only would shift every later value into the wrong field.
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeString(this.report_type);
        dest.writeString(this.report_time_long);
        dest.writeString(this.correct_rate);
        dest.writeString(this.error_rate);
        dest.writeString(this.report_id);
        dest.writeString(this.beat_rate);
        dest.writeString(this.user_all_reta);
    }

    public CountData() {
    }

    /**
     * Reads back in the order that writeToParcel used. readString returns null for any field that
     * was written as null, so missing values stay missing after the round trip.
     */
    protected CountData(Parcel in) {
        this.ques_count = in.readString();
        this.right_count = in.readString();
        this.report_type = in.readString();
        this.report_time_long = in.readString();
        this.correct_rate = in.readString();
        this.error_rate = in.readString();
        this.report_id = in.readString();
        this.beat_rate = in.readString();
        this.user_all_reta = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a CountData, for example when CountBean calls
     * readParcelable.
     */
    public static final Creator<CountData> CREATOR = new Creator<CountData>() {
        @Override
        public CountData createFromParcel(Parcel source) {
            return new CountData(source);
        }

        @Override
        public CountData[] newArray(int size) {
            return new CountData[size];
        }
    };
}
