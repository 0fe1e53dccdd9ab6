/*
 * Wraps a list of major entries as one Parcelable. Each entry is rebuilt through
 * QuestClassflyListData.CREATOR, which also restores its nested child list, so a whole tree
 * travels in one call.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 专业列表
 */
public class QuestClassflyListBean implements Parcelable {
    private List<QuestClassflyListData> list;

    public List<QuestClassflyListData> getList() {
        return list;
    }

    public void setList(List<QuestClassflyListData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written with its size first. A null list is written as -1 and read back as
        // null.
        dest.writeTypedList(this.list);
    }

    protected QuestClassflyListBean(Parcel in) {
        this.list = in.createTypedArrayList(QuestClassflyListData.CREATOR);
    }

    public static final Creator<QuestClassflyListBean> CREATOR = new Creator<QuestClassflyListBean>() {
        @Override
        public QuestClassflyListBean createFromParcel(Parcel source) {
            return new QuestClassflyListBean(source);
        }

        @Override
        public QuestClassflyListBean[] newArray(int size) {
            return new QuestClassflyListBean[size];
        }
    };
}
