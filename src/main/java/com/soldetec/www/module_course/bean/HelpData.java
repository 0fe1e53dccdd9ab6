/*
 * Holds one help entry as a title and an answer, both strings, and makes it Parcelable through
 * CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条常见问题：标题和答案。
 */
public class HelpData implements Parcelable {

    private String title;
    private String content;

    public HelpData() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads title before content, mirroring writeToParcel; reversing either side would show the
     * answer as the title.
     */
    protected HelpData(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    /**
     * Writes the two strings in the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HelpData> CREATOR = new Creator<HelpData>() {
        @Override
        public HelpData createFromParcel(Parcel in) {
            return new HelpData(in);
        }

        @Override
        public HelpData[] newArray(int size) {
            return new HelpData[size];
        }
    };
}
