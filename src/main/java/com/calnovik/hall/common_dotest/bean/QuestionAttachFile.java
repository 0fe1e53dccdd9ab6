/*
 * Describes a file attached to a question by name, path, type and size, all kept as strings. The
 * only constructor reads the four fields from a Parcel in the order writeToParcel writes them, so
 * the two must stay in step. CREATOR uses that constructor to rebuild single instances and makes
 * arrays of the given size.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionAttachFile implements Parcelable{
    public String file_name;
    public String file_path;
    public String file_type;
    public String file_size;

    protected QuestionAttachFile(Parcel in) {
        file_name = in.readString();
        file_path = in.readString();
        file_type = in.readString();
        file_size = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file_name);
        dest.writeString(file_path);
        dest.writeString(file_type);
        dest.writeString(file_size);
    }

    public static final Creator<QuestionAttachFile> CREATOR = new Creator<QuestionAttachFile>() {
        @Override
        public QuestionAttachFile createFromParcel(Parcel source) {
            return new QuestionAttachFile(source);
        }

        @Override
        public QuestionAttachFile[] newArray(int size) {
            return new QuestionAttachFile[size];
        }
    };
}
