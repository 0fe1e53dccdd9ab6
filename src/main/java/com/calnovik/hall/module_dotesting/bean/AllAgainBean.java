/*
 * Carries a list of AllAgainData questions between Android components by parceling the list one
 * element at a time.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllAgainBean implements Parcelable {

    private List<AllAgainData> ques_data;

    public List<AllAgainData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<AllAgainData> ques_data) {
        this.ques_data = ques_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written as a typed list so the constructor below can rebuild it with
        // AllAgainData.CREATOR; a null list comes back null.
        dest.writeTypedList(this.ques_data);
    }

    public AllAgainBean() {
    }

    protected AllAgainBean(Parcel in) {
        // Reads exactly what writeToParcel wrote, in the same order.
        this.ques_data = in.createTypedArrayList(AllAgainData.CREATOR);
    }

    public static final Creator<AllAgainBean> CREATOR = new Creator<AllAgainBean>() {
        @Override
        public AllAgainBean createFromParcel(Parcel source) {
            return new AllAgainBean(source);
        }

        @Override
        public AllAgainBean[] newArray(int size) {
            return new AllAgainBean[size];
        }
    };
}
