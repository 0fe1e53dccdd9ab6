/*
 * Holds one question record: string fields; option, knowledge and attachment lists; and a list of
 * MkSubItemData child questions, all carried through Parcelable. writeToParcel and the Parcel
 * constructor walk one shared field order, and that order nests each child's own parcel format
 * inside this one. Changing the order in MkSubItemData therefore changes what this class reads
 * after the child list. Accessors are interleaved with the field declarations, but only the order
 * of the write and read calls sets the parcel layout.
 */
package com.calnovik.hall.model_analysis.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import com.calnovik.hall.common_dotest.bean.QuestionAttachFile;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkItemData implements Parcelable {
    /**
     * ques_stem_text and classify_id have no getter or setter in this class, but the parcel
     * methods still write and read them.
     */
    private String paper_part_id, question_score, question_number, ques_id, ques_type, ques_stem, ques_stem_text, knows_id, right_answer,
            ques_difficulty, classify_id,ques_analysis;
    private String user_answer;

    /**
     * Each child question is parceled through MkSubItemData's own writeToParcel, inside this
     * object's parcel.
     */
    private List<MkSubItemData> sub_question;

    public List<MkSubItemData> getSub_question() {
        return sub_question;
    }

    public void setSub_question(List<MkSubItemData> sub_question) {
        this.sub_question = sub_question;
    }

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public String getPaper_part_id() {
        return paper_part_id;
    }

    public void setPaper_part_id(String paper_part_id) {
        this.paper_part_id = paper_part_id;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    private List<QuesOptionBean> ques_option;
    private List<KnowsNameBean> knows_info;

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getKnows_id() {
        return knows_id;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    /**
     * The accessor is named getKnows_name while its backing field is knows_info; the parcel code
     * below refers to the field.
     */
    public List<KnowsNameBean> getKnows_name() {
        return knows_info;
    }

    public void setKnows_name(List<KnowsNameBean> knows_info) {
        this.knows_info = knows_info;
    }

    public List<QuestionAttachFile> getFile() {
        return file;
    }

    public void setFile(List<QuestionAttachFile> file) {
        this.file = file;
    }

    private List<QuestionAttachFile> file;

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

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }





    public String getQuestion_score() {
        return question_score;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }


    public MkItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel layout. Strings and typed lists are interleaved (for
        // example, ques_option sits between knows_id and right_answer), and the constructor must
        // mirror each position and type.
        dest.writeString(this.paper_part_id);
        dest.writeString(this.question_score);
        dest.writeString(this.question_number);
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.knows_id);
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.classify_id);
        dest.writeString(this.ques_analysis);
        // sub_question is written after ques_analysis and each element adds its full MkSubItemData
        // layout, so where the reader stands afterwards depends on that class reading exactly what
        // it wrote.
        dest.writeTypedList(this.sub_question);
        dest.writeTypedList(this.knows_info);
        dest.writeTypedList(this.file);
        // user_answer comes last here, while CommonTestData writes it first; each class defines
        // its own order.
        dest.writeString(this.user_answer);
    }

    /**
     * Mirrors writeToParcel step for step; a list written as null comes back null, and an empty
     * one comes back as an empty ArrayList.
     */
    protected MkItemData(Parcel in) {
        this.paper_part_id = in.readString();
        this.question_score = in.readString();
        this.question_number = in.readString();
        this.ques_id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        this.knows_id = in.readString();
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.right_answer = in.readString();
        this.ques_difficulty = in.readString();
        this.classify_id = in.readString();
        this.ques_analysis = in.readString();
        // Each child is rebuilt by MkSubItemData.CREATOR; if that class read one field fewer than
        // it wrote, knows_info below would start reading in the middle of an element.
        this.sub_question = in.createTypedArrayList(MkSubItemData.CREATOR);
        this.knows_info = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.file = in.createTypedArrayList(QuestionAttachFile.CREATOR);
        this.user_answer = in.readString();
    }

    public static final Parcelable.Creator<MkItemData> CREATOR = new Parcelable.Creator<MkItemData>() {
        @Override
        public MkItemData createFromParcel(Parcel source) {
            return new MkItemData(source);
        }

        @Override
        public MkItemData[] newArray(int size) {
            return new MkItemData[size];
        }
    };
}
