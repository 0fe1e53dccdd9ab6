/*
 * Holds a test question together with its explanation and makes it Parcelable: id, type code,
 * right answer, stem as HTML and text, options, analysis text, attachments and the user's answer.
 * right_answer is the third value in this parcel and user_answer the last. Options and attachments
 * are carried as typed lists through the element classes' CREATORs.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseQuesJXData implements Parcelable {
    private String id;//           	    试题id (integer, optional),
    private String ques_type;//	    试题类型【1=单选题、2=多选题、3=填空题】 (integer, optional),
    private String right_answer;//	    试题正确答案 (string, optional),
    private String ques_stem;//	    试题题干Html代码 (string, optional),
    private String ques_stem_text;//	    试题题干文本 (string, optional),
    private List<QuestionOptionItemData> ques_option;//	    试题选项 (string, optional),
    private String ques_analysis;//	    试题解析文本内容 (string, optional),
    private List<QuesAttachmentBean> ques_attachment;//	    试题附件 (array[string], optional)
    /**
     * Has a getter and a setter like the other fields, and is written as the final string of the
     * parcel.
     */
    private String user_answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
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

    public List<QuesAttachmentBean> getQues_attachment() {
        return ques_attachment;
    }

    public void setQues_attachment(List<QuesAttachmentBean> ques_attachment) {
        this.ques_attachment = ques_attachment;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    /**
     * Reads in the exact order of writeToParcel. right_answer comes third here but sixth in
     * CourseQuesData, so the two parcel layouts cannot be read as each other even though their
     * fields overlap.
     */
    protected CourseQuesJXData(Parcel in) {
        id = in.readString();
        ques_type = in.readString();
        right_answer = in.readString();
        ques_stem = in.readString();
        ques_stem_text = in.readString();
        // Both lists are rebuilt through their element CREATOR. A list that was written as null
        // reads back as null.
        ques_option = in.createTypedArrayList(QuestionOptionItemData.CREATOR);
        ques_analysis = in.readString();
        ques_attachment = in.createTypedArrayList(QuesAttachmentBean.CREATOR);
        user_answer = in.readString();
    }

    /**
     * Android finds this factory by the exact name CREATOR, so the field must stay public, static
     * and final.
     */
    public static final Creator<CourseQuesJXData> CREATOR = new Creator<CourseQuesJXData>() {
        @Override
        public CourseQuesJXData createFromParcel(Parcel in) {
            return new CourseQuesJXData(in);
        }

        @Override
        public CourseQuesJXData[] newArray(int size) {
            return new CourseQuesJXData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values are written in a fixed sequence. A new field has to go into this method and
        // the Parcel constructor at the same position.
        dest.writeString(id);
        dest.writeString(ques_type);
        dest.writeString(right_answer);
        dest.writeString(ques_stem);
        dest.writeString(ques_stem_text);
        dest.writeTypedList(ques_option);
        dest.writeString(ques_analysis);
        dest.writeTypedList(ques_attachment);
        dest.writeString(user_answer);
    }
}
