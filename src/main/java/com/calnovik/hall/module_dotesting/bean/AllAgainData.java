/*
 * Holds one question's ID, stem, options, type, report ID and collection flag, and parcels them so
 * the object can be put into an Intent or Bundle. Every value except the option list is kept as a
 * string. writeToParcel and the Parcel constructor share one field order.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllAgainData implements Parcelable {

    private String ques_id;
    private String ques_stem;
    private List<QuesOptionBean> ques_option;
    private String ques_type;
    private String report_id;
    private String is_collection;

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * The no-argument constructor leaves every field null until the setters fill it.
     */
    public AllAgainData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change below shifts every
        // later value into the wrong field.
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_stem);
        // The options are written as a typed list, so each QuesOptionBean is parceled through its
        // own writeToParcel.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.ques_type);
        dest.writeString(this.report_id);
        dest.writeString(this.is_collection);
    }

    protected AllAgainData(Parcel in) {
        this.ques_id = in.readString();
        this.ques_stem = in.readString();
        // Options are rebuilt with QuesOptionBean.CREATOR, which yields a new ArrayList whatever
        // List type was written.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.ques_type = in.readString();
        this.report_id = in.readString();
        this.is_collection = in.readString();
    }

    public static final Creator<AllAgainData> CREATOR = new Creator<AllAgainData>() {
        @Override
        public AllAgainData createFromParcel(Parcel source) {
            return new AllAgainData(source);
        }

        @Override
        public AllAgainData[] newArray(int size) {
            return new AllAgainData[size];
        }
    };
}
