/*
 * Models one question from the analysis API: its module name, numbering, stem, correct and user
 * answers, analysis, ids, option list and, for material questions, nested sub-questions of the
 * same type. writeToParcel writes every field in a fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence, recursing into sub_question through CREATOR.
 * CommonQuestionBankView.initData turns a list of these into the JSON shape of an ExamPaperBean
 * and groups consecutive questions by module name.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版的试题模型：解析接口和材料题页面按它来取题。选项已拆成 UserOptionBean，
 * 材料题的小题放在 sub_question 里。
 */
public class QuestionBankBean implements Parcelable {
    /**
     * Set only through setIsCollect and carried through the parcel; this class has no getter for
     * it.
     */
    private int isCollect;
    private int questionModel;
    private String questionModelName;
    private String questionModelInfo;
    /**
     * Copied into question_number by CommonQuestionBankView.toQuestion.
     */
    private long questionNum;
    private long questionNumTotal;
    /**
     * Copied as ques_type into the converted question JSON.
     */
    private int questionType;
    private String questionIssue;
    private String questionStem;
    private String audioUrl;
    private String correct_rate;
    private String right_answer;
    private String user_answer;
    private String fallibility;
    private String answer_difficulty;
    private String user_dotime;
    private String number_ques;
    private String ques_analysis;
    /**
     * Must hold a decimal integer, because toQuestion parses it with Integer.parseInt, which
     * throws on null or non-numeric text.
     */
    private String questId;
    private String questParentId;
    private String report_id;
    /**
     * The lists start empty, but the setters and the Parcel constructor replace them and may store
     * null; toQuestion iterates userOption directly, so that list must be non-null at conversion.
     */
    private List<String> knows_name = new ArrayList<>();
    private List<UserOptionBean> userOption = new ArrayList<>();
    /**
     * Sub-questions of a material question; when this list is non-empty, toQuestion wraps them in
     * one part and counts each sub-question instead of the parent.
     */
    private List<QuestionBankBean> sub_question = new ArrayList<>();

    public QuestionBankBean() {
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setQuestionModel(int questionModel) {
        this.questionModel = questionModel;
    }

    /**
     * Null is treated as an empty module name when questions are grouped into models.
     */
    public String getQuestionModelName() {
        return questionModelName;
    }

    public void setQuestionModelName(String questionModelName) {
        this.questionModelName = questionModelName;
    }

    public String getQuestionModelInfo() {
        return questionModelInfo;
    }

    public long getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(long questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionNumTotal(long questionNumTotal) {
        this.questionNumTotal = questionNumTotal;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setQuestionIssue(String questionIssue) {
        this.questionIssue = questionIssue;
    }

    public String getQuestionStem() {
        return questionStem;
    }

    public void setQuestionStem(String questionStem) {
        this.questionStem = questionStem;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    /**
     * Null becomes an empty string in the converted JSON.
     */
    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    /**
     * Null becomes an empty string in the converted JSON, which counts as unanswered there.
     */
    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public void setFallibility(String fallibility) {
        this.fallibility = fallibility;
    }

    public void setAnswer_difficulty(String answer_difficulty) {
        this.answer_difficulty = answer_difficulty;
    }

    public void setUser_dotime(String user_dotime) {
        this.user_dotime = user_dotime;
    }

    public void setNumber_ques(String number_ques) {
        this.number_ques = number_ques;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public void setQuestParentId(String questParentId) {
        this.questParentId = questParentId;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setKnows_name(List<String> knows_name) {
        this.knows_name = knows_name;
    }

    public List<UserOptionBean> getUserOption() {
        return userOption;
    }

    public void setUserOption(List<UserOptionBean> userOption) {
        this.userOption = userOption;
    }

    public List<QuestionBankBean> getSub_question() {
        return sub_question;
    }

    public void setSub_question(List<QuestionBankBean> sub_question) {
        this.sub_question = sub_question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: the Parcel constructor must read the same types in
     * the same order, so a new field has to go at the matching position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isCollect);
        dest.writeInt(this.questionModel);
        dest.writeString(this.questionModelName);
        dest.writeString(this.questionModelInfo);
        dest.writeLong(this.questionNum);
        dest.writeLong(this.questionNumTotal);
        dest.writeInt(this.questionType);
        dest.writeString(this.questionIssue);
        dest.writeString(this.questionStem);
        dest.writeString(this.audioUrl);
        dest.writeString(this.correct_rate);
        dest.writeString(this.right_answer);
        dest.writeString(this.user_answer);
        dest.writeString(this.fallibility);
        dest.writeString(this.answer_difficulty);
        dest.writeString(this.user_dotime);
        dest.writeString(this.number_ques);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.questId);
        dest.writeString(this.questParentId);
        dest.writeString(this.report_id);
        // writeTypedList writes a length and then each element through its own writeToParcel, so
        // every sub-question writes its own sub_question list in turn.
        dest.writeStringList(this.knows_name);
        dest.writeTypedList(this.userOption);
        dest.writeTypedList(this.sub_question);
    }

    /**
     * Mirrors writeToParcel step by step; a single mismatch shifts every later read and puts the
     * remaining values into the wrong fields.
     */
    protected QuestionBankBean(Parcel in) {
        this.isCollect = in.readInt();
        this.questionModel = in.readInt();
        this.questionModelName = in.readString();
        this.questionModelInfo = in.readString();
        this.questionNum = in.readLong();
        this.questionNumTotal = in.readLong();
        this.questionType = in.readInt();
        this.questionIssue = in.readString();
        this.questionStem = in.readString();
        this.audioUrl = in.readString();
        this.correct_rate = in.readString();
        this.right_answer = in.readString();
        this.user_answer = in.readString();
        this.fallibility = in.readString();
        this.answer_difficulty = in.readString();
        this.user_dotime = in.readString();
        this.number_ques = in.readString();
        this.ques_analysis = in.readString();
        this.questId = in.readString();
        this.questParentId = in.readString();
        this.report_id = in.readString();
        // createStringArrayList and createTypedArrayList return null when a null list was written,
        // so these lists can come back null rather than empty.
        this.knows_name = in.createStringArrayList();
        this.userOption = in.createTypedArrayList(UserOptionBean.CREATOR);
        // Nested reads use this class's own CREATOR and recurse until a sub-question carries an
        // empty list.
        this.sub_question = in.createTypedArrayList(QuestionBankBean.CREATOR);
    }

    /**
     * Lets Android rebuild questions, and arrays of them, from a Parcel; the constructor above
     * also uses it for nested sub-questions.
     */
    public static final Creator<QuestionBankBean> CREATOR = new Creator<QuestionBankBean>() {
        @Override
        public QuestionBankBean createFromParcel(Parcel source) {
            return new QuestionBankBean(source);
        }

        @Override
        public QuestionBankBean[] newArray(int size) {
            return new QuestionBankBean[size];
        }
    };
}
