/*
 * Holds one lesson: a title plus its list of chapters. When parcelled, the chapters travel with
 * it, because writeTypedList writes each LessonItemChildData and createTypedArrayList rebuilds
 * them through that class's CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 词库的一课:课名和它的各章节。
 */
public class LessonItemData implements Parcelable {
    private String title;
    private List<LessonItemChildData> child;

    public LessonItemData() {
    }

    public String getTitle() {
        return title;
    }

    public List<LessonItemChildData> getChild() {
        return child;
    }

    protected LessonItemData(Parcel in) {
        this.title = in.readString();
        // If writeToParcel wrote a null list, createTypedArrayList gives back null rather than an
        // empty list, so callers of getChild must allow for null.
        this.child = in.createTypedArrayList(LessonItemChildData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.child);
    }

    public static final Creator<LessonItemData> CREATOR = new Creator<LessonItemData>() {
        @Override
        public LessonItemData createFromParcel(Parcel in) {
            return new LessonItemData(in);
        }

        @Override
        public LessonItemData[] newArray(int size) {
            return new LessonItemData[size];
        }
    };
}
