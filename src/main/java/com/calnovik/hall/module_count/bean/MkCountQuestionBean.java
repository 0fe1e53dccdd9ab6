/*
 * Groups MkCountQuesBean entries under one type label and keeps a score and a countScore string
 * alongside the list. The three strings are parcelled before the list, and the constructor reads
 * them back in that same order, rebuilding the list through MkCountQuesBean.CREATOR.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkCountQuestionBean implements Parcelable {

    /**
     * type : select
     * ques : [{"ques_type":"1","ques_id":"3","ques_score":"22.5","is_right":"y","ques_num":"5"}]
     */
    private List<MkCountQuesBean> ques;
    private String type;
    /**
     * ques_score and countScore do not appear in the sample, so they stay null unless set, and
     * nothing here adds up the scores of the entries in ques.
     */
    private String ques_score;
    private String countScore;

    public List<MkCountQuesBean> getQues() {
        return ques;
    }

    public void setQues(List<MkCountQuesBean> ques) {
        this.ques = ques;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQues_score() {
        return ques_score;
    }

    public void setQues_score(String ques_score) {
        this.ques_score = ques_score;
    }

    public String getCountScore() {
        return countScore;
    }

    public void setCountScore(String countScore) {
        this.countScore = countScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.ques_score);
        dest.writeString(this.countScore);
        // The list is written last, after the strings, even though it is declared first, because
        // the read side follows the write order, not the field order. A null list comes back as
        // null.
        dest.writeTypedList(this.ques);
    }

    public MkCountQuestionBean() {
    }

    protected MkCountQuestionBean(Parcel in) {
        this.type = in.readString();
        this.ques_score = in.readString();
        this.countScore = in.readString();
        this.ques = in.createTypedArrayList(MkCountQuesBean.CREATOR);
    }

    public static final Creator<MkCountQuestionBean> CREATOR = new Creator<MkCountQuestionBean>() {
        @Override
        public MkCountQuestionBean createFromParcel(Parcel source) {
            return new MkCountQuestionBean(source);
        }

        @Override
        public MkCountQuestionBean[] newArray(int size) {
            return new MkCountQuestionBean[size];
        }
    };
}
