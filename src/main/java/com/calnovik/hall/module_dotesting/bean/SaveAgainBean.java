/*
 * Wraps a list of SaveAgainData as one Parcelable. It writes the list as a typed list and rebuilds
 * it with SaveAgainData.CREATOR; a null list comes back as null.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveAgainBean implements Parcelable {


    /**
     * The field is ques_data, but its accessors are getQues_list and setQues_list. Code that
     * refers to the field by name and code that uses the accessors see different names.
     */
    private List<SaveAgainData> ques_data;

    public List<SaveAgainData> getQues_list() {
        return ques_data;
    }

    public void setQues_list(List<SaveAgainData> question_data) {
        this.ques_data = question_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ques_data);
    }

    public SaveAgainBean() {
    }

    protected SaveAgainBean(Parcel in) {
        this.ques_data = in.createTypedArrayList(SaveAgainData.CREATOR);
    }

    public static final Creator<SaveAgainBean> CREATOR = new Creator<SaveAgainBean>() {
        @Override
        public SaveAgainBean createFromParcel(Parcel source) {
            return new SaveAgainBean(source);
        }

        @Override
        public SaveAgainBean[] newArray(int size) {
            return new SaveAgainBean[size];
        }
    };
}
