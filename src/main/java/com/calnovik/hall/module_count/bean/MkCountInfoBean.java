/*
 * Holds the summary figures for one paper's result, mixing int, double and String fields.
 * writeToParcel and the Parcel constructor move the nine values in the same order, and avg is the
 * only double among them.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountInfoBean implements Parcelable {

    /**
     * paper_score : 90
     * paper_id : 1
     * point : 0
     * right_count : 2
     * report_time_long : 0
     * year : 2018上半年期末
     * avg : 77
     * defeat : 66.67
     */

    private int paper_score;
    private int paper_id;
    private int point;
    private int right_count;
    /**
     * report_time_long and defeat are Strings, so a value such as 66.67 in the sample reaches
     * callers as text, not as a number.
     */
    private String report_time_long;
    /**
     * paper_name does not appear in the sample but is still parcelled, and it stays null unless
     * set.
     */
    private String paper_name;
    private String year;
    /**
     * avg is a double whose default is 0.0 when nothing sets it, and that default cannot be told
     * apart from a real zero.
     */
    private double avg;
    private String defeat;

    public int getPaper_score() {
        return paper_score;
    }

    public void setPaper_score(int paper_score) {
        this.paper_score = paper_score;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

  /**
   * This no-argument constructor creates an empty instance, which the setters then fill.
   */
  public MkCountInfoBean(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paper_score);
        dest.writeInt(this.paper_id);
        dest.writeInt(this.point);
        dest.writeInt(this.right_count);
        dest.writeString(this.report_time_long);
        dest.writeString(this.paper_name);
        dest.writeString(this.year);
        // writeDouble and readDouble must stay paired. Reading this slot with readInt would
        // consume the wrong width and shift every value after it.
        dest.writeDouble(this.avg);
        dest.writeString(this.defeat);
    }

    protected MkCountInfoBean(Parcel in) {
        this.paper_score = in.readInt();
        this.paper_id = in.readInt();
        this.point = in.readInt();
        this.right_count = in.readInt();
        this.report_time_long = in.readString();
        this.paper_name = in.readString();
        this.year = in.readString();
        this.avg = in.readDouble();
        this.defeat = in.readString();
    }

    /**
     * Parcelable.Creator is written out in full here, but it is the same nested type that the
     * other beans refer to simply as Creator.
     */
    public static final Parcelable.Creator<MkCountInfoBean> CREATOR = new Parcelable.Creator<MkCountInfoBean>() {
        @Override
        public MkCountInfoBean createFromParcel(Parcel source) {
            return new MkCountInfoBean(source);
        }

        @Override
        public MkCountInfoBean[] newArray(int size) {
            return new MkCountInfoBean[size];
        }
    };

    /**
     * describeContents returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
