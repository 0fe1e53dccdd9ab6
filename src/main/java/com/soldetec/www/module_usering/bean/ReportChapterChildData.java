/*
 * Holds one entry under a report chapter: a title, its own id and its parent's id, plus two nested
 * lists. One list holds RecordItemData children and the other holds ReportPeriodsBean periods.
 * writeToParcel writes the three strings, then child, then periods. The Parcel constructor reads
 * them back in the same sequence, using each element type's CREATOR to rebuild the lists.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportChapterChildData implements Parcelable {

    private String chapter_title;
    private String chapter_id;
    private String chapter_parent_id;
    private List<RecordItemData> child;
    private List<ReportPeriodsBean> periods;

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_parent_id() {
        return chapter_parent_id;
    }

    public void setChapter_parent_id(String chapter_parent_id) {
        this.chapter_parent_id = chapter_parent_id;
    }

    public List<RecordItemData> getChild() {
        return child;
    }

    public void setChild(List<RecordItemData> child) {
        this.child = child;
    }

    public List<ReportPeriodsBean> getPeriods() {
        return periods;
    }

    public void setPeriods(List<ReportPeriodsBean> periods) {
        this.periods = periods;
    }

    /**
     * The read order must match writeToParcel field for field. Both lists are read with their own
     * CREATOR, so those element types must keep writing and reading their own fields
     * symmetrically.
     */
    protected ReportChapterChildData(Parcel in) {
        chapter_title = in.readString();
        chapter_id = in.readString();
        chapter_parent_id = in.readString();
        child = in.createTypedArrayList(RecordItemData.CREATOR);
        // If periods was null when written, it comes back null. Callers that iterate over it need
        // a null check.
        periods = in.createTypedArrayList(ReportPeriodsBean.CREATOR);
    }

    public static final Creator<ReportChapterChildData> CREATOR = new Creator<ReportChapterChildData>() {
        @Override
        public ReportChapterChildData createFromParcel(Parcel in) {
            return new ReportChapterChildData(in);
        }

        @Override
        public ReportChapterChildData[] newArray(int size) {
            return new ReportChapterChildData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(chapter_title);
        parcel.writeString(chapter_id);
        parcel.writeString(chapter_parent_id);
        parcel.writeTypedList(child);
        // periods must be written after child, because the constructor reads child first.
        parcel.writeTypedList(periods);
    }
}
