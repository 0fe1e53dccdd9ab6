/*
 * Bundles a report ID, the paper info and an in_exam string, and parcels them, nesting the paper
 * info as its own Parcelable.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkBean implements Parcelable {

    private String report_id;
    private MkPaperInfoBean paper_info;
    private String in_exam;

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public MkPaperInfoBean getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(MkPaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    public String getIn_exam() {
        return in_exam;
    }

    public void setIn_exam(String in_exam) {
        this.in_exam = in_exam;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.report_id);
        // writeParcelable records the object's class name before its data; a null paper_info is
        // written as a null marker.
        dest.writeParcelable(this.paper_info, flags);
        dest.writeString(this.in_exam);
    }

    public MkBean() {
    }

    protected MkBean(Parcel in) {
        this.report_id = in.readString();
        // MkPaperInfoBean's class loader is needed to find the class by the name written above; a
        // null marker reads back as null.
        this.paper_info = in.readParcelable(MkPaperInfoBean.class.getClassLoader());
        this.in_exam = in.readString();
    }

    public static final Creator<MkBean> CREATOR = new Creator<MkBean>() {
        @Override
        public MkBean createFromParcel(Parcel source) {
            return new MkBean(source);
        }

        @Override
        public MkBean[] newArray(int size) {
            return new MkBean[size];
        }
    };
}
