/*
 * Carries fourteen string values and two typed lists for one question entry, and parcels them for
 * passing between Android components. writeToParcel writes the strings first, in declaration
 * order, and then the option list and the knowledge-name list. The Parcel constructor reads them
 * back in that same order, and CREATOR connects that constructor to the framework. An instance can
 * also be built with the no-arg constructor and filled through setters.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MrytQuesData implements Parcelable {

    private String ques_id;                 //题目Id
    private String ques_type;               //题目类型
    private String knows_id;                //知识点Id
    private String ques_stem;               //题目
    private String ques_analysis;           //分析
    private String right_answer;            //正确答案
    private String report_id;               //报告Id
    /**
     * is_collection is a String here, while SaveAgainData keeps a value of the same name as an
     * int, so copying between the two needs a conversion.
     */
    private String is_collection;           //是否收藏
    /**
     * correct_rate and fallibility are kept as raw strings; this class does no parsing or range
     * check on them.
     */
    private String correct_rate;            //正确率
    private String fallibility;             //易错率
    /**
     * personal_count has no accessor under its own name. getNumber_ques and setNumber_ques read
     * and write it. It is parceled between fallibility and ques_number.
     */
    private String personal_count;
    private String ques_number;             //题目编号
    private String ques_difficulty;           //题目难度
    private String user_answer;             //用户作答的答案
    /**
     * Both lists stay null until a setter or the Parcel constructor gives them a non-null value.
     */
    private List<QuesOptionBean> ques_option;//选项
    private List<KnowsNameBean> knows_name; //知识点名称

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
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

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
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
     * Returns personal_count, whatever the accessor's name suggests.
     */
    public String getNumber_ques() {
        return this.personal_count;
    }

    public void setNumber_ques(String number_ques) {
        this.personal_count = number_ques;
    }

    /**
     * Leaves all sixteen fields null.
     */
    public MrytQuesData() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: fourteen strings, then the two lists. The constructor below reads
        // the same sequence, so moving a field in only one place breaks the read at that slot and
        // every read after it.
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.knows_id);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.right_answer);
        dest.writeString(this.report_id);
        dest.writeString(this.is_collection);
        dest.writeString(this.correct_rate);
        dest.writeString(this.fallibility);
        dest.writeString(this.personal_count);
        dest.writeString(this.ques_number);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.user_answer);
        // A null list is written as a marker and is read back as null, not as an empty list.
        dest.writeTypedList(this.ques_option);
        dest.writeTypedList(this.knows_name);
    }

    protected MrytQuesData(Parcel in) {
        this.ques_id = in.readString();
        this.ques_type = in.readString();
        this.knows_id = in.readString();
        this.ques_stem = in.readString();
        this.ques_analysis = in.readString();
        this.right_answer = in.readString();
        this.report_id = in.readString();
        this.is_collection = in.readString();
        this.correct_rate = in.readString();
        this.fallibility = in.readString();
        this.personal_count = in.readString();
        this.ques_number = in.readString();
        this.ques_difficulty = in.readString();
        this.user_answer = in.readString();
        // Elements are rebuilt with QuesOptionBean.CREATOR and KnowsNameBean.CREATOR, so both
        // types must keep their own parcel order symmetric.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
    }

    public static final Creator<MrytQuesData> CREATOR = new Creator<MrytQuesData>() {
        @Override
        public MrytQuesData createFromParcel(Parcel source) {
            return new MrytQuesData(source);
        }

        @Override
        public MrytQuesData[] newArray(int size) {
            return new MrytQuesData[size];
        }
    };
}
