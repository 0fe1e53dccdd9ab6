/*
 * Wraps a single file path and makes it Parcelable, so it can be written to a Parcel and rebuilt
 * from one through CREATOR.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuesAttachmentBean implements Parcelable {
    private String file_path;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString in the constructor returns it as null, so an
        // unset path survives the round trip.
        dest.writeString(this.file_path);
    }

    protected QuesAttachmentBean(Parcel in) {
        this.file_path = in.readString();
    }

    /**
     * Android looks up this public static field to unparcel the type; its name and modifiers must
     * stay as they are.
     */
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
