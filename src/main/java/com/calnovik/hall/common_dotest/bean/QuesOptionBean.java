/*
 * Holds one answer option as an option name plus its text, and passes both through a Parcel as two
 * strings.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option for types up to 5. `answer` becomes the option name and `content` the text.
 */
public class QuesOptionBean implements Parcelable {
    public String answer;
    public String content;

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeString(content);
    }

    public QuesOptionBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, answer then content; if either side swapped
     * the order, each string would land in the other field.
     */
    protected QuesOptionBean(Parcel in) {
        answer = in.readString();
        content = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild QuesOptionBean instances from a
     * Parcel, for example when one is passed in an Intent or Bundle.
     */
    public static final Creator<QuesOptionBean> CREATOR = new Creator<QuesOptionBean>() {
        @Override
        public QuesOptionBean createFromParcel(Parcel source) {
            return new QuesOptionBean(source);
        }

        @Override
        public QuesOptionBean[] newArray(int size) {
            return new QuesOptionBean[size];
        }
    };
}
