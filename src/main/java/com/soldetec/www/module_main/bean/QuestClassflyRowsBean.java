/*
 * Holds a rows list of major entries as a Parcelable. It has the same one-list layout as
 * QuestClassflyListBean under a different field name.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索-热门专业返回
 */
public class QuestClassflyRowsBean implements Parcelable {
    private List<QuestClassflyListData> rows;

    public List<QuestClassflyListData> getRows() {
        return rows;
    }

    public void setRows(List<QuestClassflyListData> rows) {
        this.rows = rows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, size first, so the constructor needs nothing but the matching
        // CREATOR to restore it. A null rows list is written as -1 and restored as null.
        dest.writeTypedList(this.rows);
    }

    protected QuestClassflyRowsBean(Parcel in) {
        // Each row is rebuilt through QuestClassflyListData.CREATOR, nested children included.
        this.rows = in.createTypedArrayList(QuestClassflyListData.CREATOR);
    }

    public static final Creator<QuestClassflyRowsBean> CREATOR = new Creator<QuestClassflyRowsBean>() {
        @Override
        public QuestClassflyRowsBean createFromParcel(Parcel source) {
            return new QuestClassflyRowsBean(source);
        }

        @Override
        public QuestClassflyRowsBean[] newArray(int size) {
            return new QuestClassflyRowsBean[size];
        }
    };
}
