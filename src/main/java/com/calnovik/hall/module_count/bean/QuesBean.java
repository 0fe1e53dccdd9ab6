/*
 * Holds one question-type group of a CountBean report: a type label, select or judge in the
 * sample, and the QuesData rows of that type. The label is parcelled before the list, and the
 * constructor reads them back in that order, rebuilding the rows through QuesData.CREATOR.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuesBean implements Parcelable {

    /**
     * type : select
     * data : [{"ques_count":"2","right_count":"0","ques_type":"select","report_id":"91","ques_id":"6","is_right":"0","report_type":"1","report_time_long":"0"}]
     */

    private String type;
    private List<QuesData> data;

    public List<QuesData> getData() {
        return data;
    }

    public void setData(List<QuesData> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // A null data list writes a marker that createTypedArrayList turns back into null, not
        // into an empty list.
        dest.writeTypedList(this.data);
    }

    public QuesBean() {
    }

    protected QuesBean(Parcel in) {
        this.type = in.readString();
        this.data = in.createTypedArrayList(QuesData.CREATOR);
    }

    public static final Creator<QuesBean> CREATOR = new Creator<QuesBean>() {
        @Override
        public QuesBean createFromParcel(Parcel source) {
            return new QuesBean(source);
        }

        @Override
        public QuesBean[] newArray(int size) {
            return new QuesBean[size];
        }
    };
}
