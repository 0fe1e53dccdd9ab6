/*
 * Holds an answer report: right, wrong and total counts for in-class questions and for homework,
 * the two question lists, and a watch_pre_video value. writeToParcel writes the six counts, then
 * the in-class list, then the homework list, then watch_pre_video, and the Parcel constructor
 * reads them in the same order, rebuilding both lists through CourseQuesData.CREATOR. All counts
 * are primitive ints, so they start at 0 and can never be null.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The counts, the question lists and watch_pre_video are held as plain fields, and the class does
 * not check that right plus wrong equals total; each setter accepts any int.
 */
public class ReportAnswerInfoBean implements Parcelable {
    private int inclass_right;
    private int inclass_wrong;
    private int inclass_total;
    private int homework_right;
    private int homework_wrong;
    private int homework_total;
    /**
     * Both lists are null until set; a null list is parcelled as null and comes back as null.
     */
    private List<CourseQuesData> inclass_ques;
    private List<CourseQuesData> homework_ques;
    private int watch_pre_video;

    public int getInclass_right() {
        return inclass_right;
    }

    public void setInclass_right(int inclass_right) {
        this.inclass_right = inclass_right;
    }

    public int getInclass_wrong() {
        return inclass_wrong;
    }

    public void setInclass_wrong(int inclass_wrong) {
        this.inclass_wrong = inclass_wrong;
    }

    public int getInclass_total() {
        return inclass_total;
    }

    public void setInclass_total(int inclass_total) {
        this.inclass_total = inclass_total;
    }

    public int getHomework_right() {
        return homework_right;
    }

    public void setHomework_right(int homework_right) {
        this.homework_right = homework_right;
    }

    public int getHomework_wrong() {
        return homework_wrong;
    }

    public void setHomework_wrong(int homework_wrong) {
        this.homework_wrong = homework_wrong;
    }

    public int getHomework_total() {
        return homework_total;
    }

    public void setHomework_total(int homework_total) {
        this.homework_total = homework_total;
    }

    public List<CourseQuesData> getInclass_ques() {
        return inclass_ques;
    }

    public void setInclass_ques(List<CourseQuesData> inclass_ques) {
        this.inclass_ques = inclass_ques;
    }

    public List<CourseQuesData> getHomework_ques() {
        return homework_ques;
    }

    public void setHomework_ques(List<CourseQuesData> homework_ques) {
        this.homework_ques = homework_ques;
    }

    public int getWatch_pre_video() {
        return watch_pre_video;
    }

    public void setWatch_pre_video(int watch_pre_video) {
        this.watch_pre_video = watch_pre_video;
    }

    /**
     * The no-arg constructor leaves the counts at 0 and both lists null.
     */
    public ReportAnswerInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six counts are ints, so a mismatch between this order and the constructor's fails
        // silently. If the constructor read wrong before right, a report with 7 right and 3 wrong
        // would come back as 3 right and 7 wrong.
        dest.writeInt(this.inclass_right);
        dest.writeInt(this.inclass_wrong);
        dest.writeInt(this.inclass_total);
        dest.writeInt(this.homework_right);
        dest.writeInt(this.homework_wrong);
        dest.writeInt(this.homework_total);
        // Both lists hold CourseQuesData, so swapping their order on only one side would swap the
        // in-class and homework questions without any error.
        dest.writeTypedList(this.inclass_ques);
        dest.writeTypedList(this.homework_ques);
        dest.writeInt(this.watch_pre_video);
    }

    protected ReportAnswerInfoBean(Parcel in) {
        this.inclass_right = in.readInt();
        this.inclass_wrong = in.readInt();
        this.inclass_total = in.readInt();
        this.homework_right = in.readInt();
        this.homework_wrong = in.readInt();
        this.homework_total = in.readInt();
        // Rebuilds each element through CourseQuesData.CREATOR into a new ArrayList, in-class
        // first to match the write order.
        this.inclass_ques = in.createTypedArrayList(CourseQuesData.CREATOR);
        this.homework_ques = in.createTypedArrayList(CourseQuesData.CREATOR);
        // Read last because it is written last, after both lists.
        this.watch_pre_video = in.readInt();
    }

    /**
     * The platform uses CREATOR to rebuild instances and arrays; it must stay public static final.
     */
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
