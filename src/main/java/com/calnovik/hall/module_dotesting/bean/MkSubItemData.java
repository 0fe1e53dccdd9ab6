/*
 * Carries the string fields of one question entry, three typed lists and an answer slot, and
 * parcels them for passing between Android components. writeToParcel and the Parcel constructor
 * mirror each other field by field, with the three lists at fixed positions among the strings.
 * CREATOR exposes that constructor to the framework. The public no-arg constructor is the other
 * way in: an empty instance filled through setters.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import com.calnovik.hall.common_dotest.bean.QuestionAttachFile;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkSubItemData implements Parcelable {

    private String ques_id;
    private String ques_type;
    private String ques_stem;
    /**
     * ques_stem_text, classify_id and file have no getter or setter in this class. They are still
     * written and read in the parcel, so their values survive a round trip.
     */
    private String ques_stem_text;
    private String knows_id;
    private List<QuesOptionBean> ques_option;
    private String right_answer;
    private String ques_difficulty;
    private String classify_id;
    /**
     * knows_info is reached through getKnows_name and setKnows_name, so the accessor names do not
     * match the field name.
     */
    private List<KnowsNameBean> knows_info;
    /**
     * Scores, numbers and times such as question_score, question_number and report_time_long are
     * held as String. Callers must parse them and handle null or non-numeric text.
     */
    private String question_score;
    private List<QuestionAttachFile> file;
    private String question_number;
    private String report_id;
    private String user_answer;
    private String is_sub;
    private String report_time_long;


    public List<QuesOptionBean> getQues_option() {
        return ques_option;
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

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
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

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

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

    public List<KnowsNameBean> getKnows_name() {
        return knows_info;
    }

    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_info = knows_name;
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
     * Leaves every field null. Until a setter runs, getQues_option and getKnows_name return null,
     * so callers that iterate them must check first.
     */
    public MkSubItemData() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order runs ques_id, ques_type, ques_stem, ques_stem_text, knows_id, then
        // ques_option sixth, knows_info tenth and file twelfth, with strings between. Each read in
        // the constructor takes the next value from the parcel, so both methods must keep exactly
        // this sequence.
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.knows_id);
        // A null list is written as a marker and comes back as null, not as an empty list; an
        // empty list comes back empty.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.classify_id);
        dest.writeTypedList(this.knows_info);
        dest.writeString(this.question_score);
        dest.writeTypedList(this.file);
        dest.writeString(this.question_number);
        dest.writeString(this.report_id);
        dest.writeString(this.user_answer);
        dest.writeString(this.is_sub);
        dest.writeString(this.report_time_long);
    }

    protected MkSubItemData(Parcel in) {
        this.ques_id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        this.knows_id = in.readString();
        // Each typed list is rebuilt with its element type's CREATOR. QuesOptionBean,
        // KnowsNameBean and QuestionAttachFile must therefore keep their own write and read order
        // in step.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.right_answer = in.readString();
        this.ques_difficulty = in.readString();
        this.classify_id = in.readString();
        this.knows_info = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.question_score = in.readString();
        this.file = in.createTypedArrayList(QuestionAttachFile.CREATOR);
        this.question_number = in.readString();
        this.report_id = in.readString();
        this.user_answer = in.readString();
        this.is_sub = in.readString();
        this.report_time_long = in.readString();
    }

    public static final Creator<MkSubItemData> CREATOR = new Creator<MkSubItemData>() {
        @Override
        public MkSubItemData createFromParcel(Parcel source) {
            return new MkSubItemData(source);
        }

        @Override
        public MkSubItemData[] newArray(int size) {
            return new MkSubItemData[size];
        }
    };
}
