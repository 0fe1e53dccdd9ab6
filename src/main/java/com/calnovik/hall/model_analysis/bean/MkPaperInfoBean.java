/*
 * Holds a mock-exam paper's total question count, kept as a string, plus its list of module
 * entries, and carries both through a Parcel.
 */
package com.calnovik.hall.model_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 模考试卷：按模块分组的试题，以及全卷的题目总数。
 */
public class MkPaperInfoBean implements Parcelable {
    private String question_all_num;
    private List<MkModelData> list;

    public List<MkModelData> getList() {
        return list;
    }

    public String getQuestion_all_num() {
        return question_all_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question_all_num);
        // writeTypedList writes a length followed by each MkModelData, which the constructor reads
        // back with MkModelData.CREATOR in the same order.
        dest.writeTypedList(this.list);
    }

    public MkPaperInfoBean() {
    }

    protected MkPaperInfoBean(Parcel in) {
        this.question_all_num = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        this.list = in.createTypedArrayList(MkModelData.CREATOR);
    }

    public static final Creator<MkPaperInfoBean> CREATOR = new Creator<MkPaperInfoBean>() {
        @Override
        public MkPaperInfoBean createFromParcel(Parcel source) {
            return new MkPaperInfoBean(source);
        }

        @Override
        public MkPaperInfoBean[] newArray(int size) {
            return new MkPaperInfoBean[size];
        }
    };
}
