/*
 * Carries one question's strings and its two lists, options and attachments, through a Parcel. The
 * write order is id, stem, stem text, options, analysis, right answer, user answer and
 * attachments, and the Parcel constructor reads the same sequence. A new field must therefore go
 * in the same slot on both sides. Options and attachments are typed lists rebuilt with
 * QuestionOptionItemData.CREATOR and QuesAttachmentBean.CREATOR, so both element types must be
 * Parcelable. No no-argument constructor is declared.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseQuesData implements Parcelable {
    private String ques_id;//题目ID
    private String ques_stem;//题干
    private String ques_stem_text;
    private List<QuestionOptionItemData> ques_option;//题干选项
    private String ques_analysis;//题解
    private String right_answer;//正确答案
    private String user_answer;   //我的答案
    private List<QuesAttachmentBean> ques_attachment;

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public String getQues_stem_text() {
        return ques_stem_text;
    }

    public void setQues_stem_text(String ques_stem_text) {
        this.ques_stem_text = ques_stem_text;
    }

    public List<QuestionOptionItemData> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuestionOptionItemData> ques_option) {
        this.ques_option = ques_option;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public List<QuesAttachmentBean> getQues_attachment() {
        return ques_attachment;
    }

    public void setQues_attachment(List<QuesAttachmentBean> ques_attachment) {
        this.ques_attachment = ques_attachment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        // The options list sits between two strings. Moving it on only one side would make the
        // reader parse string data as a list header.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.right_answer);
        dest.writeString(this.user_answer);
        dest.writeTypedList(this.ques_attachment);
    }

    protected CourseQuesData(Parcel in) {
        this.ques_id = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        // A null list written by writeTypedList comes back as null, not empty, so callers of the
        // getters still need a null check.
        this.ques_option = in.createTypedArrayList(QuestionOptionItemData.CREATOR);
        this.ques_analysis = in.readString();
        this.right_answer = in.readString();
        this.user_answer = in.readString();
        this.ques_attachment = in.createTypedArrayList(QuesAttachmentBean.CREATOR);
    }

    public static final Parcelable.Creator<CourseQuesData> CREATOR = new Parcelable.Creator<CourseQuesData>() {
        @Override
        public CourseQuesData createFromParcel(Parcel source) {
            return new CourseQuesData(source);
        }

        @Override
        public CourseQuesData[] newArray(int size) {
            return new CourseQuesData[size];
        }
    };
}
