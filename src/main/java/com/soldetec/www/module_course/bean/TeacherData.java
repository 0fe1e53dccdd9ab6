/*
 * Holds one teacher of a course as three strings, with the role kept in type as text, and makes it
 * Parcelable via CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程的一位老师：姓名、类型（"2" 为辅导老师）、头像。
 */
public class TeacherData implements Parcelable {

    private String teacher_name;
    private String type;
    private String avatar;

    public TeacherData() {
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    /**
     * Returns the role as a string, so a check for the tutor role compares with "2" rather than
     * the int 2.
     */
    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Reads name, type and avatar in the order writeToParcel writes them.
     */
    protected TeacherData(Parcel in) {
        teacher_name = in.readString();
        type = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacher_name);
        dest.writeString(type);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherData> CREATOR = new Creator<TeacherData>() {
        @Override
        public TeacherData createFromParcel(Parcel in) {
            return new TeacherData(in);
        }

        @Override
        public TeacherData[] newArray(int size) {
            return new TeacherData[size];
        }
    };
}
