/*
 * Describes one word test as six strings, including its word_library_id, its word_ids and a
 * can_next value, and makes it Parcelable so WordTestItemBean can embed it. Reading and writing
 * run through the fields in one shared order. The only constructor takes a Parcel and is
 * protected, so instances come from CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WordTestInfo implements Parcelable {
    private String id;
    private String parent_id;
    private String word_library_id;
    private String title;
    /**
     * All word ids share one string; this class only stores and parcels it unchanged.
     */
    private String word_ids;
    private String can_next;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getWord_library_id() {
        return word_library_id;
    }

    public void setWord_library_id(String word_library_id) {
        this.word_library_id = word_library_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWord_ids() {
        return word_ids;
    }

    public void setWord_ids(String word_ids) {
        this.word_ids = word_ids;
    }

    public String getCan_next() {
        return can_next;
    }

    public void setCan_next(String can_next) {
        this.can_next = can_next;
    }

    /**
     * Reads the six strings in writeToParcel's order. For example, the fourth read fills title
     * because title is the fourth string written.
     */
    protected WordTestInfo(Parcel in) {
        this.id = in.readString();
        this.parent_id = in.readString();
        this.word_library_id = in.readString();
        this.title = in.readString();
        this.word_ids = in.readString();
        this.can_next = in.readString();
    }

    public static final Creator<WordTestInfo> CREATOR = new Creator<WordTestInfo>() {
        @Override
        public WordTestInfo createFromParcel(Parcel in) {
            return new WordTestInfo(in);
        }

        @Override
        public WordTestInfo[] newArray(int size) {
            return new WordTestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parent_id);
        dest.writeString(this.word_library_id);
        dest.writeString(this.title);
        dest.writeString(this.word_ids);
        dest.writeString(this.can_next);
    }
}
