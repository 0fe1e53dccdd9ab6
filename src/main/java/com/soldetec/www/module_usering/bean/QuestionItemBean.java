/*
 * Models one question: its id, its type, its stem in two string forms, a list of options, an
 * analysis, the user's answer, the correct answer and a default attachment path. writeToParcel
 * writes these nine values in a fixed order, with the options as a typed list, and the Parcel
 * constructor reads them back in that order. Each option is written and rebuilt by
 * QuestionOptionItemData itself, through its writeToParcel and CREATOR, so the option list depends
 * on that class keeping its own writes and reads in matching order.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionItemBean implements Parcelable {
    private String id;
    private String ques_type;
    private String ques_stem;
    private String ques_stem_text;
    /**
     * The list may be null; writeTypedList records null, and createTypedArrayList returns null for
     * it, so an unset list stays unset after parcelling.
     */
    private List<QuestionOptionItemData> ques_option;
    private String ques_analysis;

    private String user_answer;//用户作答答案
    private String right_answer;//正确答案
    private String appendFilePath;//默认附件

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

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through this object.
     */
    public void setQues_option(List<QuestionOptionItemData> ques_option) {
        this.ques_option = ques_option;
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

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getAppendFilePath() {
        return appendFilePath;
    }

    public void setAppendFilePath(String appendFilePath) {
        this.appendFilePath = appendFilePath;
    }

    /**
     * The no-arg constructor leaves every field null, for callers that fill the object through
     * setters.
     */
    public QuestionItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the constructor's reads must follow it exactly; all
        // fields but the option list are strings, so a reordering would swap values silently
        // instead of failing.
        dest.writeString(this.id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        // Writes a length and then each option through its own writeToParcel.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.user_answer);
        dest.writeString(this.right_answer);
        dest.writeString(this.appendFilePath);
    }

    /**
     * Unlike the Parcel constructors of the other classes in this document, this one is public.
     */
    public QuestionItemBean(Parcel in) {
        this.id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        // Rebuilds each option through QuestionOptionItemData.CREATOR into a new ArrayList.
        this.ques_option = in.createTypedArrayList(QuestionOptionItemData.CREATOR);
        this.ques_analysis = in.readString();
        this.user_answer = in.readString();
        this.right_answer = in.readString();
        this.appendFilePath = in.readString();
    }

    /**
     * The platform uses CREATOR to rebuild instances and arrays; it must stay public static final.
     */
    public static final Creator<QuestionItemBean> CREATOR = new Creator<QuestionItemBean>() {
        @Override
        public QuestionItemBean createFromParcel(Parcel source) {
            return new QuestionItemBean(source);
        }

        @Override
        public QuestionItemBean[] newArray(int size) {
            return new QuestionItemBean[size];
        }
    };
}
