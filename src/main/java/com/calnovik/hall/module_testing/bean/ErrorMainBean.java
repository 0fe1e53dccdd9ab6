/*
 * Wraps the wrong-question classification list returned by getErrorMainData and parcels it through
 * ErrorMainData's CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorMainBean implements Parcelable {
    private List<ErrorMainData> ques_data;

    public List<ErrorMainData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<ErrorMainData> ques_data) {
        this.ques_data = ques_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
// Each element writes its own subtree of children, so parcelling this list parcels the whole
// hierarchy, and the constructor rebuilds it with the same CREATOR.
parcel.writeTypedList(this.ques_data);
    }

    public ErrorMainBean() {
    }

    public static final Creator<ErrorMainBean> CREATOR = new Creator<ErrorMainBean>() {
        @Override
        public ErrorMainBean createFromParcel(Parcel source) {
            return new ErrorMainBean(source);
        }

        @Override
        public ErrorMainBean[] newArray(int size) {
            return new ErrorMainBean[size];
        }
    };

    protected ErrorMainBean(Parcel pc) {
this.ques_data=pc.createTypedArrayList(ErrorMainData.CREATOR);
    }

}
