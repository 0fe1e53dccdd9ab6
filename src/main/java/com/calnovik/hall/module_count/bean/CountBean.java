/*
 * Holds the report that getCountData returns: one CountData summary plus a list of QuesBean
 * groups, and in the sample there is one group per question type. It implements Parcelable so the
 * whole tree can pass between Android components, with each nested type writing and rebuilding
 * itself through its own CREATOR.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CountBean implements Parcelable {

    /**
     * info : {"ques_count":"3","right_count":"1","report_type":"1","report_time_long":"120","correct_rate":"33.33","error_rate":"66.67","report_id":"91"}
     * ques_data : [{"type":"select","data":[{"ques_count":"2","right_count":"0","ques_type":"select","report_id":"91","ques_id":"6","is_right":"0","report_type":"1","report_time_long":"0"}]},{"type":"judge","data":[{"ques_count":"1","right_count":"1","ques_type":"judge","report_id":"91","ques_id":"5","is_right":"1","report_type":"1","report_time_long":"0"}]}]
     */

    private CountData info;
    private List<QuesBean> ques_data;

    public CountData getInfo() {
        return info;
    }

    public void setInfo(CountData info) {
        this.info = info;
    }

    public List<QuesBean> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<QuesBean> ques_data) {
        this.ques_data = ques_data;
    }

    public CountBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, list first and then info, so the two
        // must change together. A null list or a null info is written as a null marker and comes
        // back as null.
        dest.writeTypedList(this.ques_data);
        dest.writeParcelable(this.info, flags);
    }

    protected CountBean(Parcel in) {
        this.ques_data = in.createTypedArrayList(QuesBean.CREATOR);
        // Passing the class loader of CountData lets readParcelable find the CREATOR of CountData.
        this.info = in.readParcelable(CountData.class.getClassLoader());
    }

    public static final Creator<CountBean> CREATOR = new Creator<CountBean>() {
        @Override
        public CountBean createFromParcel(Parcel source) {
            return new CountBean(source);
        }

        @Override
        public CountBean[] newArray(int size) {
            return new CountBean[size];
        }
    };
}
