/*
 * Holds one period under a chapter entry: the period id, the chapter id it belongs to, a
 * start_play string and a nested ReportAnswerInfoBean. writeToParcel writes the three strings and
 * then the nested object. The Parcel constructor reads them back in that order.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportPeriodsBean implements Parcelable {

    private String periods_id;
    private String course_chapter_id;
    private String start_play;
    /**
     * Nested object that is written with writeParcelable, so it can be null.
     */
    private ReportAnswerInfoBean answer_info;

    public String getPeriods_id() {
        return periods_id;
    }

    public void setPeriods_id(String periods_id) {
        this.periods_id = periods_id;
    }

    public String getCourse_chapter_id() {
        return course_chapter_id;
    }

    public void setCourse_chapter_id(String course_chapter_id) {
        this.course_chapter_id = course_chapter_id;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public ReportAnswerInfoBean getAnswer_info() {
        return answer_info;
    }

    public void setAnswer_info(ReportAnswerInfoBean answer_info) {
        this.answer_info = answer_info;
    }

    protected ReportPeriodsBean(Parcel in) {
        periods_id = in.readString();
        course_chapter_id = in.readString();
        start_play = in.readString();
        // readParcelable needs a class loader to find the class name that writeParcelable stored.
        // A null answer_info written on the other side reads back as null.
        answer_info = in.readParcelable(ReportAnswerInfoBean.class.getClassLoader());
    }

    public static final Creator<ReportPeriodsBean> CREATOR = new Creator<ReportPeriodsBean>() {
        @Override
        public ReportPeriodsBean createFromParcel(Parcel in) {
            return new ReportPeriodsBean(in);
        }

        @Override
        public ReportPeriodsBean[] newArray(int size) {
            return new ReportPeriodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(periods_id);
        parcel.writeString(course_chapter_id);
        parcel.writeString(start_play);
        // The flags received in i are passed through to the nested object's own writeToParcel.
        parcel.writeParcelable(answer_info, i);
    }
}
