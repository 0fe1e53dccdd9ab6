/*
 * Holds one question item: section ID, score, number, stem, options, answer, difficulty, knowledge
 * points, attached files, sub-questions and the user's answer under a report. It parcels all of
 * these. Sub-questions are a list of MkSubItemData, so nested items travel with their parent. The
 * parcel order is not the declaration order, because report_id, user_answer, is_sub and
 * report_time_long are written after the three lists. writeToParcel and the Parcel constructor
 * must keep that same sequence.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import com.calnovik.hall.common_dotest.bean.QuestionAttachFile;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkItemData implements Parcelable {

    private String paper_part_id;
    private String question_score;
    private String question_number;
    private String ques_id;
    private String ques_type;
    private String ques_stem;
    /**
     * ques_stem_text has no getter or setter, but it is still parceled, so its value survives a
     * round trip.
     */
    private String ques_stem_text;

    private String knows_id;
    private List<QuesOptionBean> ques_option;
    private String right_answer;
    private String ques_difficulty;
    /**
     * classify_id likewise has no accessors and is only carried through the parcel.
     */
    private String classify_id;
    private String report_id;
    private String user_answer;
    private String is_sub;
    private String report_time_long;
    private List<MkSubItemData> sub_question;
    /**
     * This list is exposed through getKnows_name and setKnows_name, not through accessors named
     * after the field.
     */
    private List<KnowsNameBean> knows_info;
    private List<QuestionAttachFile> file;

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

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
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

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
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


    public String getQuestion_score() {
        return question_score;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }


    /**
     * Leaves all fields null until the setters fill them.
     */
    public MkItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match a read in the Parcel constructor, one for one and in order;
        // changing one side alone shifts every later field.
        dest.writeString(this.paper_part_id);
        dest.writeString(this.question_score);
        dest.writeString(this.question_number);
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.knows_id);
        // Options are written as typed entries and rebuilt with QuesOptionBean.CREATOR.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.classify_id);
        // Each list is rebuilt with the CREATOR of its element type, so these must hold only
        // MkSubItemData, KnowsNameBean and QuestionAttachFile. A null list reads back as null.
        dest.writeTypedList(this.sub_question);
        dest.writeTypedList(this.knows_info);
        dest.writeTypedList(this.file);
        // These four strings follow the lists in the parcel even though they are declared before
        // them. A new field needs its position chosen on both sides.
        dest.writeString(this.report_id);
        dest.writeString(this.user_answer);
        dest.writeString(this.is_sub);
        dest.writeString(this.report_time_long);
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, sub_question is read right
     * after classify_id, as it was written, so moving the report_id read earlier would misread the
     * data that follows.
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
        // MkSubItemData.CREATOR rebuilds each nested sub-question, so this step relies on that
        // type's own write and read order.
        this.sub_question = in.createTypedArrayList(MkSubItemData.CREATOR);
        this.knows_info = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.file = in.createTypedArrayList(QuestionAttachFile.CREATOR);
        this.report_id = in.readString();
        this.user_answer = in.readString();
        this.is_sub = in.readString();
        // report_time_long is the last value in the parcel, so reading stops here.
        this.report_time_long = in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild the object and its
     * arrays.
     */
    public static final Creator<MkItemData> CREATOR = new Creator<MkItemData>() {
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
