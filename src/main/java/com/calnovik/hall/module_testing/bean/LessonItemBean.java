/*
 * Holds a lesson's name, info text, cover image and its list of LessonItemData entries, and can be
 * passed between components as a Parcelable.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonItemBean implements Parcelable {

    private String name;
    private String info;
    private String cover_img;
    private List<LessonItemData> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public List<LessonItemData> getList() {
        return list;
    }

    public void setList(List<LessonItemData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Three strings are written before the list, and the Parcel constructor reads them back in
        // the same order before rebuilding the list with LessonItemData's CREATOR; a field added
        // to one side only would misalign every later read.
        parcel.writeString(this.name);
        parcel.writeString(this.info);
        parcel.writeString(this.cover_img);
        parcel.writeTypedList(this.list);
    }

    public LessonItemBean() {
    }

    protected LessonItemBean(Parcel pc) {
        this.name = pc.readString();
        this.info = pc.readString();
        this.cover_img = pc.readString();
        // A null list was written as -1 and is read back as null, not as an empty list.
        this.list = pc.createTypedArrayList(LessonItemData.CREATOR);
    }

    public static final Creator<LessonItemBean> CREATOR = new Creator<LessonItemBean>() {
        @Override
        public LessonItemBean createFromParcel(Parcel source) {
            return new LessonItemBean(source);
        }

        @Override
        public LessonItemBean[] newArray(int size) {
            return new LessonItemBean[size];
        }
    };
}
