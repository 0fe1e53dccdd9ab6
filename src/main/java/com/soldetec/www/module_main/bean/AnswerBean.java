/*
 * Holds the CourseQuesJXData list that answerCompared returns and passes it through a Parcel as a
 * single typed list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnswerBean implements Parcelable {
    //题目解析
    private List<CourseQuesJXData> list;

    public List<CourseQuesJXData> getList() {
        return list;
    }

    public void setList(List<CourseQuesJXData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }



    /**
     * Mirrors writeToParcel's single typed list, so a null list written as length -1 comes back
     * null, not empty.
     */
    protected AnswerBean(Parcel in) {
        this.list = in.createTypedArrayList(CourseQuesJXData.CREATOR);
    }

    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel source) {return new AnswerBean(source); }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };
}
