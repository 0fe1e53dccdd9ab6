/*
 * Wraps a single attachment path so it can be passed as a Parcelable. The Parcel holds only that
 * one string, and CREATOR rebuilds the object through the protected constructor.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作业附件
 */
public class QuesAttachmentBean implements Parcelable {
    private String file_path; //附件路径

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null as null, so a missing path survives a round trip unchanged.
        dest.writeString(this.file_path);
    }

    protected QuesAttachmentBean(Parcel in) {
        this.file_path = in.readString();
    }

    public static final Creator<QuesAttachmentBean> CREATOR = new Creator<QuesAttachmentBean>() {
        @Override
        public QuesAttachmentBean createFromParcel(Parcel source) {
            return new QuesAttachmentBean(source);
        }

        @Override
        public QuesAttachmentBean[] newArray(int size) {
            return new QuesAttachmentBean[size];
        }
    };
}
