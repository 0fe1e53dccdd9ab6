/*
 * Carries a named group of questions through an Android Parcel. writeToParcel writes the group
 * string and then the question list. The Parcel constructor reads them back in that same order
 * using QuestionBean.CREATOR, so the two must change together.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnswerSheetBean implements Parcelable{
    private String group;
    private List<QuestionBean> questionBankBeanList;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<QuestionBean> getQuestionBankBeanList() {
        return questionBankBeanList;
    }

    public void setQuestionBankBeanList(List<QuestionBean> questionBankBeanList) {
        this.questionBankBeanList = questionBankBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group);
        // writeTypedList marks a null list, and createTypedArrayList reads that mark back as null,
        // so a null list comes back null.
        dest.writeTypedList(this.questionBankBeanList);
    }

    public AnswerSheetBean() {
    }

    protected AnswerSheetBean(Parcel in) {
        this.group = in.readString();
        this.questionBankBeanList = in.createTypedArrayList(QuestionBean.CREATOR);
    }

    public static final Parcelable.Creator<AnswerSheetBean> CREATOR = new Parcelable.Creator<AnswerSheetBean>() {
        @Override
        public AnswerSheetBean createFromParcel(Parcel source) {
            return new AnswerSheetBean(source);
        }

        @Override
        public AnswerSheetBean[] newArray(int size) {
            return new AnswerSheetBean[size];
        }
    };
}
