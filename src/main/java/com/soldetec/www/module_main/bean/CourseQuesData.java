/*
 * Holds one test question and makes it Parcelable: id, type code, stem as HTML and as plain text,
 * the options, the right answer and attachments. The option and attachment lists travel as typed
 * lists through the CREATORs of QuestionOptionItemData and QuesAttachmentBean, so both element
 * classes need a CREATOR. writeToParcel and the Parcel constructor handle the seven fields in the
 * same order.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseQuesData implements Parcelable {
    private String id;//           	    试题id (integer, optional),
    private String ques_type;//	    试题类型【1=单选题、2=多选题、3=填空题】 (integer, optional),
    private String ques_stem;//	    试题题干Html代码 (string, optional),
    private String ques_stem_text;//	    试题题干文本 (string, optional),
    private List<QuestionOptionItemData> ques_option;//	    试题选项title内容 (string, optional),
    private String right_answer;//	    试题正确答案 (string, optional),
    private List<QuesAttachmentBean> ques_attachment;//	    试题附件 (array[string], optional)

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

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public List<QuesAttachmentBean> getQues_attachment() {
        return ques_attachment;
    }

    public void setQues_attachment(List<QuesAttachmentBean> ques_attachment) {
        this.ques_attachment = ques_attachment;
    }

    /**
     * Mirrors writeToParcel field for field. The two lists sit between strings, so a change to
     * either list's element layout misaligns every read that follows it.
     */
    protected CourseQuesData(Parcel in) {
        id = in.readString();
        ques_type = in.readString();
        ques_stem = in.readString();
        ques_stem_text = in.readString();
        // createTypedArrayList builds each option through QuestionOptionItemData.CREATOR. A list
        // written as null comes back as null, not as an empty list.
        ques_option = in.createTypedArrayList(QuestionOptionItemData.CREATOR);
        right_answer = in.readString();
        // Attachments are read after right_answer, matching the write order.
        ques_attachment = in.createTypedArrayList(QuesAttachmentBean.CREATOR);
    }

    public static final Creator<CourseQuesData> CREATOR = new Creator<CourseQuesData>() {
        @Override
        public CourseQuesData createFromParcel(Parcel in) {
            return new CourseQuesData(in);
        }

        @Override
        public CourseQuesData[] newArray(int size) {
            return new CourseQuesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ques_type);
        dest.writeString(ques_stem);
        dest.writeString(ques_stem_text);
        // writeTypedList writes a count and then each element's contents without its class name,
        // which is why the reader has to name the element CREATOR explicitly.
        dest.writeTypedList(ques_option);
        dest.writeString(right_answer);
        dest.writeTypedList(ques_attachment);
    }
}
