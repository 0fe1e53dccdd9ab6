/*
 * Holds one question with its options, answer, analysis, difficulty, knowledge points and figures
 * such as correct rate, and parcels all fifteen fields. Apart from the option and knowledge-point
 * lists, every value is kept as a string, so numeric-looking values are not checked or parsed
 * here. writeToParcel and the Parcel constructor walk the fields in one shared sequence, which is
 * the parcel format.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonTestData implements Parcelable {

    private String ques_id;
    private String knows_id;
    private String ques_stem;
    private List<QuesOptionBean> ques_option;

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
    }

    /**
     * ques_number is written to the parcel after ques_difficulty, not in declaration order; only
     * the parcel order matters for the round trip.
     */
    private String ques_number;
    private String ques_type;
    private String ques_analysis;
    private String right_answer;
    private String ques_difficulty;
    private String report_id;
    private String is_collection;
    private List<KnowsNameBean> knows_name;
    private String correct_rate;
    private String fallibility;
    /**
     * This field is read and written through getNumber_ques and setNumber_ques, not through
     * accessors named after the field.
     */
    private String personal_count;

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public List<KnowsNameBean> getKnows_name() {
        return knows_name;
    }

    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_name = knows_name;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getKnows_id() {
        return knows_id;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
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

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getFallibility() {
        return fallibility;
    }

    public void setFallibility(String fallibility) {
        this.fallibility = fallibility;
    }

    /**
     * Returns personal_count; there is no field named number_ques.
     */
    public String getNumber_ques() {
        return personal_count;
    }

    public void setNumber_ques(String number_ques) {
        this.personal_count = number_ques;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public CommonTestData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads in exactly
        // this sequence, and any mismatch gives fields the wrong values, or breaks when a list is
        // read where a string was written.
        dest.writeString(this.ques_id);
        dest.writeString(this.knows_id);
        dest.writeString(this.ques_stem);
        // The option list is written as typed entries, one QuesOptionBean at a time.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.ques_number);
        dest.writeString(this.report_id);
        dest.writeString(this.is_collection);
        // Knowledge points are written the same way and come back through KnowsNameBean.CREATOR.
        dest.writeTypedList(this.knows_name);
        dest.writeString(this.correct_rate);
        dest.writeString(this.fallibility);
        dest.writeString(this.personal_count);
    }

    protected CommonTestData(Parcel in) {
        this.ques_id = in.readString();
        this.knows_id = in.readString();
        this.ques_stem = in.readString();
        // Rebuilt lists are new ArrayList instances, so the same list object is not kept across a
        // parcel round trip.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.ques_type = in.readString();
        this.ques_analysis = in.readString();
        this.right_answer = in.readString();
        this.ques_difficulty = in.readString();
        this.ques_number = in.readString();
        this.report_id = in.readString();
        this.is_collection = in.readString();
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.correct_rate = in.readString();
        this.fallibility = in.readString();
        this.personal_count = in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild the object and
     * arrays of it from a Parcel.
     */
    public static final Creator<CommonTestData> CREATOR = new Creator<CommonTestData>() {
        @Override
        public CommonTestData createFromParcel(Parcel source) {
            return new CommonTestData(source);
        }

        @Override
        public CommonTestData[] newArray(int size) {
            return new CommonTestData[size];
        }
    };
}
