/*
 * Holds one report chapter: its title, its own id, its parent's id and a list of child entries,
 * all packed into an Android Parcel. writeToParcel writes the three strings and then the child
 * list. The Parcel constructor, reached through CREATOR, reads them back in that same order and
 * rebuilds each child with ReportChapterChildData.CREATOR.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportChapterBean implements Parcelable {

    private String chapter_title;
    private String chapter_id;
    private String chapter_parent_id;
    private List<ReportChapterChildData> child;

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

    public List<ReportChapterChildData> getChild() {
        return child;
    }

    public void setChild(List<ReportChapterChildData> child) {
        this.child = child;
    }

    /**
     * The reads must stay in exactly the order writeToParcel writes. A swapped or added field
     * would shift every later value.
     */
    protected ReportChapterBean(Parcel in) {
        chapter_title = in.readString();
        chapter_id = in.readString();
        chapter_parent_id = in.readString();
        // A null list written by writeTypedList reads back as null here, not as an empty list.
        child = in.createTypedArrayList(ReportChapterChildData.CREATOR);
    }

    public static final Creator<ReportChapterBean> CREATOR = new Creator<ReportChapterBean>() {
        @Override
        public ReportChapterBean createFromParcel(Parcel in) {
            return new ReportChapterBean(in);
        }

        @Override
        public ReportChapterBean[] newArray(int size) {
            return new ReportChapterBean[size];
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
        // The parcel flags in i are not passed on, because writeTypedList handles each child
        // element itself.
        parcel.writeTypedList(child);
    }
}
