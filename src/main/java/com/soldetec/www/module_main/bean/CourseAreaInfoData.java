/*
 * Carries three display strings for a course area (course type name, offer name and category name)
 * and makes them Parcelable so Android can pass them between components. writeToParcel and the
 * protected Parcel constructor move the same three strings in the same order. Android uses CREATOR
 * to rebuild instances from a parcel.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseAreaInfoData implements Parcelable {
    private String course_type_name;  //    课程类型名称  (string, optional),
    private String send_name;   //	    优惠名称 (string, optional),
    private String first_name;  //	    类目名称 (string, optional)

    public String getCourse_type_name() {
        return course_type_name;
    }

    public void setCourse_type_name(String course_type_name) {
        this.course_type_name = course_type_name;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }


    /**
     * Reads the strings in exactly the order writeToParcel wrote them. All three are strings, so
     * swapping two reads would put values into the wrong fields without any error.
     */
    protected CourseAreaInfoData(Parcel in) {
        course_type_name = in.readString();
        send_name = in.readString();
        first_name = in.readString();
    }

    /**
     * Android finds this factory by the exact field name CREATOR, so it must stay public, static
     * and final.
     */
    public static final Creator<CourseAreaInfoData> CREATOR = new Creator<CourseAreaInfoData>() {
        @Override
        public CourseAreaInfoData createFromParcel(Parcel in) {
            return new CourseAreaInfoData(in);
        }

        @Override
        public CourseAreaInfoData[] newArray(int size) {
            return new CourseAreaInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes course_type_name, send_name, then first_name; the Parcel constructor depends on this
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(course_type_name);
        dest.writeString(send_name);
        dest.writeString(first_name);
    }
}
