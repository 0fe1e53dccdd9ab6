/*
 * Holds a teacher profile with the role as an int and the rest as strings, and makes it Parcelable
 * via CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 老师资料：类型（3 为辅导老师）、姓名、学历职称 teacher_degree、头像。
 */
public class TeacherInfoData implements Parcelable {

    /**
     * Kept as an int here, unlike TeacherData's string type, and defaults to 0 when unset.
     */
    private int type;
    private String name;
    private String teacher_degree;
    private String avatar;

    public TeacherInfoData() {
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTeacher_degree() {
        return teacher_degree;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Reads type with readInt before the three strings, matching writeToParcel; reading it as a
     * string instead would shift every later field.
     */
    protected TeacherInfoData(Parcel in) {
        type = in.readInt();
        name = in.readString();
        teacher_degree = in.readString();
        avatar = in.readString();
    }

    /**
     * Writes the int first, then name, degree and avatar, in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(teacher_degree);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherInfoData> CREATOR = new Creator<TeacherInfoData>() {
        @Override
        public TeacherInfoData createFromParcel(Parcel in) {
            return new TeacherInfoData(in);
        }

        @Override
        public TeacherInfoData[] newArray(int size) {
            return new TeacherInfoData[size];
        }
    };
}
