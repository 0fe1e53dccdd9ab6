/*
 * Holds one course material item as three strings and is Parcelable, so it can be rebuilt from a
 * Parcel via CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程的一份资料：id、标题、文件地址 file_url。
 */
public class DatumBean implements Parcelable {

    private String id;
    private String title;
    private String file_url;

    public DatumBean() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFile_url() {
        return file_url;
    }

    /**
     * Reads id, title, then file_url, the same order writeToParcel writes them.
     */
    protected DatumBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        file_url = in.readString();
    }

    /**
     * The order here must match the Parcel constructor, or the title and URL would swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(file_url);
    }

    /**
     * Returns 0 since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DatumBean> CREATOR = new Creator<DatumBean>() {
        @Override
        public DatumBean createFromParcel(Parcel in) {
            return new DatumBean(in);
        }

        @Override
        public DatumBean[] newArray(int size) {
            return new DatumBean[size];
        }
    };
}
