/*
 * Holds one chapter of a lesson: its id, a pass flag, and two titles. It is parcelled as four
 * strings in a fixed order. The fields are read-only from outside and are filled only through the
 * parcel constructor shown here.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一课下的一个章节:test_pass 为 "1" 时已通过该章节的单词测试。
 */
public class LessonItemChildData implements Parcelable {
    private String id;
    /**
     * Kept as a String, so callers compare it with "1" as text; it is null when never set.
     */
    private String test_pass;
    private String periods_title;
    private String chapter_title;

    public LessonItemChildData() {
    }

    public String getId() {
        return id;
    }

    public String getTest_pass() {
        return test_pass;
    }

    public String getPeriods_title() {
        return periods_title;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    /**
     * The order is id, test_pass, periods_title, chapter_title, and it must match writeToParcel
     * field for field, or titles and flags end up in the wrong fields.
     */
    protected LessonItemChildData(Parcel in) {
        this.id = in.readString();
        this.test_pass = in.readString();
        this.periods_title = in.readString();
        this.chapter_title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.test_pass);
        dest.writeString(this.periods_title);
        dest.writeString(this.chapter_title);
    }

    public static final Creator<LessonItemChildData> CREATOR = new Creator<LessonItemChildData>() {
        @Override
        public LessonItemChildData createFromParcel(Parcel in) {
            return new LessonItemChildData(in);
        }

        @Override
        public LessonItemChildData[] newArray(int size) {
            return new LessonItemChildData[size];
        }
    };
}
