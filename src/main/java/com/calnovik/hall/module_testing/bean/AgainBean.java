/*
 * Carries a report id and a chapter name from the practice-again endpoints, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AgainBean implements Parcelable {
    private String report_id;
    private String chapter_name;

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads report_id first and chapter_name second, so these writes
        // must keep this order; because both are strings, a swap would not fail but would silently
        // exchange the two values.
        parcel.writeString(this.report_id);
        parcel.writeString(this.chapter_name);


    }

    public static final Creator<AgainBean> CREATOR = new Creator<AgainBean>() {
        @Override
        public AgainBean createFromParcel(Parcel source) {
            return new AgainBean(source);
        }

        @Override
        public AgainBean[] newArray(int size) {
            return new AgainBean[size];
        }
    };

    public AgainBean() {

    }

    protected AgainBean(Parcel pc) {
 this.report_id=pc.readString();
 this.chapter_name=pc.readString();
    }

}
