/*
 * Summarises a user's answer results: right, wrong and total counts for in-class questions and for
 * homework, a watch_pre_video value, and the two question lists behind those counts. Every count
 * is held as a String, so a caller must parse it before doing arithmetic. writeToParcel emits the
 * six count strings, then the two CourseQuesData lists, then watch_pre_video. The Parcel
 * constructor, reached through CREATOR, reads them back in that order, and it is the only
 * constructor the class declares.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportAnswerInfoBean implements Parcelable {

    private String inclass_right;
    private String inclass_wrong;
    private String inclass_total;
    private String homework_right;
    private String homework_wrong;
    private String homework_total;
    private String watch_pre_video;
    /**
     * Spelled incalss_ques here and in its getter and setter; parcelling does not depend on this
     * name, only on position.
     */
    private List<CourseQuesData> incalss_ques;
    private List<CourseQuesData> homework_ques;

    public String getInclass_right() {
        return inclass_right;
    }

    public void setInclass_right(String inclass_right) {
        this.inclass_right = inclass_right;
    }

    public String getInclass_wrong() {
        return inclass_wrong;
    }

    public void setInclass_wrong(String inclass_wrong) {
        this.inclass_wrong = inclass_wrong;
    }

    public String getInclass_total() {
        return inclass_total;
    }

    public void setInclass_total(String inclass_total) {
        this.inclass_total = inclass_total;
    }

    public String getHomework_right() {
        return homework_right;
    }

    public void setHomework_right(String homework_right) {
        this.homework_right = homework_right;
    }

    public String getHomework_wrong() {
        return homework_wrong;
    }

    public void setHomework_wrong(String homework_wrong) {
        this.homework_wrong = homework_wrong;
    }

    public String getHomework_total() {
        return homework_total;
    }

    public void setHomework_total(String homework_total) {
        this.homework_total = homework_total;
    }

    public List<CourseQuesData> getIncalss_ques() {
        return incalss_ques;
    }

    public void setIncalss_ques(List<CourseQuesData> incalss_ques) {
        this.incalss_ques = incalss_ques;
    }

    public List<CourseQuesData> getHomework_ques() {
        return homework_ques;
    }

    public void setHomework_ques(List<CourseQuesData> homework_ques) {
        this.homework_ques = homework_ques;
    }

    public String getWatch_pre_video() {
        return watch_pre_video;
    }

    public void setWatch_pre_video(String watch_pre_video) {
        this.watch_pre_video = watch_pre_video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inclass_right);
        dest.writeString(this.inclass_wrong);
        dest.writeString(this.inclass_total);
        dest.writeString(this.homework_right);
        dest.writeString(this.homework_wrong);
        dest.writeString(this.homework_total);
        // watch_pre_video is declared before the lists but written after them, so the constructor
        // also reads it last; moving either side alone would shift every later value.
        dest.writeTypedList(this.incalss_ques);
        dest.writeTypedList(this.homework_ques);
        dest.writeString(this.watch_pre_video);
    }

    /**
     * Reads by position; each list is rebuilt through CourseQuesData.CREATOR, and a list written
     * as null comes back as null.
     */
    protected ReportAnswerInfoBean(Parcel in) {
        this.inclass_right = in.readString();
        this.inclass_wrong = in.readString();
        this.inclass_total = in.readString();
        this.homework_right = in.readString();
        this.homework_wrong = in.readString();
        this.homework_total = in.readString();
        this.incalss_ques = in.createTypedArrayList(CourseQuesData.CREATOR);
        this.homework_ques = in.createTypedArrayList(CourseQuesData.CREATOR);
        this.watch_pre_video = in.readString();
    }

    public static final Creator<ReportAnswerInfoBean> CREATOR = new Creator<ReportAnswerInfoBean>() {
        @Override
        public ReportAnswerInfoBean createFromParcel(Parcel source) {
            return new ReportAnswerInfoBean(source);
        }

        @Override
        public ReportAnswerInfoBean[] newArray(int size) {
            return new ReportAnswerInfoBean[size];
        }
    };
}
