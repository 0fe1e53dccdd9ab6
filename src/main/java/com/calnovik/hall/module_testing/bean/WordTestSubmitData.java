/*
 * Holds one word of a submitted word test, with the same five string fields as WordTestItemData
 * but only getters. Values come in only through the parcel constructor shown here, which reads the
 * fields in the order writeToParcel writes them.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单词测试交卷后的一个单词,test_right 为 "1" 时拼对了。
 */
public class WordTestSubmitData implements Parcelable {
    private String id;
    private String word;
    private String meaning;
    private String voice;
    private String test_right;

    public WordTestSubmitData() {
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getVoice() {
        return voice;
    }

    public String getTest_right() {
        return test_right;
    }

    /**
     * The order id, word, meaning, voice, test_right must match writeToParcel exactly; all five
     * are strings, so a mismatch would pass silently.
     */
    protected WordTestSubmitData(Parcel in) {
        this.id = in.readString();
        this.word = in.readString();
        this.meaning = in.readString();
        this.voice = in.readString();
        this.test_right = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.word);
        dest.writeString(this.meaning);
        dest.writeString(this.voice);
        dest.writeString(this.test_right);
    }

    public static final Creator<WordTestSubmitData> CREATOR = new Creator<WordTestSubmitData>() {
        @Override
        public WordTestSubmitData createFromParcel(Parcel in) {
            return new WordTestSubmitData(in);
        }

        @Override
        public WordTestSubmitData[] newArray(int size) {
            return new WordTestSubmitData[size];
        }
    };
}
