/*
 * Wraps the list of CommonTestData questions so that it can be parceled as a single object.
 */
package com.calnovik.hall.module_dotesting.bean;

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
        // The list is written as a typed list and read back with CommonTestData.CREATOR; a null
        // list stays null after the round trip.
        dest.writeTypedList(this.ques_data);
    }

    public CommonTestBean() {
    }

    protected CommonTestBean(Parcel in) {
        // Must read in the same order that writeToParcel writes; here there is only the one value.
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
