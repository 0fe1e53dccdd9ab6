/*
 * Holds one word in a word test: id, spelling, meaning, a voice string and a result flag. It has
 * both getters and setters, so callers can build or edit it directly. It is parcelled as five
 * strings in a fixed order, for example when a word list is passed to another screen.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个单词:拼写、释义、读音地址,test_right 为 "1" 时上次测试拼对了。
 */
public class WordTestItemData implements Parcelable {
    private String id;
    private String word;
    private String meaning;
    private String voice;
    private String test_right;

    public WordTestItemData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * Returned exactly as stored; nothing here loads or checks it.
     */
    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getTest_right() {
        return test_right;
    }

    /**
     * Stored as text; comparing it with "1" is left to callers, and it is null until set.
     */
    public void setTest_right(String test_right) {
        this.test_right = test_right;
    }

    /**
     * id, word, meaning, voice, test_right: this order must stay in step with writeToParcel, since
     * every field is a String and a mismatch would not fail, it would just move values.
     */
    protected WordTestItemData(Parcel in) {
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

    public static final Creator<WordTestItemData> CREATOR = new Creator<WordTestItemData>() {
        @Override
        public WordTestItemData createFromParcel(Parcel in) {
            return new WordTestItemData(in);
        }

        @Override
        public WordTestItemData[] newArray(int size) {
            return new WordTestItemData[size];
        }
    };
}
