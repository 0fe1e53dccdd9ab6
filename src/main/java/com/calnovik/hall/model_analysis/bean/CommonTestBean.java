/*
 * A Parcelable holder for a list of CommonTestData questions, written and read as one typed list
 * so the whole list travels in a single parcel.
 */
package com.calnovik.hall.model_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonTestBean implements Parcelable {

    private List<CommonTestData> ques_data;


    public List<CommonTestData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<CommonTestData> ques_data) {
        this.ques_data = ques_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only content, so writing and reading are one typed-list call each; a
        // null list is written as -1 and read back as null.
        dest.writeTypedList(this.ques_data);
    }

    public CommonTestBean() {
    }

    protected CommonTestBean(Parcel in) {

        this.ques_data = in.createTypedArrayList(CommonTestData.CREATOR);
    }

    public static final Creator<CommonTestBean> CREATOR = new Creator<CommonTestBean>() {
        @Override
        public CommonTestBean createFromParcel(Parcel source) {
            return new CommonTestBean(source);
        }

        @Override
        public CommonTestBean[] newArray(int size) {
            return new CommonTestBean[size];
        }
    };
}
