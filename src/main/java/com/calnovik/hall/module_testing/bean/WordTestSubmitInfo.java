/*
 * Carries four string values (correct rate, chapter id, word library id and parent id) between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, the
 * protected Parcel constructor reads them back in that same order, and CREATOR lets the framework
 * rebuild single instances or arrays from a parcel. The only constructor declared takes a Parcel,
 * so outside code gets instances through CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WordTestSubmitInfo implements Parcelable {
    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getWord_library_id() {
        return word_library_id;
    }

    public void setWord_library_id(String word_library_id) {
        this.word_library_id = word_library_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    private String correct_rate;
    private String chapter_id;
    private String word_library_id;
    private String parent_id;

    /**
     * The reads must follow the same order as the writes in writeToParcel. If they differ, each
     * value lands in the wrong field.
     */
    protected WordTestSubmitInfo(Parcel in) {
        correct_rate = in.readString();
        chapter_id = in.readString();
        word_library_id = in.readString();
        parent_id = in.readString();
    }

    public static final Creator<WordTestSubmitInfo> CREATOR = new Creator<WordTestSubmitInfo>() {
        @Override
        public WordTestSubmitInfo createFromParcel(Parcel in) {
            return new WordTestSubmitInfo(in);
        }

        @Override
        public WordTestSubmitInfo[] newArray(int size) {
            return new WordTestSubmitInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because every field is a plain String and none holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor.
        dest.writeString(correct_rate);
        dest.writeString(chapter_id);
        dest.writeString(word_library_id);
        dest.writeString(parent_id);
    }
}
