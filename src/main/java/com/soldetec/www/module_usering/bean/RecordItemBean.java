/*
 * Holds one page of RecordItemData entries plus the current page as a string, and is Parcelable.
 * The page string is written first and the list second, and the Parcel constructor reads them in
 * that order, rebuilding the list through RecordItemData.CREATOR.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordItemBean implements Parcelable {
    /**
     * current_page has no accessor in this class; it moves only with the rest of the object when
     * it is parcelled.
     */
    private String current_page;
    private List<RecordItemData> data;

    public List<RecordItemData> getData() {
        return data;
    }

    public void setData(List<RecordItemData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.current_page);
        // writeTypedList records a null list as null, so after a round trip getData returns null
        // rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public RecordItemBean() {
    }

    protected RecordItemBean(Parcel in) {
        this.current_page = in.readString();
        // Must follow the write order: the string first, then the typed list.
        this.data = in.createTypedArrayList(RecordItemData.CREATOR);
    }

    public static final Creator<RecordItemBean> CREATOR = new Creator<RecordItemBean>() {
        @Override
        public RecordItemBean createFromParcel(Parcel source) {
            return new RecordItemBean(source);
        }

        @Override
        public RecordItemBean[] newArray(int size) {
            return new RecordItemBean[size];
        }
    };
}
