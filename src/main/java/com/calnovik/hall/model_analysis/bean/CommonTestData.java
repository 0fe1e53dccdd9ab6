/*
 * Holds one question's data as string fields plus option and knowledge lists, with getters,
 * setters and Parcelable support. writeToParcel and the Parcel constructor walk the same fixed
 * field order, so whatever one writes the other rebuilds field for field, and CREATOR hands
 * incoming parcels to that constructor. Every scalar value is kept as a String, so any parsing is
 * left to callers.
 */
package com.calnovik.hall.model_analysis.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonTestData implements Parcelable {

    /**
     * All of these are plain Strings; this class neither parses nor checks them, so any number
     * format reaches callers exactly as it was stored.
     */
    private String ques_id,knows_id,ques_stem,ques_type,ques_analysis,right_answer,ques_difficulty,report_id,is_collection,correct_rate,fallibility,number_ques;
    private List<QuesOptionBean> ques_option;
    private List<KnowsNameBean> knows_name;
    /**
     * Parceled first, ahead of the fields declared above it, so its position must stay matched in
     * both parcel methods.
     */
    private String user_answer;


    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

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

    public String getNumber_ques() {
        return number_ques;
    }

    public void setNumber_ques(String number_ques) {
        this.number_ques = number_ques;
    }

    public CommonTestData() {
    }

    /**
     * Returns zero because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the parcel format: the constructor below must read the same
        // types in the same order, or every later field shifts into the wrong slot.
        dest.writeString(this.user_answer);
        dest.writeString(this.ques_id);
        dest.writeString(this.knows_id);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.report_id);
        dest.writeString(this.is_collection);
        dest.writeString(this.correct_rate);
        dest.writeString(this.fallibility);
        dest.writeString(this.number_ques);
        // Typed lists come after all the strings; writeTypedList records -1 for a null list and
        // otherwise the size followed by each element's own writeToParcel output.
        dest.writeTypedList(this.ques_option);
        dest.writeTypedList(this.knows_name);
    }

    /**
     * Reads fields in exactly writeToParcel's order. If a new string were written between
     * user_answer and ques_id but not read here, ques_id would receive the new value, knows_id
     * would receive ques_id's, and so on down the list.
     */
    protected CommonTestData(Parcel in) {
        this.user_answer = in.readString();
        this.ques_id = in.readString();
        this.knows_id = in.readString();
        this.ques_stem = in.readString();
        this.ques_type = in.readString();
        this.ques_analysis = in.readString();
        this.right_answer = in.readString();
        this.ques_difficulty = in.readString();
        this.report_id = in.readString();
        this.is_collection = in.readString();
        this.correct_rate = in.readString();
        this.fallibility = in.readString();
        this.number_ques = in.readString();
        // createTypedArrayList returns null for a list that was written as null, and otherwise
        // builds a new ArrayList through QuesOptionBean.CREATOR.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
    }

    /**
     * The framework calls this to unparcel: createFromParcel delegates to the Parcel constructor,
     * and newArray sizes arrays for typed-array reads.
     */
    public static final Parcelable.Creator<CommonTestData> CREATOR = new Parcelable.Creator<CommonTestData>() {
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
