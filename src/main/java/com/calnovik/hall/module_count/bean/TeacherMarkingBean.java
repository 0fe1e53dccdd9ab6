/*
 * Holds the result of getTeacherMarking, which is only the id the server returns, kept as a
 * String, and parcels that single value.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherMarkingBean implements Parcelable {


    /**
     * id : 2
     */

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With one field there is no order to keep, but the single readString in the constructor
        // must stay paired with this write.
        dest.writeString(this.id);
    }

    public TeacherMarkingBean() {
    }

    protected TeacherMarkingBean(Parcel in) {
        this.id = in.readString();
    }

    /**
     * This CREATOR rebuilds the bean when it is read from a Parcel.
     */
    public static final Creator<TeacherMarkingBean> CREATOR = new Creator<TeacherMarkingBean>() {
        @Override
        public TeacherMarkingBean createFromParcel(Parcel source) {
            return new TeacherMarkingBean(source);
        }

        @Override
        public TeacherMarkingBean[] newArray(int size) {
            return new TeacherMarkingBean[size];
        }
    };
}
