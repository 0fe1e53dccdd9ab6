/*
 * Holds one answer option, an answer string and its content, and is Parcelable; QuestionItemBean
 * uses this class's CREATOR to rebuild its option list element by element.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionOptionItemData implements Parcelable {
    private String answer;
    private String content;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The no-arg constructor leaves both fields null, to be filled through setters.
     */
    public QuestionOptionItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // answer is written first and content second; the Parcel constructor reads them in that
        // order, and reading them the other way would swap them silently.
        dest.writeString(this.answer);
        dest.writeString(this.content);
    }

    protected QuestionOptionItemData(Parcel in) {
        this.answer = in.readString();
        this.content = in.readString();
    }

    /**
     * QuestionItemBean passes this CREATOR to createTypedArrayList, so changing this class's
     * parcel layout changes the layout of every parcelled question.
     */
    public static final Creator<QuestionOptionItemData> CREATOR = new Creator<QuestionOptionItemData>() {
        @Override
        public QuestionOptionItemData createFromParcel(Parcel source) {
            return new QuestionOptionItemData(source);
        }

        @Override
        public QuestionOptionItemData[] newArray(int size) {
            return new QuestionOptionItemData[size];
        }
    };
}
