/*
 * Wraps a list of MrytQuesData so the whole list can be passed as one Parcelable. The list is the
 * only parceled value. writeToParcel writes it as a typed list, and the Parcel constructor
 * rebuilds it with MrytQuesData.CREATOR, returning null if null was written.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MrytBean implements Parcelable {

    private List<MrytQuesData> ques_data;



    public List<MrytQuesData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<MrytQuesData> ques_data) {
        this.ques_data = ques_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ques_data);
    }

    public MrytBean() {
    }

    protected MrytBean(Parcel in) {
        this.ques_data = in.createTypedArrayList(MrytQuesData.CREATOR);
    }

    public static final Creator<MrytBean> CREATOR = new Creator<MrytBean>() {
        @Override
        public MrytBean createFromParcel(Parcel source) {
            return new MrytBean(source);
        }

        @Override
        public MrytBean[] newArray(int size) {
            return new MrytBean[size];
        }
    };
}
